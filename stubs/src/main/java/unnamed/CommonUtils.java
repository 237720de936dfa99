// Stands in for the ad SDK's renamed helpers (message dispatch, object-wrapper reading) the first commit calls as CommonUtils; the ad SDK is not served.
package unnamed;

import android.os.Parcel;

import org.json.JSONObject;

final class CommonUtils {
    private CommonUtils() {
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
