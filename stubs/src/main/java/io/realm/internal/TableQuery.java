// Stands in for Realm's TableQuery: Realm's native core can't load here, so a query is a Java list of conditions.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.NativeContext;

/** A query on one table: rows whose fields equal given values (null: is null). */
public class TableQuery {
    public final Table table;
    public final long nativePtr;
    public boolean queryValidated;

    public TableQuery(NativeContext context, Table table, long nativePtr) {
        this.table = table;
        this.nativePtr = nativePtr;
        context.addReference(this, nativePtr);
    }

    /** Conditions are checked as they are added, so validating only marks the query as checked. */
    public void validateQuery() {
        this.queryValidated = true;
    }

    public static void nativeIsNull(long nativePtr, long[] columnKeys, long[] tablePtrs) {
        NativeContext.<Conditions>get(nativePtr).add(columnKeys, null);
    }

    public static void nativeEqual(long nativePtr, long[] columnKeys, long[] tablePtrs, long value) {
        NativeContext.<Conditions>get(nativePtr).add(columnKeys, value);
    }

    /** The key of the first row that matches, or -1. */
    public static long nativeFind(long nativePtr) {
        Conditions conditions = NativeContext.get(nativePtr);
        for (Map.Entry<Long, Object[]> row : conditions.table.rows.entrySet()) {
            if (conditions.matches(row.getValue())) {
                return row.getKey();
            }
        }
        return -1L;
    }

    static final class Conditions {
        final Table table;
        final List<Object[]> list = new ArrayList<>();

        Conditions(Table table) {
            this.table = table;
        }

        /** Fields of the table itself only: a field path has one column key. */
        void add(long[] columnKeys, Object value) {
            if (columnKeys.length != 1) {
                throw new UnsupportedOperationException("Queries across links are not supported");
            }
            list.add(new Object[]{(int) columnKeys[0], value});
        }

        boolean matches(Object[] row) {
            for (Object[] condition : list) {
                if (!Objects.equals(row[(Integer) condition[0]], condition[1])) {
                    return false;
                }
            }
            return true;
        }
    }
}
