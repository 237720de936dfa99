// Stands in for Realm's BaseRealm: Realm's native core can't load on this JVM.
package unnamed;

import java.util.Collections;
import java.util.List;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.UncheckedRow;

/** An open database on one thread: its configuration, the open file (sharedRealm) and the schema. */
public abstract class RealmBase {
    /** What a proxy being made reads in its constructor: see RealmProxyMediator.newInstance. */
    public static final ThreadLocal<ObjectContext> objectContext = new ThreadLocal<ObjectContext>() {
        @Override
        protected ObjectContext initialValue() {
            return new ObjectContext();
        }
    };
    public final Configuration configuration;
    public final OsSharedRealm sharedRealm;
    public final RealmSchemaImpl schema;
    private final Thread thread = Thread.currentThread();
    private boolean closed;

    RealmBase(Configuration configuration) {
        this.configuration = configuration;
        this.sharedRealm = configuration.open();
        this.schema = new RealmSchemaImpl(this);
    }

    /** Throws unless called on the thread that opened this instance, before it was closed. */
    public void checkIfValid() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Ends this instance; the file stays open for the configuration's other instances. */
    public void close() {
        closed = true;
    }

    /** Queries on the UI thread are allowed (Realm's default), so there is nothing to refuse. */
    public void checkQueryThread() {
    }

    /** Instances here are never frozen. */
    public boolean isFrozen() {
        return false;
    }

    public RealmSchemaImpl getSchema() {
        return schema;
    }

    /** The object of a row, as a proxy of the class. */
    public <E extends PersistableModel> E get(Class<E> modelClass, String dynamicClassName, UncheckedRow row) {
        schema.loadColumnIndices();
        return configuration.schemaMediator.newInstance(modelClass, this, row, schema.columnIndices.getColumnInfo(modelClass), false, Collections.<String>emptyList());
    }

    /** Where the database is kept (path) and what its classes are (schemaMediator). */
    public static final class Configuration {
        public final String path;
        public final RealmProxyMediator schemaMediator = new RealmProxyMediator();
        private OsSharedRealm sharedRealm;

        public Configuration(String path) {
            this.path = path;
        }

        /** The file is opened once; every instance of this configuration shares it. */
        synchronized OsSharedRealm open() {
            if (sharedRealm == null) {
                sharedRealm = new OsSharedRealm(path, schemaMediator.getExpectedObjectSchemaInfos());
            }
            return sharedRealm;
        }
    }

    public static final class ObjectContext {
        public RealmBase realm;
        public RowAccessor row;
        public BaseColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;
    }
}
