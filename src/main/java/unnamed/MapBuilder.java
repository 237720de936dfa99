/*
 * Gathers key-to-provider entries through chained put calls, then wraps the gathered map in a
 * ProviderMap on build.
 */
package unnamed;

public final class MapBuilder<K, V> extends AbstractMapBuilder<K, V, V> {
    public MapBuilder(int size) {
        super(size);
    }

    public final MapBuilder<K, V> put(K key, InstanceProvider<V> provider) {
        this.map.put(key, provider);
        return this;
    }

    public final ProviderMap<K, V> build() {
        return new ProviderMap<>(this.map);
    }
}
