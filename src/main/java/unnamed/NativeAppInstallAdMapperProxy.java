/*
 * Client-side binder proxy for a remote ad mapper interface. Each getter builds a request parcel
 * with obtainData, sends it with a fixed transaction code through transactAndReadException and
 * decodes the reply. Object wrappers are decoded by CommonUtils.readObjectWrapper. Remote
 * interfaces are rebuilt from a strong binder by the matching stub's asInterface, and the extras
 * arrive as a Bundle parcelable. A RemoteException from any transaction reaches the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeAppInstallAdMapperProxy extends BinderProxyBase implements IInterface {
    public NativeAppInstallAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
    }

    public final RemoteObjectWrapper getImages() throws RemoteException {
        return CommonUtils.readObjectWrapper(transactAndReadException(18, obtainData()));
    }

    public final RemoteObjectWrapper getLogo() throws RemoteException {
        return CommonUtils.readObjectWrapper(transactAndReadException(20, obtainData()));
    }

    public final RemoteVideoController getVideoController() throws RemoteException {
        Parcel parcel = transactAndReadException(17, obtainData());
        RemoteVideoController videoController = RemoteVideoControllerStub.asInterface(parcel.readStrongBinder());
        // The reply is recycled only after the binder has been read from it, because a recycled
        // parcel returns to the pool and must not be read again.
        parcel.recycle();
        return videoController;
    }

    public final RemoteAdChoicesInfo getAdChoicesInfo() throws RemoteException {
        Parcel parcel = transactAndReadException(19, obtainData());
        RemoteAdChoicesInfo adChoicesInfo = RemoteAdChoicesInfoStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return adChoicesInfo;
    }

    public final Bundle getExtras() throws RemoteException {
        Parcel parcel = transactAndReadException(15, obtainData());
        // The Bundle is read out before the parcel is recycled on the next line, for the same
        // reason.
        Bundle bundle = ParcelHelper.createParcelable(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    public final RemoteVideo getVideo() throws RemoteException {
        Parcel parcel = transactAndReadException(5, obtainData());
        RemoteVideo video = RemoteVideoStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return video;
    }

    public final RemoteObjectWrapper getAdChoicesContent() throws RemoteException {
        return CommonUtils.readObjectWrapper(transactAndReadException(21, obtainData()));
    }
}
