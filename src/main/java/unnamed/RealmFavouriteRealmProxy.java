/*
 * Backs the FavouriteEntity model with a row of the RealmFavourite table in a Realm database. The
 * static block builds the expected four-column schema, and ColumnInfo looks up each column's key
 * in the live schema. injectObjectContext copies the realm, row, column info and default-value
 * settings from RealmBase.objectContext into a ProxyState. Getters check the realm and read the
 * row. Setters write directly once construction ends; while under construction they write only
 * when default values are accepted.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Objects;

public class RealmFavouriteRealmProxy extends FavouriteEntity implements RealmProxyObject {
    /**
     * Built once in the static block: the schema of four persisted properties this proxy expects.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column keys for the backing table, taken from the object context; every row read and write
     * uses them.
     */
    public ColumnInfo columnInfo;
    public ProxyState<FavouriteEntity> proxyState;

    public RealmFavouriteRealmProxy() {
        // proxyState has already been injected by the superclass constructor
        this.proxyState.underConstruction = false;
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public void injectObjectContext() {
        // If state is already injected, a repeat call keeps the existing state and column info.
        if (this.proxyState != null) {
            return;
        }
        // The context must be populated before the proxy is built, since its realm, row and column
        // info are copied from it.
        RealmBase.ObjectContext context = (RealmBase.ObjectContext) RealmBase.objectContext.get();
        this.columnInfo = (ColumnInfo) context.columnInfo;
        ProxyState<FavouriteEntity> realmobjectcontext = new ProxyState<>(this);
        this.proxyState = realmobjectcontext;
        realmobjectcontext.realm = context.realm;
        realmobjectcontext.row = context.row;
        realmobjectcontext.acceptDefaultValue = context.acceptDefaultValue;
        realmobjectcontext.excludeFields = context.excludeFields;
    }

    @Override
    public int getId() {
        this.proxyState.realm.checkIfValid();
        // The stored long is cast to int.
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    @Override
    public String getTags() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.tagsIndex);
    }

    @Override
    public String getUrl() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.urlIndex);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when both proxies share the database path, frozen state, version, table class
        // name and object key, that is, the same row at the same version.
        if (this == obj) {
            return true;
        }
        // Exact class match, so no subclass or plain FavouriteEntity is ever equal to a proxy.
        if (obj != null && RealmFavouriteRealmProxy.class == obj.getClass()) {
            RealmFavouriteRealmProxy aRealmFavourite = (RealmFavouriteRealmProxy) obj;
            RealmBase realm = this.proxyState.realm;
            RealmBase realm2 = aRealmFavourite.proxyState.realm;
            String s = realm.configuration.path;
            String s2 = realm2.configuration.path;
            // Null-safe: two null paths count as equal, while one null path does not.
            if (s == null ? s2 != null : !s.equals(s2)) {
                return false;
            }
            if (realm.isFrozen() != realm2.isFrozen()) {
                return false;
            }
            // Proxies of the same row at different versions compare unequal.
            if (!realm.sharedRealm.getVersionID().equals(realm2.sharedRealm.getVersionID())) {
                return false;
            }
            String name = this.proxyState.row.getTable().getClassName();
            String name2 = aRealmFavourite.proxyState.row.getTable().getClassName();
            if (name == null ? name2 != null : !name.equals(name2)) {
                return false;
            }
            return this.proxyState.row.getObjectKey() == aRealmFavourite.proxyState.row.getObjectKey();
        }
        return false;
    }

    @Override
    public void setTags(String value) {
        ProxyState<FavouriteEntity> realmobjectproxy = this.proxyState;
        // After construction: the realm is checked, then null clears the column and any other
        // value writes it.
        if (!realmobjectproxy.underConstruction) {
            realmobjectproxy.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.tagsIndex);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.tagsIndex, value);
                return;
            }
        }
        // Under construction, a value is only written when acceptDefaultValue is set, going
        // through the table with the final true argument; otherwise the call does nothing.
        if (realmobjectproxy.acceptDefaultValue) {
            RowAccessor row = realmobjectproxy.row;
            if (value == null) {
                Table table = row.getTable();
                long columnIndex = this.columnInfo.tagsIndex;
                long objectKey = row.getObjectKey();
                table.checkInTransaction();
                Table.nativeSetNull(table.nativePtr, columnIndex, objectKey, true);
            } else {
                row.getTable().setString(this.columnInfo.tagsIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public void setTime(long value) {
        ProxyState<FavouriteEntity> realmobjectproxy = this.proxyState;
        // Takes a primitive long, so unlike setTags and setUrl there is no null branch; both paths
        // otherwise match theirs.
        if (!realmobjectproxy.underConstruction) {
            realmobjectproxy.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.timeIndex, value);
            return;
        }
        if (realmobjectproxy.acceptDefaultValue) {
            RowAccessor row = realmobjectproxy.row;
            Table table = row.getTable();
            long columnIndex = this.columnInfo.timeIndex;
            long objectKey = row.getObjectKey();
            table.checkInTransaction();
            Table.nativeSetLong(table.nativePtr, columnIndex, objectKey, value, true);
        }
    }

    @Override
    public void setUrl(String value) {
        ProxyState<FavouriteEntity> realmobjectproxy = this.proxyState;
        if (!realmobjectproxy.underConstruction) {
            realmobjectproxy.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.urlIndex);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.urlIndex, value);
                return;
            }
        }
        if (realmobjectproxy.acceptDefaultValue) {
            RowAccessor row = realmobjectproxy.row;
            if (value == null) {
                Table table = row.getTable();
                long columnIndex = this.columnInfo.urlIndex;
                long objectKey = row.getObjectKey();
                table.checkInTransaction();
                Table.nativeSetNull(table.nativePtr, columnIndex, objectKey, true);
            } else {
                row.getTable().setString(this.columnInfo.urlIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public int hashCode() {
        ProxyState<FavouriteEntity> realmobjectproxy = this.proxyState;
        String name = realmobjectproxy.realm.configuration.path;
        String name2 = realmobjectproxy.row.getTable().getClassName();
        long index = this.proxyState.row.getObjectKey();
        int result = 17;
        // Uses only the path, class name and object key; equal proxies agree on all three, so
        // hashCode stays consistent with equals.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (name2 != null ? name2.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 gives 5, and key 2^32 gives 1.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public String toString() {
        RowAccessor row = getProxyState().row;
        // A missing or invalid row returns early, before any column read.
        if (row == null || !row.isValid()) {
            return "Invalid object";
        }
        StringBuilder stringbuilder = new StringBuilder("RealmFavourite = proxy[");
        stringbuilder.append("{id:");
        stringbuilder.append(getId());
        stringbuilder.append("}");
        stringbuilder.append(",");
        stringbuilder.append("{tags:");
        stringbuilder.append(getTags() != null ? getTags() : "null");
        stringbuilder.append("}");
        stringbuilder.append(",");
        stringbuilder.append("{time:");
        // time is read straight from the row after its own realm check.
        proxyState.realm.checkIfValid();
        stringbuilder.append(proxyState.row.getLong(columnInfo.timeIndex));
        stringbuilder.append("}");
        stringbuilder.append(",");
        stringbuilder.append("{url:");
        stringbuilder.append(getUrl() != null ? getUrl() : "null");
        stringbuilder.append("}");
        stringbuilder.append("]");
        return stringbuilder.toString();
    }

    /**
     * Column keys for the four RealmFavourite properties, looked up by name in the stored schema.
     */
    public static final class ColumnInfo extends BaseColumnInfo {
        public long idIndex;
        public long tagsIndex;
        public long timeIndex;
        public long urlIndex;

        public ColumnInfo(OsSchemaInfo osSchemaInfo) {
            super(4);
            Objects.requireNonNull(osSchemaInfo);
            // Reads the RealmFavourite class description from the schema; each addColumnDetails
            // call then yields that property's key.
            OsObjectSchemaInfo info = new OsObjectSchemaInfo(OsSchemaInfo.nativeGetObjectSchemaInfo(osSchemaInfo.nativePtr, "RealmFavourite"));
            idIndex = addColumnDetails("id", "id", info);
            tagsIndex = addColumnDetails("tags", "tags", info);
            timeIndex = addColumnDetails("time", "time", info);
            urlIndex = addColumnDetails("url", "url", info);
        }

        @Override
        public final void copyColumnInfoFrom(BaseColumnInfo srcBase, BaseColumnInfo dstBase) {
            ColumnInfo src = (ColumnInfo) srcBase;
            ColumnInfo dst = (ColumnInfo) dstBase;
            dst.idIndex = src.idIndex;
            dst.tagsIndex = src.tagsIndex;
            dst.timeIndex = src.timeIndex;
            dst.urlIndex = src.urlIndex;
        }
    }

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmFavourite", false, 4, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("tags", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        // The indices are -1 only after a previous build consumed this builder, so building twice
        // throws.
        if (builder.persistedPropertyIndex == -1 || builder.computedPropertyIndex == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmFavourite", false, null);
        // Hands both property pointer arrays to the new native schema object, then marks the
        // builder consumed.
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, builder.persistedPropertyPtrs, builder.computedPropertyPtrs);
        builder.persistedPropertyIndex = -1;
        builder.computedPropertyIndex = -1;
        expectedObjectSchemaInfo = info;
    }
}
