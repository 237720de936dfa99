// Stands in for Realm's RealmSchema: Realm's native core can't load on this JVM.
package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

/** The classes of an open database: their tables and column infos. */
public class RealmSchemaImpl {
    public ColumnIndices columnIndices;
    private final RealmBase realm;
    private final Map<Class<?>, RealmObjectSchema> objectSchemas = new HashMap<>();

    RealmSchemaImpl(RealmBase realm) {
        this.realm = realm;
    }

    public RealmObjectSchema getSchemaForClass(Class<? extends PersistableModel> modelClass) {
        RealmObjectSchema objectSchema = objectSchemas.get(modelClass);
        if (objectSchema == null) {
            loadColumnIndices();
            objectSchema = new RealmObjectSchema(getTable(modelClass), columnIndices.getColumnInfo(modelClass));
            objectSchemas.put(modelClass, objectSchema);
        }
        return objectSchema;
    }

    /** The table of a class. */
    public Table getTable(Class<? extends PersistableModel> modelClass) {
        return realm.sharedRealm.getTable(realm.configuration.schemaMediator.getClassName(modelClass));
    }

    /** Reads the column infos from the open file, once. */
    public void loadColumnIndices() {
        if (columnIndices == null) {
            columnIndices = new ColumnIndices(realm.configuration.schemaMediator, new OsSchemaInfo(realm.sharedRealm));
        }
    }

    /** The column info of each class, made on first use. */
    public static final class ColumnIndices {
        private final RealmProxyMediator mediator;
        private final OsSchemaInfo schemaInfo;
        private final Map<Class<?>, BaseColumnInfo> columnInfos = new HashMap<>();

        ColumnIndices(RealmProxyMediator mediator, OsSchemaInfo schemaInfo) {
            this.mediator = mediator;
            this.schemaInfo = schemaInfo;
        }

        public BaseColumnInfo getColumnInfo(Class<? extends PersistableModel> modelClass) {
            BaseColumnInfo columnInfo = columnInfos.get(modelClass);
            if (columnInfo == null) {
                columnInfo = mediator.createColumnInfo(modelClass, schemaInfo);
                columnInfos.put(modelClass, columnInfo);
            }
            return columnInfo;
        }

        BaseColumnInfo get(String className) {
            for (Class<? extends PersistableModel> modelClass : mediator.getModelClasses()) {
                if (mediator.getClassName(modelClass).equals(className)) {
                    return getColumnInfo(modelClass);
                }
            }
            throw new IllegalArgumentException("The class '" + className + "' doesn't exist in this Realm.");
        }
    }
}
