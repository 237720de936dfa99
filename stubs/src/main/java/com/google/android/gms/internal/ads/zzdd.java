// Stand-in for the ad SDK's (play-services-ads, not served) inlined media Metadata, used by GaplessInfoParser.
package com.google.android.gms.internal.ads;

/**
 * Media metadata: its entries in stream order.
 */
public final class zzdd {
    public final zzdc[] c;

    public zzdd(zzdc... entries) {
        this.c = entries;
    }
}
