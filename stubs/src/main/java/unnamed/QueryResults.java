// Stands in for Realm's RealmResults: Realm's native core can't load on this JVM.
package unnamed;

import io.realm.internal.OsResults;

/** The objects a query found. */
public class QueryResults<E extends PersistableModel> extends ResultCollection<E> {
    public QueryResults(RealmBase realm, OsResults osResults, Class<E> modelClass) {
        super(realm, osResults, modelClass);
    }
}
