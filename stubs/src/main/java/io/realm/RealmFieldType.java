// Stands in for Realm's field type enum: Realm (io.realm) is served only with Android-native libraries.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING
}
