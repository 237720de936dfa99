// Stands in for Realm's ColumnInfo: Realm's native core can't load on this JVM.
package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;

/** The column of each field of a model class, by the field's Java name. */
public abstract class BaseColumnInfo {
    private final Map<String, ColumnDetails> columns;

    protected BaseColumnInfo(int columnCount) {
        this.columns = new HashMap<>(columnCount);
    }

    /** Finds the column of a field in the class's schema; returns its column key. */
    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        ColumnDetails details = new ColumnDetails(objectSchemaInfo.getColumnKey(columnName), objectSchemaInfo.getFieldType(columnName));
        columns.put(javaName, details);
        return details.columnKey;
    }

    /** The column of a field, or null if the class has no such field. */
    public ColumnDetails getColumnDetails(String javaName) {
        return columns.get(javaName);
    }

    protected abstract void copyColumnInfoFrom(BaseColumnInfo src, BaseColumnInfo dst);

    public static final class ColumnDetails {
        public final long columnKey;
        public final RealmFieldType columnType;

        ColumnDetails(long columnKey, RealmFieldType columnType) {
            this.columnKey = columnKey;
            this.columnType = columnType;
        }
    }
}
