// Stand-in for the ad SDK's (play-services-ads, not served) inlined ID3 comment frame, used by GaplessInfoParser.
package com.google.android.gms.internal.ads;

/**
 * Comment frame: language, description and text.
 */
public final class zzzn implements zzdc {
    public final String d;
    public final String e;
    public final String f;

    public zzzn(String language, String description, String text) {
        this.d = language;
        this.e = description;
        this.f = text;
    }
}
