// Stands in for Realm's OsSchemaInfo: Realm's native core can't load here; the schema is read from the open database's tables.
package io.realm.internal;

import unnamed.NativeContext;

/** The schema of an open database: one object schema per table. */
public final class OsSchemaInfo {
    public final long nativePtr;

    public OsSchemaInfo(OsSharedRealm sharedRealm) {
        this.nativePtr = sharedRealm.getNativePtr();
    }

    public static long nativeGetObjectSchemaInfo(long nativePtr, String className) {
        return NativeContext.add(NativeContext.<OsSharedRealm>get(nativePtr).getTable(className).schema);
    }
}
