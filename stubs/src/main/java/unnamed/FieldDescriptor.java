// Stands in for Realm's FieldDescriptor: Realm's native core can't load on this JVM.
package unnamed;

import java.util.Arrays;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/** A field named in a query, checked against its class: its column keys, and the tables they are in. */
public class FieldDescriptor {
    public long[] tablePointers;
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
    public void compileIfNecessary() {
        if (columnKeys != null) {
            return;
        }
        BaseColumnInfo.ColumnDetails details = columnInfo.getColumnDetails(fieldName);
        if (details == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getClassName() + "'.");
        }
        if (!Arrays.asList(validTypes).contains(details.columnType)) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' in class '" + table.getClassName() + "' is of invalid type '" + details.columnType + "'.");
        }
        columnKeys = new long[]{details.columnKey};
        tablePointers = new long[]{table.nativePtr};
    }

    public long[] getColumnKeys() {
        compileIfNecessary();
        return Arrays.copyOf(columnKeys, columnKeys.length);
    }
}
