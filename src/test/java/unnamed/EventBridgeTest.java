/*
 * Checks that EventBridge passes subscribe, unsubscribe and unsubscribeAll through to the
 * Transport it wraps, in call order, while keeping its own set of name and handler pairs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventBridgeTest {
    /**
     * A Transport that writes each subscription call as text, so the order of calls reaching the
     * delegate can be compared; emitString records nothing.
     */
    static final class RecordingTransport implements Transport {
        final List<String> calls = new ArrayList<>();

        public void subscribe(String name, EventHandler<? super Transport> handler) {
            calls.add("subscribe " + name);
        }

        public void unsubscribe(String name, EventHandler<? super Transport> handler) {
            calls.add("unsubscribe " + name);
        }

        public void unsubscribeAll(String name) {
            calls.add("unsubscribeAll " + name);
        }

        public void emitString(String name, String value) {
        }
    }

    @Test
    public void forwardsToItsDelegateAndRemembersThePairs() {
        RecordingTransport delegate = new RecordingTransport();
        EventBridge bridge = new EventBridge(delegate);
        EventHandler<Transport> first = new EventHandler<Transport>() { };
        EventHandler<Transport> second = new EventHandler<Transport>() { };
        bridge.subscribe("click", first);
        bridge.subscribe("close", second);
        bridge.unsubscribe("click", first);
        // After unsubscribing click, only the close pair remains; SimpleEntry compares as a
        // Map.Entry by name and handler.
        assertEquals(Collections.singleton(new AbstractMap.SimpleEntry<>("close", second)), bridge.subscriptions);
        bridge.unsubscribeAll("close");
        assertEquals(List.of("subscribe click", "subscribe close", "unsubscribe click", "unsubscribeAll close"), delegate.calls);
    }
}
