// Stands in for Realm's OsObjectSchemaInfo: Realm's native core can't load here, so a class's fields are kept in Java.
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;

import io.realm.RealmFieldType;
import unnamed.NativeContext;

/** The fields (columns) of one stored class; the column key of a field is its place in the list. */
public class OsObjectSchemaInfo {
    public final long nativePtr;

    public OsObjectSchemaInfo(long nativePtr) {
        this.nativePtr = nativePtr;
        NativeContext.dummyContext.addReference(this, nativePtr);
    }

    public OsObjectSchemaInfo(String className, boolean embedded, String publicClassName) {
        this(NativeContext.add(new ClassSchema(className)));
    }

    public String getClassName() {
        return NativeContext.<ClassSchema>get(nativePtr).name;
    }

    /** The column key of a field; throws if the class has no such field. */
    public long getColumnKey(String fieldName) {
        return NativeContext.<ClassSchema>get(nativePtr).indexOf(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        ClassSchema schema = NativeContext.get(nativePtr);
        return schema.properties.get(schema.indexOf(fieldName)).type;
    }

    public static void nativeAddProperties(long nativePtr, long[] propertyPtrs, long[] computedPropertyPtrs) {
        ClassSchema schema = NativeContext.get(nativePtr);
        for (long propertyPtr : propertyPtrs) {
            schema.properties.add(NativeContext.<Property>take(propertyPtr));
        }
        for (long propertyPtr : computedPropertyPtrs) {
            schema.properties.add(NativeContext.<Property>take(propertyPtr));
        }
    }

    /** Collects the fields of a class: persisted and computed ones, each with its next index. */
    public static final class Builder {
        public long[] persistedPropertyPtrs;
        public int persistedPropertyIndex;
        public long[] computedPropertyPtrs;
        public int computedPropertyIndex;

        public Builder(String className, boolean embedded, int propertyCount, int computedPropertyCount) {
            this.persistedPropertyPtrs = new long[propertyCount];
            this.computedPropertyPtrs = new long[computedPropertyCount];
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            this.persistedPropertyPtrs[this.persistedPropertyIndex++] = NativeContext.add(new Property(name, type, isPrimaryKey, isRequired));
            return this;
        }
    }

    static final class Property implements Serializable {
        final String name;
        final RealmFieldType type;
        final boolean primaryKey;
        final boolean required;

        Property(String name, RealmFieldType type, boolean primaryKey, boolean required) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.required = required;
        }
    }

    static final class ClassSchema implements Serializable {
        final String name;
        final ArrayList<Property> properties = new ArrayList<>();

        ClassSchema(String name) {
            this.name = name;
        }

        int indexOf(String fieldName) {
            for (int i = 0; i < properties.size(); i++) {
                if (properties.get(i).name.equals(fieldName)) {
                    return i;
                }
            }
            throw new IllegalStateException("Property '" + fieldName + "' cannot be found in class '" + name + "'.");
        }
    }
}
