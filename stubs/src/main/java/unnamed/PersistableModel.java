// Stands in for Realm's RealmModel: Realm's native core can't load on this JVM.
package unnamed;

/** Marks a class whose objects Realm stores. */
public interface PersistableModel {
}
