/*
 * Builds a new ContextBoundService on each get call from the Context and the AdConfiguration
 * settings that its two providers return. The providers are cast to ApplicationContextProvider and
 * AdConfigurationProvider, so any other implementation fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextAwareFactory implements InstanceFactory<ContextBoundService> {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<AdConfiguration> configProvider;

    public ContextAwareFactory(AdModule module, InstanceProvider<Context> contextProvider, InstanceProvider<AdConfiguration> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final ContextBoundService get() {
        Context context = ((ApplicationContextProvider) this.contextProvider).getContext();
        AdConfiguration configuration = ((AdConfigurationProvider) this.configProvider).getConfiguration();
        return new ContextBoundService(context, configuration.settings);
    }
}
