// Stands in for Realm's OrderedRealmCollectionImpl (named hi5 by the callers): Realm's native core can't load on this JVM.
package unnamed;

import java.util.AbstractList;

import io.realm.OrderedRealmCollection;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;

/** The objects of query results, kept up to date. d: their class, e: a dynamic class name (none here). */
public abstract class ResultCollection<E extends PersistableModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    public final RealmBase realm;
    public final Class<E> d;
    public final String e = null;
    public final OsResults osResults;

    ResultCollection(RealmBase realm, OsResults osResults, Class<E> modelClass) {
        this.realm = realm;
        this.osResults = osResults;
        this.d = modelClass;
    }

    @Override
    public E get(int index) {
        realm.checkIfValid();
        return realm.get(d, e, osResults.getUncheckedRow(index));
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return (int) Math.min(osResults.b(), Integer.MAX_VALUE);
    }

    /** The listener is told after each commit. */
    public void addChangeListener(CollectionListener listener) {
        realm.checkIfValid();
        osResults.i.b(new ObservableCollection.a(listener));
    }

    public void removeChangeListener(CollectionListener listener) {
        osResults.i.remove(listener);
    }
}
