// Stands in for the ad SDK's interstitial ad (play-services-ads is not served): loads at once, shows nothing real.
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A full-screen ad. Loading hands the callback a loaded ad; showing it displays nothing here.
 */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
    }
}
