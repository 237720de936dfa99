/*
 * A BaseAdLoader that passes its constructor arguments unchanged to the base class and adds only
 * how request component builders are made.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorAdLoader extends BaseAdLoader {
    public ExecutorAdLoader(Context context, Executor executor, AdComponent component, AdLoaderState loaderState, AdLoadTracker loadTracker, AdRequestSettings requestSettings) {
        super(context, executor, component, loaderState, loadTracker, requestSettings);
    }

    @Override
    public final AdComponentBuilder buildRequestComponent(AdRequestParams params, AdEventModule eventModule, AdListenerModule listenerModule) {
        // Each call takes a new builder from the component and stores both given modules in it.
        RequestComponentBuilder builder = this.component.newRequestComponentBuilder();
        builder.eventModule = eventModule;
        builder.listenerModule = listenerModule;
        return builder;
    }
}
