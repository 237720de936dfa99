// Stands in for Realm's FieldDescriptor (named sj5 by the callers): Realm's native core can't load on this JVM.
package unnamed;

import java.util.Arrays;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/** A field named in a query, checked against its class: d() its column keys, g the tables they are in. */
public class FieldDescriptor {
    public long[] g;
    private long[] columnKeys;
    private final BaseColumnInfo columnInfo;
    private final Table table;
    private final String fieldName;
    private final RealmFieldType[] validTypes;

    FieldDescriptor(BaseColumnInfo columnInfo, Table table, String fieldName, RealmFieldType[] validTypes) {
        this.columnInfo = columnInfo;
        this.table = table;
        this.fieldName = fieldName;
        this.validTypes = validTypes;
    }

    /** Finds the field's column, once; throws if the class has no such field or it has another type. */
    public void b() {
        if (columnKeys != null) {
            return;
        }
        BaseColumnInfo.ColumnDetails details = columnInfo.getColumnDetails(fieldName);
        if (details == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.f() + "'.");
        }
        if (!Arrays.asList(validTypes).contains(details.columnType)) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' in class '" + table.f() + "' is of invalid type '" + details.columnType + "'.");
        }
        columnKeys = new long[]{details.columnKey};
        g = new long[]{table.c};
    }

    public long[] d() {
        b();
        return Arrays.copyOf(columnKeys, columnKeys.length);
    }
}
