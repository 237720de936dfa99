// Stands in for the ad SDK's renamed initialisation exception zzdoa (Initializer throws it); the ad SDK is not served.
package com.google.android.gms.internal.ads;

public final class zzdoa extends Exception {
    public zzdoa(String message) {
        super(message);
    }
}
