// Stand-in for the library's caching iterable under its renamed name, the source CachingIterator reads.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterable over a one-shot iterator: elements read once are kept, so every iterator sees them all.
 */
final class CachedIterable implements Iterable {
    final List cached = new ArrayList();
    final Iterator iterator;

    CachedIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return new CachingIterator(this);
    }
}
