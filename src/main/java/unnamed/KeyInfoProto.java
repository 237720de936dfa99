/*
 * A message type on ProtoMessage with two zzgjf fields whose presence is recorded as bits in zze;
 * a shared default instance is registered at class load, and dynamicMethod answers numbered
 * operations.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgjf;

public final class KeyInfoProto extends ProtoMessage<KeyInfoProto, KeyInfoProtoBuilder> implements ProtoMessageOrBuilder {
    private static final KeyInfoProto DEFAULT_INSTANCE;
    private int zze;
    private zzgjf zzf;
    private zzgjf zzg;
    private byte memoizedIsInitialized;

    public KeyInfoProto() {
        this.zzf = zzgjf.zzb;
        this.zzg = zzgjf.zzb;
        this.memoizedIsInitialized = (byte) 2;
    }

    public static KeyInfoProtoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes shift down by one: 1 returns the cached flag, 3 message info, 4 a new instance, 5
        // a builder and 6 the default; 2 and any other code set the flag to 0 if arg0 is null,
        // else 1.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ""};
                KeyInfoProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new KeyInfoProto();
            case 4:
                return new KeyInfoProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : 1;
                return null;
        }
    }

    public static void setKeyBytes(KeyInfoProto proto, zzgjf value) {
        // Bit 0 marks the first field as set and setValueBytes uses bit 1, so setting both gives
        // zze = 3.
        proto.zze |= 1;
        proto.zzf = value;
    }

    public static void setValueBytes(KeyInfoProto proto, zzgjf value) {
        proto.zze |= 2;
        proto.zzg = value;
    }

    static {
        ProtoMessage.registerDefaultInstance(KeyInfoProto.class, DEFAULT_INSTANCE = new KeyInfoProto());
    }
}
