// Stands in for Realm's QueryDescriptor: Realm's native core can't load here.
package io.realm.internal.core;

import io.realm.Sort;
import io.realm.internal.Table;
import unnamed.BaseColumnInfo;
import unnamed.SchemaConnector;

/** A sort on fields of a table, each ascending or descending; null comes first when ascending. */
public final class QueryDescriptor {
    private final int[] columns;
    private final Sort[] orders;

    private QueryDescriptor(int[] columns, Sort[] orders) {
        this.columns = columns;
        this.orders = orders;
    }

    public static QueryDescriptor getInstanceForSort(SchemaConnector schemaConnector, Table table, String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        int[] columns = new int[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            // The name is looked up among this table's own fields only, so a dotted path is not
            // followed through a link here, unlike Realm, which can sort by a field reached
            // through an object link.
            BaseColumnInfo.ColumnDetails details = schemaConnector.getColumnInfo(table.getClassName()).getColumnDetails(fieldNames[i]);
            if (details == null) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldNames[i] + "' not found in class '" + table.getClassName() + "'.");
            }
            columns[i] = (int) details.columnKey;
        }
        return new QueryDescriptor(columns, sortOrders.clone());
    }

    /** Compares two rows' fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Object[] row, Object[] otherRow) {
        for (int i = 0; i < columns.length; i++) {
            Comparable value = (Comparable) row[columns[i]];
            Object other = otherRow[columns[i]];
            int order = value == null ? (other == null ? 0 : -1) : other == null ? 1 : value.compareTo(other);
            if (order != 0) {
                return orders[i] == Sort.ASCENDING ? order : -order;
            }
        }
        return 0;
    }
}
