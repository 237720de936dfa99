// Stands in for Dagger's runtime (Provider, Factory, AbstractMapFactory.Builder, MapProviderFactory) under the renamed names the ad SDK pieces use; the renamed library is not to be had.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

interface InstanceProvider<T> {
    T get();
}

interface InstanceFactory<T> extends InstanceProvider<T> {
}

/** Collects one provider per key, in insertion order. */
abstract class AbstractMapBuilder<K, V, V2> {
    final LinkedHashMap<K, InstanceProvider<V>> map;

    AbstractMapBuilder(int size) {
        this.map = new LinkedHashMap<>(size);
    }
}

/** Gives the collected providers as an unmodifiable map. */
final class ProviderMap<K, V> implements InstanceFactory<Map<K, InstanceProvider<V>>> {
    private final Map<K, InstanceProvider<V>> map;

    ProviderMap(Map<K, InstanceProvider<V>> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    @Override
    public Map<K, InstanceProvider<V>> get() {
        return map;
    }
}
