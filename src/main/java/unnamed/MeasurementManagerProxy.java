/*
 * Sends IMeasurementManager calls over a Binder. The constructor gives RemoteProxy the binder and
 * the interface descriptor, and bind writes its arguments into a Parcel before the transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MeasurementManagerProxy extends RemoteProxy implements IMeasurementManager {
    public MeasurementManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void bind(WrappedObject wrapper, MeasurementListener listener) throws RemoteException {
        Parcel data = obtainData();
        // The wrapper is written before the listener; the receiving side must read them in this
        // same order.
        ParcelHelper.writeBinder(data, wrapper);
        ParcelHelper.writeBinder(data, listener);
        // Transaction code 2 is the one used for bind in this proxy.
        transact(2, data);
    }
}
