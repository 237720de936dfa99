// Stands in for Realm's OrderedRealmCollectionImpl: Realm's native core can't load on this JVM.
package unnamed;

import java.util.AbstractList;

import io.realm.OrderedRealmCollection;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;

/** The objects of query results, kept up to date. A dynamic class name is never set here. */
public abstract class ResultCollection<E extends PersistableModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    public final RealmBase realm;
    public final Class<E> modelClass;
    public final String className = null;
    public final OsResults osResults;

    ResultCollection(RealmBase realm, OsResults osResults, Class<E> modelClass) {
        this.realm = realm;
        this.osResults = osResults;
        this.modelClass = modelClass;
    }

    @Override
    public E get(int index) {
        realm.checkIfValid();
        return realm.get(modelClass, className, osResults.getUncheckedRow(index));
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return (int) Math.min(osResults.size(), Integer.MAX_VALUE);
    }

    /** The listener is told after each commit. */
    public void addChangeListener(CollectionListener listener) {
        realm.checkIfValid();
        osResults.observerPairs.add(new ObservableCollection.ObserverPair(listener));
    }

    public void removeChangeListener(CollectionListener listener) {
        osResults.observerPairs.remove(listener);
    }
}
