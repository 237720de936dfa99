/*
 * Turns a binder into an IMeasurementManager: null stays null, a local object for the descriptor
 * that is already an IMeasurementManager is returned as is, and any other binder is wrapped in a
 * MeasurementManagerProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class MeasurementManagerConverter implements Converter {
    public static final MeasurementManagerConverter INSTANCE = new MeasurementManagerConverter();

    @Override
    public final Object convert(Object binder) {
        IMeasurementManager manager;
        if (binder == null) {
            manager = null;
        } else {
            IInterface localInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
            manager = localInterface instanceof IMeasurementManager ? (IMeasurementManager) localInterface : new MeasurementManagerProxy((IBinder) binder);
        }
        return manager;
    }
}
