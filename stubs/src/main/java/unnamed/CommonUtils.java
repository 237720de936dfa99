// Stand-in for renamed library helpers: ExoPlayer's argument check and a float blend (DataSpec, GammaArgbEvaluator); the ad SDK's message dispatch and object-wrapper reading (EventBridge, NativeAppInstallAdMapperProxy).
package unnamed;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * Small static helpers shared by the library pieces.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Throws IllegalArgumentException when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Linear blend: (end - start) * fraction + base, called with base = start.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** Sends the named message to the bridge's delegate, which delivers it. */
    static void dispatchString(EventBridge bridge, String name, String value) {
        bridge.delegate.emitString(name, value);
    }

    static void dispatchJson(EventBridge bridge, String name, JSONObject json) {
        dispatchString(bridge, name, json.toString());
    }

    /** Reads an object wrapper's binder from a reply and recycles the reply. */
    static RemoteObjectWrapper readObjectWrapper(Parcel reply) {
        RemoteObjectWrapper wrapper = BinderStub.asInterface(reply.readStrongBinder(), RemoteObjectWrapper.DESCRIPTOR,
                RemoteObjectWrapper.class, RemoteObjectWrapper.Proxy::new);
        reply.recycle();
        return wrapper;
    }
}
