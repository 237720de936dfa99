// Stand-in for the ad SDK's (play-services-ads, not served) inlined internal ("----") frame, used by GaplessInfoParser.
package com.google.android.gms.internal.ads;

/**
 * Internal frame: domain, description and text.
 */
public final class zzzw implements zzdc {
    public final String d;
    public final String e;
    public final String f;

    public zzzw(String domain, String description, String text) {
        this.d = domain;
        this.e = description;
        this.f = text;
    }
}
