/*
 * Assembles a new AdLoader on each get. It pulls five dependencies from their providers and wires
 * them into a loader graph built from the data source's request builder. It then returns the
 * loader that graph provides.
 */
package unnamed;

import java.util.Objects;

public final class ServiceFactory implements InstanceFactory {
    public final InstanceProvider<AdDataSource> dataSourceProvider;
    public final InstanceProvider<AdCache> cacheProvider;
    public final InstanceProvider<AdConfig> configProvider;
    public final InstanceProvider<AdSession> sessionProvider;
    public final InstanceProvider<AdNetwork> networkProvider;

    public ServiceFactory(InstanceProvider<AdDataSource> dataSourceProvider, InstanceProvider<AdCache> cacheProvider,
                          InstanceProvider<AdConfig> configProvider, InstanceProvider<AdSession> sessionProvider,
                          InstanceProvider<AdNetwork> networkProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        AdDataSource dataSource = dataSourceProvider.get();
        // Four of the providers are cast to concrete types, so any other InstanceProvider
        // implementation in those slots throws ClassCastException here.
        AdCache cache = ((AdCacheProvider) cacheProvider).provide();
        // Config and session are read from the providers' instance fields rather than obtained
        // through a call.
        AdConfig config = ((AdConfigProvider) configProvider).instance;
        AdSession session = ((AdSessionProvider) sessionProvider).instance;
        AdNetwork network = ((AdNetworkProvider) networkProvider).get();

        LoaderGraphBuilder builder = dataSource.newRequestBuilder();
        builder.cacheModule = new AdCacheModule(cache);
        builder.config = config;
        builder.session = session;
        builder.loaderModule = new LoaderModule(null);
        builder.networkModule = new AdNetworkModule(network);
        builder.reportingModule = new ReportingModule(null);
        // The result of build must be a LoaderGraph; the loader comes from its adLoaderProvider.
        AdLoader adLoader = ((LoaderGraph) builder.build()).adLoaderProvider.get();
        // A null loader throws NullPointerException with this message instead of being returned.
        Objects.requireNonNull(adLoader, "Cannot return null from a non-@Nullable @Provides method");
        return adLoader;
    }
}
