// Stands in for Realm's NativeContext: Realm's native core can't load here, so its objects are Java objects kept by handle.
package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the "native" objects of the database (tables, queries, results, schemas) by handle, and frees the
 * object of a handle once the Java object that owns it is garbage collected.
 */
public final class NativeContext {
    public static final NativeContext dummyContext = new NativeContext();
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final Map<Reference<?>, Long> owners = new ConcurrentHashMap<>();
    private static final ReferenceQueue<Object> collected = new ReferenceQueue<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    /** Keeps a native object and returns its handle. */
    public static long add(Object nativeObject) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, nativeObject);
        return handle;
    }

    /** The native object of a handle. */
    @SuppressWarnings("unchecked")
    public static <T> T get(long handle) {
        Object nativeObject = objects.get(handle);
        if (nativeObject == null) {
            throw new IllegalStateException("Invalid native handle: " + handle);
        }
        return (T) nativeObject;
    }

    /** The native object of a handle, which is given up. */
    public static <T> T take(long handle) {
        T nativeObject = get(handle);
        objects.remove(handle);
        return nativeObject;
    }

    /** The native object of the handle is freed after its owner is garbage collected. */
    public void addReference(Object owner, long handle) {
        for (Reference<?> reference; (reference = collected.poll()) != null; ) {
            objects.remove(owners.remove(reference));
        }
        owners.put(new PhantomReference<>(owner, collected), handle);
    }
}
