// Stand-in for the ad SDK's (play-services-ads, not served) inlined media Metadata.Entry, used by GaplessInfoParser.
package com.google.android.gms.internal.ads;

/**
 * One entry of a media metadata list.
 */
public interface zzdc {
}
