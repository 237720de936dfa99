package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBridgeTest {
    /** The delegate: writes down what reaches it. */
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
            calls.add(name + " " + value);
        }
    }

    @Test
    public void forwardsToItsDelegateAndRemembersThePairs() throws Exception {
        RecordingTransport delegate = new RecordingTransport();
        EventBridge bridge = new EventBridge(delegate);
        EventHandler<Transport> first = new EventHandler<Transport>() { };
        EventHandler<Transport> second = new EventHandler<Transport>() { };
        bridge.subscribe("click", first);
        bridge.subscribe("close", second);
        assertEquals(2, bridge.subscriptions.size());
        assertTrue(bridge.subscriptions.contains(new AbstractMap.SimpleEntry<>("close", second)));
        bridge.unsubscribe("click", first);
        assertEquals(Collections.singleton(new AbstractMap.SimpleEntry<>("close", second)), bridge.subscriptions);
        bridge.unsubscribeAll("close");
        bridge.emitMap("size", Collections.singletonMap("w", 5));
        bridge.emitJson("state", new JSONObject().put("open", true));
        assertEquals(List.of("subscribe click", "subscribe close", "unsubscribe click", "unsubscribeAll close",
                "size {\"w\":5}", "state {\"open\":true}"), delegate.calls);
    }
}
