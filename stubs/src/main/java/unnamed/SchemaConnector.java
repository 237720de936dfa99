// Stands in for Realm's SchemaConnector: Realm's native core can't load on this JVM.
package unnamed;

/** Gives a query the column info of a class, by class name. */
public class SchemaConnector {
    private final RealmSchemaImpl schema;

    public SchemaConnector(RealmSchemaImpl schema) {
        this.schema = schema;
    }

    public BaseColumnInfo getColumnInfo(String className) {
        schema.loadColumnIndices();
        return schema.columnIndices.get(className);
    }
}
