// Stands in for Realm's RealmObjectProxy: Realm's native core can't load on this JVM.
package unnamed;

/** A stored object: a model subclass that reads and writes its row. */
public interface RealmProxyObject extends PersistableModel {
    ProxyState<?> getProxyState();

    /** Takes the realm, row and columns from RealmBase.objectContext. */
    void injectObjectContext();
}
