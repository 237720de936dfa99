// Stands in for Realm's DescriptorOrdering: Realm's native core can't load here.
package io.realm.internal.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.NativeContext;

/** The sorts to apply to results, in order. c: the handle, d: a sort has been set. */
public class DescriptorOrdering {
    public final long c = NativeContext.add(new ArrayList<QueryDescriptor>());
    public boolean d;

    public DescriptorOrdering() {
        NativeContext.dummyContext.addReference(this, c);
    }

    public static boolean nativeIsEmpty(long nativePtr) {
        return NativeContext.<List<QueryDescriptor>>get(nativePtr).isEmpty();
    }

    public static void nativeAppendSort(long nativePtr, QueryDescriptor sortDescriptor) {
        NativeContext.<List<QueryDescriptor>>get(nativePtr).add(sortDescriptor);
    }
}
