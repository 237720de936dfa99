// Stands in for Realm's UncheckedRow: Realm's native core can't load here; a row is its table and object key.
package io.realm.internal;

import unnamed.NativeContext;
import unnamed.RowAccessor;

/** One stored object's fields; a column key is the field's place in its table. */
public class UncheckedRow implements RowAccessor {
    private final Table table;
    private final long objectKey;

    public UncheckedRow(NativeContext context, Table table, long nativeRowPtr) {
        this.table = table;
        this.objectKey = nativeRowPtr;
    }

    @Override
    public long getLong(long columnKey) {
        return (Long) table.values(objectKey)[(int) columnKey];
    }

    @Override
    public String getString(long columnKey) {
        return (String) table.values(objectKey)[(int) columnKey];
    }

    @Override
    public void setNull(long columnKey) {
        table.set(columnKey, objectKey, null);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getObjectKey() {
        return objectKey;
    }

    @Override
    public boolean isValid() {
        return table.rows.containsKey(objectKey);
    }
}
