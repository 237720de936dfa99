// Stands in for Realm's ObservableCollection and its ObserverPairList: Realm's native core can't load here.
package io.realm.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CollectionListener;

public interface ObservableCollection {
    /** A listener as registered on results. */
    final class ObserverPair {
        final CollectionListener listener;

        public ObserverPair(CollectionListener listener) {
            this.listener = listener;
        }
    }

    /** The listeners of one results, told after each commit. */
    final class ObserverPairList {
        private final List<ObserverPair> pairs = new CopyOnWriteArrayList<>();

        /** Adds a listener. */
        public void add(ObserverPair pair) {
            pairs.add(pair);
        }

        public void remove(CollectionListener listener) {
            for (ObserverPair pair : pairs) {
                if (pair.listener == listener) {
                    pairs.remove(pair);
                }
            }
        }

        void onChange(OsResults results) {
            for (ObserverPair pair : pairs) {
                pair.listener.onChange(results);
            }
        }
    }
}
