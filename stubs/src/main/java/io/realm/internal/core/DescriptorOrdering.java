// Stands in for Realm's DescriptorOrdering: Realm's native core can't load here.
package io.realm.internal.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.NativeContext;

/** The sorts to apply to results, in order. */
public class DescriptorOrdering {
    public final long nativePtr = NativeContext.add(new ArrayList<QueryDescriptor>());
    public boolean sortDefined;

    public DescriptorOrdering() {
        NativeContext.dummyContext.addReference(this, nativePtr);
    }

    public static boolean nativeIsEmpty(long nativePtr) {
        return NativeContext.<List<QueryDescriptor>>get(nativePtr).isEmpty();
    }

    public static void nativeAppendSort(long nativePtr, QueryDescriptor sortDescriptor) {
        NativeContext.<List<QueryDescriptor>>get(nativePtr).add(sortDescriptor);
    }
}
