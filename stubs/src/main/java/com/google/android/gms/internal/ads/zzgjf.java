// Stands in for protobuf's ByteString under the ad SDK's renamed name zzgjf; the ad SDK is not served.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

/** An immutable string of bytes; zzb is the empty one. */
public final class zzgjf {
    public static final zzgjf zzb = new zzgjf(new byte[0]);
    private final byte[] bytes;

    public zzgjf(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof zzgjf && Arrays.equals(bytes, ((zzgjf) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
