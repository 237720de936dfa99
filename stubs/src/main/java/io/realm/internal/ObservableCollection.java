// Stands in for Realm's ObservableCollection and its ObserverPairList: Realm's native core can't load here.
package io.realm.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CollectionListener;

public interface ObservableCollection {
    /** A listener as registered on results. */
    final class a {
        final CollectionListener listener;

        public a(CollectionListener listener) {
            this.listener = listener;
        }
    }

    /** The listeners of one results, told after each commit. */
    final class ObserverPairList {
        private final List<a> pairs = new CopyOnWriteArrayList<>();

        /** Adds a listener. */
        public void b(a pair) {
            pairs.add(pair);
        }

        public void remove(CollectionListener listener) {
            for (a pair : pairs) {
                if (pair.listener == listener) {
                    pairs.remove(pair);
                }
            }
        }

        void onChange(OsResults results) {
            for (a pair : pairs) {
                pair.listener.onChange(results);
            }
        }
    }
}
