/*
 * Receives incoming binder transactions for a mediation adapter and turns each numbered code into
 * a call on one of the abstract MediationAdapter methods that a subclass implements. For each
 * code, arguments are read from the request parcel in the exact order the caller wrote them.
 * Callback binders become local objects or proxies, and then the method runs. The reply parcel
 * gets a no-exception header followed by any result, and codes that are not handled return false.
 * The subclass supplies every load, show, lifecycle and info method, while this class does only
 * the parcel work.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbfd;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbnw;
import com.google.android.gms.internal.ads.zzbtx;
import com.google.android.gms.internal.ads.zzcab;

public abstract class MediationAdapterStub extends BinderStub implements MediationAdapter {
    public MediationAdapterStub() {
        // The descriptor given to BinderStub identifies the interface this binder serves.
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Every handled branch returns true after writing its reply.
        switch (i) {
            case 1: {
                // Reads must follow the caller's write order: the context wrapper, a zzbfi, a
                // zzbfd, a string, and then the listener binder.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfi adSize = ParcelHelper.readParcelable(parcel, zzbfi.CREATOR);
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                // The listener arrives as a raw binder rather than a typed interface, so it is
                // converted below.
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                // A null binder leaves listener null. Otherwise queryLocalInterface returns the
                // listener object itself when it lives in this process under that descriptor, and
                // null across processes; in that case the binder is wrapped in a
                // MediationAdapterListenerProxy.
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                loadBannerAd(wrapper, adSize, adRequest, adUnitId, listener);
                // The header is written after the call, so the caller sees success only once
                // loadBannerAd has returned.
                parcel2.writeNoException();
                return true;
            }
            case 2:
                // Results are written after the no-exception header, because the caller reads that
                // header first.
                ObjectWrapper adView = getAdView();
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, adView);
                return true;
            case 3: {
                // Same shape as code 1, but no zzbfi is read before the request.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                loadInterstitialAd(wrapper, adRequest, adUnitId, listener);
                parcel2.writeNoException();
                return true;
            }
            case 4:
                // Codes 4, 5, 8, 9 and 12 take no arguments and write only the header.
                showInterstitial();
                parcel2.writeNoException();
                return true;
            case 5:
                destroy();
                parcel2.writeNoException();
                return true;
            case 6: {
                // Like code 1, with an extra string, serverParameters, read between the ad unit id
                // and the listener binder.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfi adSize = ParcelHelper.readParcelable(parcel, zzbfi.CREATOR);
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                String serverParameters = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                loadBannerAdWithServerParameters(wrapper, adSize, adRequest, adUnitId, serverParameters, listener);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                // Like code 3, with serverParameters read before the listener binder.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                String serverParameters = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                loadInterstitialAdWithServerParameters(wrapper, adRequest, adUnitId, serverParameters, listener);
                parcel2.writeNoException();
                return true;
            }
            case 8:
                pause();
                parcel2.writeNoException();
                return true;
            case 9:
                resume();
                parcel2.writeNoException();
                return true;
            case 10:
                // Java evaluates arguments left to right, so the reads happen in parameter order:
                // the wrapper, a zzbfd, a string, the rewarded listener binder, and then a string.
                initializeRewardedVideo(ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), ParcelHelper.readParcelable(parcel, zzbfd.CREATOR), parcel.readString(), RewardedListenerStub.asInterface(parcel.readStrongBinder()), parcel.readString());
                parcel2.writeNoException();
                return true;
            case 11:
                // Only a zzbfd and a string are read, and no listener is passed here.
                loadRewardedVideo(ParcelHelper.readParcelable(parcel, zzbfd.CREATOR), parcel.readString());
                parcel2.writeNoException();
                return true;
            case 12:
                showRewardedVideo();
                parcel2.writeNoException();
                return true;
            case 13:
                // The boolean travels as an int, 1 for true and 0 for false.
                int initialized = isInitialized() ? 1 : 0;
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                parcel2.writeInt(initialized);
                return true;
            case 14: {
                // The first four reads are the same as in code 7: the wrapper, a zzbfd, the ad
                // unit id and serverParameters.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                String serverParameters = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                // The zzbnw and the string list are the last two arguments, so they are read after
                // the listener binder, which means they come last in the parcel too.
                loadNativeAd(wrapper, adRequest, adUnitId, serverParameters, listener, ParcelHelper.readParcelable(parcel, zzbnw.CREATOR), parcel.createStringArrayList());
                parcel2.writeNoException();
                return true;
            }
            case 15:
                // Codes 15 and 16 call no adapter method and always reply with a null interface.
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, null);
                return true;
            case 16:
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, null);
                return true;
            case 17:
                // Codes 17 to 19 return a Bundle from the matching info method, written with
                // ParcelHelper.
                Bundle adapterInfo = getAdapterInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, adapterInfo);
                return true;
            case 18:
                Bundle interstitialInfo = getInterstitialAdapterInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, interstitialInfo);
                return true;
            case 19:
                Bundle bannerInfo = getBannerAdapterInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, bannerInfo);
                return true;
            case 20:
                // Reads a zzbfd and then two strings, in argument order.
                loadRewardedVideoWithServerParameters(ParcelHelper.readParcelable(parcel, zzbfd.CREATOR), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            case 21:
                setContext(ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 22:
                // Calls no adapter method and always replies with the int 0.
                parcel2.writeNoException();
                ClassLoader classLoader2 = ParcelHelper.classLoader;
                parcel2.writeInt(0);
                return true;
            case 23:
                // Reads a wrapper, a rewarded listener binder and a string list, in that order.
                initializeRewardedVideoAdapters(ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), RewardedListenerStub.asInterface(parcel.readStrongBinder()), parcel.createStringArrayList());
                parcel2.writeNoException();
                return true;
            case 24:
                // Codes 24, 26, 27 and 36 return an interface object, sent as a strong binder
                // after the header.
                MediationVideoController videoController = getVideoController();
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, videoController);
                return true;
            case 25:
                ClassLoader classLoader3 = ParcelHelper.classLoader;
                // Any nonzero int read here is taken as true.
                setImmersiveMode(parcel.readInt() != 0);
                parcel2.writeNoException();
                return true;
            case 26:
                CustomTemplateAd customTemplateAd = getCustomTemplateAd();
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, customTemplateAd);
                return true;
            case 27:
                UnifiedNativeAdMapper unifiedNativeAdMapper = getUnifiedNativeAdMapper();
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, unifiedNativeAdMapper);
                return true;
            case 28: {
                // Codes 28 and 32 use the same reads as code 3 and differ only in the method that
                // receives them.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                loadRewardedAd(wrapper, adRequest, adUnitId, listener);
                parcel2.writeNoException();
                return true;
            }
            case 30:
                showRewardedAd(ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 31: {
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IBinder binder = parcel.readStrongBinder();
                AdapterInitializationCallback callback = null;
                // Uses the same local-or-proxy choice as the listeners, but with the
                // initialization callback descriptor and AdapterInitializationCallbackProxy.
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
                    callback = localInterface instanceof AdapterInitializationCallback ? (AdapterInitializationCallback) localInterface : new AdapterInitializationCallbackProxy(binder);
                }
                // The zzbtx list is read as a typed list after the callback binder.
                initialize(wrapper, callback, parcel.createTypedArrayList(zzbtx.CREATOR));
                parcel2.writeNoException();
                return true;
            }
            case 32: {
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                loadRewardedInterstitialAd(wrapper, adRequest, adUnitId, listener);
                parcel2.writeNoException();
                return true;
            }
            case 33:
                // Codes 33 and 34 write a zzcab parcelable from the matching version method.
                zzcab versionInfo = getVersionInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, versionInfo);
                return true;
            case 34:
                zzcab sdkVersionInfo = getSdkVersionInfo();
                parcel2.writeNoException();
                ParcelHelper.writeParcelable(parcel2, sdkVersionInfo);
                return true;
            case 35: {
                // Uses the same reads as code 6 and ends in loadInterscrollerAd.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzbfi adSize = ParcelHelper.readParcelable(parcel, zzbfi.CREATOR);
                zzbfd adRequest = ParcelHelper.readParcelable(parcel, zzbfd.CREATOR);
                String adUnitId = parcel.readString();
                String serverParameters = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                MediationAdapterListener listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) localInterface;
                    } else {
                        listener = new MediationAdapterListenerProxy(binder);
                    }
                }
                loadInterscrollerAd(wrapper, adSize, adRequest, adUnitId, serverParameters, listener);
                parcel2.writeNoException();
                return true;
            }
            case 36:
                NativeAdMapper nativeAdMapper = getNativeAdMapper();
                parcel2.writeNoException();
                ParcelHelper.writeStrongInterface(parcel2, nativeAdMapper);
                return true;
            case 37:
                // Only a wrapper is read, as for showRewardedAd under code 30.
                showAppOpenAd(ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            default:
                // Any other code returns false without reading or writing a parcel.
                return false;
        }
    }
}
