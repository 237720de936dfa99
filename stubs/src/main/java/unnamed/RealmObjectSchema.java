// Stands in for Realm's RealmObjectSchema: Realm's native core can't load on this JVM.
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/** One stored class: its table, and its fields for queries. */
public class RealmObjectSchema {
    public final Table table;
    private final BaseColumnInfo columnInfo;

    RealmObjectSchema(Table table, BaseColumnInfo columnInfo) {
        this.table = table;
        this.columnInfo = columnInfo;
    }

    /** The field of that name for a query, which must be of one of the given types. */
    public FieldDescriptor getFieldDescriptor(String fieldName, RealmFieldType... validTypes) {
        return new FieldDescriptor(columnInfo, table, fieldName, validTypes);
    }
}
