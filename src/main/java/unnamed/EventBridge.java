/*
 * Wraps a Transport: subscribe and unsubscribe go to it and are also mirrored in a local set of
 * name and handler pairs, while each emit method hands this bridge, the name and a payload to a
 * CommonUtils dispatch helper.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventBridge implements EventEmitter, Transport {
    public final Transport delegate;
    public final HashSet<AbstractMap.SimpleEntry<String, EventHandler<? super Transport>>> subscriptions;

    @Override
    public final void unsubscribe(String name, EventHandler<? super Transport> handler) {
        this.delegate.unsubscribe(name, handler);
        // SimpleEntry equality compares key and value, so this fresh entry removes the pair stored
        // by subscribe.
        this.subscriptions.remove(new AbstractMap.SimpleEntry<>(name, handler));
    }

    @Override
    public final void subscribe(String name, EventHandler<? super Transport> handler) {
        this.delegate.subscribe(name, handler);
        this.subscriptions.add(new AbstractMap.SimpleEntry<>(name, handler));
    }

    @Override
    public final void emitJsonString(String name, JSONObject json) {
        CommonUtils.dispatchString(this, name, json.toString());
    }

    @Override
    public final void unsubscribeAll(String name) {
        // Only the delegate is cleared; pairs for this name stay in subscriptions.
        this.delegate.unsubscribeAll(name);
    }

    @Override
    public final void emitMap(String name, Map params) {
        JSONObject json;
        try {
            json = AdServices.INSTANCE.utilities.mapToJson(params);
        } catch (JSONException e) {
            AdLog.warn("Could not convert parameters to JSON.");
            // On conversion failure the event is dropped after a warning, and nothing is
            // dispatched.
            return;
        }
        CommonUtils.dispatchJson(this, name, json);
    }

    public EventBridge(Transport delegate) {
        this.delegate = delegate;
        this.subscriptions = new HashSet<>();
    }

    @Override
    public final void emitString(String name, String value) {
        CommonUtils.dispatchString(this, name, value);
    }

    @Override
    public final void emitJson(String name, JSONObject json) {
        CommonUtils.dispatchJson(this, name, json);
    }
}
