// Stands in for Realm's generated module mediator: Realm's annotation processor doesn't run here.
package unnamed;

import java.util.Collections;
import java.util.List;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/** Knows the app's stored class, FavouriteEntity, and makes its proxies (RealmFavouriteRealmProxy). */
public class RealmProxyMediator {

    List<Class<? extends PersistableModel>> getModelClasses() {
        return Collections.<Class<? extends PersistableModel>>singletonList(FavouriteEntity.class);
    }

    List<OsObjectSchemaInfo> getExpectedObjectSchemaInfos() {
        return Collections.singletonList(RealmFavouriteRealmProxy.expectedObjectSchemaInfo);
    }

    BaseColumnInfo createColumnInfo(Class<?> modelClass, OsSchemaInfo schemaInfo) {
        checkClass(modelClass);
        return new RealmFavouriteRealmProxy.ColumnInfo(schemaInfo);
    }

    /** The name the class is stored under. */
    public String getClassName(Class<?> modelClass) {
        checkClass(modelClass);
        return RealmFavouriteRealmProxy.expectedObjectSchemaInfo.getClassName();
    }

    /** Whether the class is embedded in another (never, here). */
    public boolean isEmbedded(Class<?> modelClass) {
        checkClass(modelClass);
        return false;
    }

    /** A new proxy of the class for a row; the proxy reads this context in its constructor. */
    public <E extends PersistableModel> E newInstance(Class<E> modelClass, RealmBase realm, RowAccessor row, BaseColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        checkClass(modelClass);
        RealmBase.ObjectContext context = RealmBase.objectContext.get();
        context.realm = realm;
        context.row = row;
        context.columnInfo = columnInfo;
        context.acceptDefaultValue = acceptDefaultValue;
        context.excludeFields = excludeFields;
        try {
            return modelClass.cast(new RealmFavouriteRealmProxy());
        } finally {
            RealmBase.objectContext.remove();
        }
    }

    private static void checkClass(Class<?> modelClass) {
        if (modelClass != FavouriteEntity.class) {
            throw new IllegalArgumentException(modelClass + " is not part of the schema for this Realm.");
        }
    }
}
