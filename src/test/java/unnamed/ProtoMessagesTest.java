/*
 * Checks message classes through their static setters and by reading private fields with
 * reflection. The tests cover which presence bit each setter sets, how repeated fields move off
 * the shared empty list, how builders and dynamicMethod behave, and which fields KeyInfoProto's
 * setters write.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.zzgjf;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

public class ProtoMessagesTest {
    private static Object field(Object message, String name) throws Exception {
        // getDeclaredField finds only fields declared on the message's own class, not inherited
        // ones.
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(message);
    }

    @Test
    public void adRequestSettersSetTheirBitsAndClearLabelRestoresTheDefault() throws Exception {
        ProtoAdRequest request = new ProtoAdRequest();
        AdIcon icon = new AdIcon();
        ProtoAdRequest.setTitle(request, "t");
        ProtoAdRequest.setSubtitle(request, "s");
        ProtoAdRequest.setIcon(request, icon);
        ProtoAdRequest.setImage(request, new AdImage());
        ProtoAdRequest.setFormat(request, 3);
        // Each setter sets one bit: title 1, subtitle 4, icon 8, image 32 and format 8192.
        assertEquals(1 | 4 | 8 | 32 | 8192, field(request, "bitField0_"));
        assertEquals("t", request.getTitle());
        assertSame(icon, field(request, "icon_"));
        // An argument of 3 is stored as 2 in format_.
        assertEquals(2, field(request, "format_"));
        ProtoAdRequest.setLabel(request, "label");
        assertEquals(1 | 4 | 8 | 32 | 64 | 8192, field(request, "bitField0_"));
        // Clearing drops bit 64 again and restores the empty-string default.
        ProtoAdRequest.clearLabel(request);
        assertEquals(1 | 4 | 8 | 32 | 8192, field(request, "bitField0_"));
        assertEquals("", request.getLabel());
    }

    @Test
    public void addingCopiesTheSharedEmptyListFirst() throws Exception {
        ProtoAdRequest request = new ProtoAdRequest();
        AdItem item = new AdItem();
        // addItem and addAllKeys each get their own list here, so items and keys hold the new
        // elements while valueList_, never written, does not change.
        ProtoAdRequest.addItem(request, item);
        ProtoAdRequest.addAllKeys(request, Arrays.asList("k1", "k2"));
        assertEquals(Arrays.asList(item), request.getItemsList());
        assertEquals(Arrays.asList("k1", "k2"), field(request, "keyList_"));
        // The lists that shared the empty one stay empty, in this message and the default one.
        assertTrue(((ProtoList<?>) field(request, "valueList_")).isEmpty());
        assertTrue(ProtoAdRequest.getDefaultInstance().getItemsList().isEmpty());
    }

    @Test
    public void newBuilderGivesABuilderAndDynamicMethodStoresTheInitState() {
        // The builder wraps a fresh message, not the default instance.
        ProtoAdRequest message = ProtoAdRequest.newBuilder().instance;
        assertNotSame(ProtoAdRequest.getDefaultInstance(), message);
        // Code 1 reads a stored byte, which is 2 for a new message. Code 2 with a null argument
        // sets that byte to 0, and code 6 returns the default instance.
        assertEquals((byte) 2, message.dynamicMethod(1, null, null));
        message.dynamicMethod(2, null, null);
        assertEquals((byte) 0, message.dynamicMethod(1, null, null));
        assertSame(ProtoAdRequest.getDefaultInstance(), message.dynamicMethod(6, null, null));
    }

    @Test
    public void keyInfoSettersAndBuilder() throws Exception {
        KeyInfoProto proto = new KeyInfoProto();
        // A new proto starts with zzgjf.zzb in zzf.
        assertSame(zzgjf.zzb, field(proto, "zzf"));
        zzgjf key = new zzgjf(new byte[] {1, 2});
        KeyInfoProto.setValueBytes(proto, key);
        // Both setters write zze: setValueBytes makes it 2 and stores the bytes in zzg, and
        // setKeyBytes makes it 3. A builder's message starts with zze at 0.
        assertEquals(2, field(proto, "zze"));
        assertSame(key, field(proto, "zzg"));
        KeyInfoProto.setKeyBytes(proto, key);
        assertEquals(3, field(proto, "zze"));
        assertEquals(0, field(KeyInfoProto.newBuilder().instance, "zze"));
    }
}
