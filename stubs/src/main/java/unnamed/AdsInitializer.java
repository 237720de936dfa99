// Stands in for the ad SDK's initializer (play-services-ads is not served): nothing to set up, so it reports completion.
package unnamed;

import android.content.Context;

/**
 * Starts the ad SDK and tells the listener when it is ready.
 */
public final class AdsInitializer {
    private AdsInitializer() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
