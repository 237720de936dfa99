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
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(message);
    }

    @Test
    public void adRequestSettersSetTheirBitsAndValues() throws Exception {
        ProtoAdRequest request = new ProtoAdRequest();
        AdIcon icon = new AdIcon();
        AdImage image = new AdImage();
        AdDetails details = new AdDetails();
        ProtoAdRequest.setTitle(request, "t");
        ProtoAdRequest.setSubtitle(request, "s");
        ProtoAdRequest.setIcon(request, icon);
        ProtoAdRequest.setImage(request, image);
        ProtoAdRequest.setDetails(request, details);
        ProtoAdRequest.setFormat(request, 3);
        assertEquals(1 | 4 | 8 | 32 | 128 | 8192, field(request, "bitField0_"));
        assertEquals("t", request.getTitle());
        assertEquals("s", field(request, "subtitle_"));
        assertSame(icon, field(request, "icon_"));
        assertSame(image, field(request, "image_"));
        assertSame(details, field(request, "details_"));
        assertEquals(2, field(request, "format_"));
    }

    @Test
    public void clearLabelRestoresTheDefault() throws Exception {
        ProtoAdRequest request = new ProtoAdRequest();
        ProtoAdRequest.setLabel(request, "label");
        assertEquals(64, field(request, "bitField0_"));
        assertEquals("label", request.getLabel());
        ProtoAdRequest.clearLabel(request);
        assertEquals(0, field(request, "bitField0_"));
        assertEquals("", request.getLabel());
    }

    @Test
    public void addingCopiesTheSharedEmptyListFirst() throws Exception {
        ProtoAdRequest request = new ProtoAdRequest();
        AdItem item = new AdItem();
        ProtoAdRequest.addItem(request, item);
        ProtoAdRequest.addAllKeys(request, Arrays.asList("k1", "k2"));
        assertEquals(Arrays.asList(item), request.getItemsList());
        assertEquals(Arrays.asList("k1", "k2"), field(request, "keyList_"));
        // The lists that shared the empty one stay empty, in this message and the default one.
        assertTrue(((ProtoList<?>) field(request, "valueList_")).isEmpty());
        assertTrue(ProtoAdRequest.getDefaultInstance().getItemsList().isEmpty());
        ProtoAdRequest.addAllValues(request, Arrays.asList("v"));
        assertEquals(Arrays.asList("v"), field(request, "valueList_"));
    }

    @Test
    public void adRequestBuilderAndDynamicMethod() {
        AdRequestBuilder builder = ProtoAdRequest.newBuilder();
        assertSame(ProtoAdRequest.getDefaultInstance(), builder.defaultInstance);
        assertNotSame(ProtoAdRequest.getDefaultInstance(), builder.instance);
        ProtoAdRequest message = builder.instance;
        assertEquals((byte) 2, message.dynamicMethod(1, null, null));
        message.dynamicMethod(2, null, null);
        assertEquals((byte) 0, message.dynamicMethod(1, null, null));
        message.dynamicMethod(2, message, null);
        assertEquals((byte) 1, message.dynamicMethod(1, null, null));
        assertSame(ProtoAdRequest.getDefaultInstance(), ((RawMessageSchema) message.dynamicMethod(3, null, null)).defaultInstance);
        assertSame(ProtoAdRequest.getDefaultInstance(), message.dynamicMethod(6, null, null));
    }

    @Test
    public void keyInfoSettersAndBuilder() throws Exception {
        KeyInfoProto proto = new KeyInfoProto();
        assertSame(zzgjf.zzb, field(proto, "zzf"));
        zzgjf key = new zzgjf(new byte[] {1, 2});
        zzgjf value = new zzgjf(new byte[] {3});
        KeyInfoProto.setKeyBytes(proto, key);
        assertEquals(1, field(proto, "zze"));
        KeyInfoProto.setValueBytes(proto, value);
        assertEquals(3, field(proto, "zze"));
        assertSame(key, field(proto, "zzf"));
        assertSame(value, field(proto, "zzg"));

        KeyInfoProtoBuilder builder = KeyInfoProto.newBuilder();
        assertNotSame(KeyInfoProto.getDefaultInstance(), builder.instance);
        assertEquals(0, field(builder.instance, "zze"));
        assertSame(KeyInfoProto.getDefaultInstance(), ((RawMessageInfo) proto.dynamicMethod(3, null, null)).defaultInstance);
    }
}
