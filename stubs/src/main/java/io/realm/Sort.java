// Stands in for Realm's sort order: Realm (io.realm) is served only with Android-native libraries.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
