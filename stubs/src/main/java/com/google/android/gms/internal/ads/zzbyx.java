// Stands in for the ad SDK's renamed adapter wrapper zzbyx (RemoteCallRunnable calls a.h()); the ad SDK is not served.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Wraps the remote listener a; h() is the remote call RemoteCallRunnable makes. */
public final class zzbyx {
    public final Listener a;

    public zzbyx(Listener a) {
        this.a = a;
    }

    public interface Listener {
        void h() throws RemoteException;
    }
}
