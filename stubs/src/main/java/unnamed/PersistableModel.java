// Stands in for Realm's RealmModel (named pi5 by the callers): Realm's native core can't load on this JVM.
package unnamed;

/** Marks a class whose objects Realm stores. */
public interface PersistableModel {
}
