// Stands in for Realm's ordered collection: Realm (io.realm) is served only with Android-native libraries.
package io.realm;

import java.util.List;

/** A list of stored objects in a fixed order. */
public interface OrderedRealmCollection<E> extends List<E> {
}
