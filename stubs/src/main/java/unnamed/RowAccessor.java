// Stands in for Realm's Row: Realm's native core can't load on this JVM.
package unnamed;

import io.realm.internal.Table;

/** The fields of one stored object, by column key. */
public interface RowAccessor {
    long getLong(long columnKey);

    String getString(long columnKey);

    void setNull(long columnKey);

    void setString(long columnKey, String value);

    void setLong(long columnKey, long value);

    Table getTable();

    long getObjectKey();

    boolean isValid();
}
