/*
 * Tests the builders that assemble objects from providers. MapBuilder keeps insertion order and
 * stores providers rather than values. ServiceFactory, ContextAwareFactory and
 * ContextHolderFactory pass what their providers give into the object they build.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactoriesTest {
    @Test
    public void mapBuilderKeepsEachKeysProviderInOrder() {
        // Size hint 2 and keys put as b then a; the built map keeps that order and stores each
        // lambda as a provider that is called only on get.
        Map<String, InstanceProvider<Integer>> map = new MapBuilder<String, Integer>(2)
                .put("b", () -> 2).put("a", () -> 1).build().get();
        assertEquals(List.of("b", "a"), new ArrayList<>(map.keySet()));
        assertEquals(Integer.valueOf(1), map.get("a").get());
    }

    @Test
    public void serviceFactoryBuildsALoaderFromWhatItsProvidersGive() {
        AdCache cache = new AdCache();
        AdConfig config = new AdConfig();
        AdSession session = new AdSession();
        AdNetwork network = new AdNetwork();
        // The constructor reference and four providers produce a loader holding the very instances
        // given, since assertSame checks identity.
        AdLoader loader = (AdLoader) new ServiceFactory(AdDataSource::new, new AdCacheProvider(cache),
                new AdConfigProvider(config), new AdSessionProvider(session), new AdNetworkProvider(network)).get();
        assertSame(cache, loader.cache);
        assertSame(config, loader.config);
        assertSame(session, loader.session);
        assertSame(network, loader.network);
    }

    @Test
    public void contextFactoriesBuildFromTheirProviders() {
        Context context = RuntimeEnvironment.getApplication();
        AdRequestSettings settings = new AdRequestSettings();
        // The application context and the settings inside AdConfiguration reach the built service
        // unchanged.
        ContextBoundService service = new ContextAwareFactory(new AdModule(), new ApplicationContextProvider(context),
                new AdConfigurationProvider(new AdConfiguration(settings))).get();
        assertSame(context, service.context);
        assertSame(settings, service.settings);
        // ContextHolderFactory likewise hands the context from ContextSource to the holder it
        // builds.
        assertSame(context, ((ContextHolder) new ContextHolderFactory(new ContextSource(context)).get()).context);
    }
}
