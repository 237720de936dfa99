/*
 * Makes one remote call through the held adapter; a RemoteException is logged as a warning instead
 * of escaping run.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbyx;

public final class RemoteCallRunnable implements Runnable {
    public final zzbyx adapter;

    public RemoteCallRunnable(zzbyx adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        try {
            this.adapter.a.h();
        } catch (RemoteException e) {
            AdLogger.warn("#007 Could not call remote method.", e);
        }
    }
}
