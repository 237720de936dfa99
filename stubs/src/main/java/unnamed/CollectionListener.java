// Stands in for Realm's collection change listener: Realm's native core can't load on this JVM.
package unnamed;

import io.realm.internal.OsResults;

/** Told after a commit changed the database that results read; does nothing unless overridden. */
public class CollectionListener {
    public void onChange(OsResults results) {
    }
}
