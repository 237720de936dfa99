// Stands in for Realm's Table: Realm's native core can't load here, so a table's rows are kept in Java.
package io.realm.internal;

import java.util.LinkedHashMap;

import io.realm.RealmFieldType;
import unnamed.NativeContext;

/** The rows of one stored class by object key, in the order they were added. */
public class Table {
    public final long nativePtr;
    public final NativeContext context = NativeContext.dummyContext;
    final OsSharedRealm sharedRealm;
    final OsObjectSchemaInfo.ClassSchema schema;
    final LinkedHashMap<Long, Object[]> rows;
    long nextKey;

    Table(OsSharedRealm sharedRealm, OsObjectSchemaInfo.ClassSchema schema, LinkedHashMap<Long, Object[]> rows, long nextKey) {
        this.nativePtr = NativeContext.add(this);
        this.sharedRealm = sharedRealm;
        this.schema = schema;
        this.rows = rows;
        this.nextKey = nextKey;
    }

    /** Throws unless the database is in a write transaction. */
    public void checkInTransaction() {
        if (!sharedRealm.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The name of the stored class. */
    public String getClassName() {
        return schema.name;
    }

    /** Sets a string field of a row. */
    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public static void nativeSetNull(long nativePtr, long columnKey, long objectKey, boolean isDefault) {
        NativeContext.<Table>get(nativePtr).set(columnKey, objectKey, null);
    }

    public static void nativeSetLong(long nativePtr, long columnKey, long objectKey, long value, boolean isDefault) {
        NativeContext.<Table>get(nativePtr).set(columnKey, objectKey, value);
    }

    /** A new query that matches every row of the table. */
    public static long nativeWhere(long nativePtr) {
        return NativeContext.add(new TableQuery.Conditions(NativeContext.get(nativePtr)));
    }

    /** Rows are addressed by their object key, which must exist. */
    public static long nativeGetRowPtr(long nativePtr, long objectKey) {
        NativeContext.<Table>get(nativePtr).values(objectKey);
        return objectKey;
    }

    /** Deletes a row (rows are found by key, so no other row moves). */
    public static void nativeMoveLastOver(long nativePtr, long objectKey) {
        Table table = NativeContext.get(nativePtr);
        table.checkInTransaction();
        table.values(objectKey);
        table.rows.remove(objectKey);
        table.sharedRealm.changes++;
    }

    Object[] values(long objectKey) {
        Object[] values = rows.get(objectKey);
        if (values == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        return values;
    }

    void set(long columnKey, long objectKey, Object value) {
        checkInTransaction();
        values(objectKey)[(int) columnKey] = value;
        sharedRealm.changes++;
    }

    /** Adds a row with the given key field and the other fields empty (0 for a required number); returns its key. */
    long add(int keyColumn, Object keyValue) {
        checkInTransaction();
        Object[] values = new Object[schema.properties.size()];
        for (int i = 0; i < values.length; i++) {
            OsObjectSchemaInfo.Property property = schema.properties.get(i);
            values[i] = i == keyColumn ? keyValue : property.required && property.type == RealmFieldType.INTEGER ? (Object) 0L : null;
        }
        rows.put(nextKey, values);
        sharedRealm.changes++;
        return nextKey++;
    }

    int primaryKeyColumn() {
        for (int i = 0; i < schema.properties.size(); i++) {
            if (schema.properties.get(i).primaryKey) {
                return i;
            }
        }
        throw new IllegalStateException("'" + schema.name + "' has no primary key defined.");
    }
}
