/*
 * Walks a CachedIterable in two phases: elements already in its cached list are replayed by index,
 * and once the index reaches the end of that list, each new element is pulled from the source's
 * underlying iterator and appended to the list before it is returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class CachingIterator implements Iterator {
    public int index;
    public final CachedIterable source;

    @Override
    public final boolean hasNext() {
        return this.index >= this.source.cached.size() ? this.source.iterator.hasNext() : true;
    }

    @Override
    public final Object next() {
        if (this.index < this.source.cached.size()) {
            List cached = this.source.cached;
            int current = this.index;
            this.index = current + 1;
            return cached.get(current);
        } else {
            List cached = this.source.cached;
            Object element = this.source.iterator.next();
            cached.add(element);
            // The recursive call finds the new element at index and returns it through the first
            // branch.
            return this.next();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public CachingIterator(CachedIterable source) {
        this.source = source;
        this.index = 0;
    }
}
