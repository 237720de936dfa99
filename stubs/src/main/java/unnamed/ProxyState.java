// Stands in for Realm's ProxyState: Realm's native core can't load on this JVM.
package unnamed;

import java.util.List;

/** Where a proxy's object is stored: its realm and row. */
public final class ProxyState<E> {
    public RealmBase realm;
    public RowAccessor row;
    /** While true, setters only write default values (if acceptDefaultValue). */
    public boolean underConstruction = true;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;

    /** The state of the given proxy. */
    public ProxyState(E model) {
    }
}
