/*
 * Drives MediationAdapterStub through Binder transactions, as a remote caller would. Each request
 * parcel starts with the interface token and carries its arguments in a fixed order, and the
 * answer is read back from a shared reply parcel. The local Adapter gives every abstract method a
 * body, records the arguments of loadNativeAd and returns fixed values from isInitialized and
 * getAdapterInfo. That lets the tests check both how the stub unpacks arguments and how it writes
 * results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbfd;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbnw;
import com.google.android.gms.internal.ads.zzcab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterStubTest {
    /**
     * Every request must begin with this interface token; data() writes it before any argument.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapter";

    /**
     * Only loadNativeAd, isInitialized and getAdapterInfo do anything here; every other method is
     * empty or returns null so the class can be instantiated.
     */
    static final class Adapter extends MediationAdapterStub {
        final List<Object> args = new ArrayList<>();
        public void loadBannerAd(ObjectWrapper w, zzbfi s, zzbfd r, String id, MediationAdapterListener l) { }
        /**
         * Keeps the seven arguments in call order so the test can check each position, including
         * nulls, which Arrays.asList allows.
         */
        public void loadNativeAd(ObjectWrapper w, zzbfd r, String id, String p, MediationAdapterListener l, zzbnw o, List<String> a) { args.addAll(Arrays.asList(w, r, id, p, l, o, a)); }
        public void initialize(ObjectWrapper w, AdapterInitializationCallback c, List<com.google.android.gms.internal.ads.zzbtx> list) { }
        public void setImmersiveMode(boolean on) { }
        public boolean isInitialized() { return true; }
        public Bundle getAdapterInfo() { Bundle b = new Bundle(); b.putString("k", "v"); return b; }
        public ObjectWrapper getAdView() { return null; }
        public void loadInterstitialAd(ObjectWrapper w, zzbfd r, String id, MediationAdapterListener l) { }
        public void showInterstitial() { }
        public void destroy() { }
        public void loadBannerAdWithServerParameters(ObjectWrapper w, zzbfi s, zzbfd r, String id, String p, MediationAdapterListener l) { }
        public void loadInterstitialAdWithServerParameters(ObjectWrapper w, zzbfd r, String id, String p, MediationAdapterListener l) { }
        public void pause() { }
        public void resume() { }
        public void initializeRewardedVideo(ObjectWrapper w, zzbfd r, String id, RewardedListener l, String p) { }
        public void loadRewardedVideo(zzbfd r, String p) { }
        public void showRewardedVideo() { }
        public Bundle getInterstitialAdapterInfo() { return null; }
        public Bundle getBannerAdapterInfo() { return null; }
        public void loadRewardedVideoWithServerParameters(zzbfd r, String id, String p) { }
        public void setContext(ObjectWrapper w) { }
        public void initializeRewardedVideoAdapters(ObjectWrapper w, RewardedListener l, List<String> p) { }
        public MediationVideoController getVideoController() { return null; }
        public CustomTemplateAd getCustomTemplateAd() { return null; }
        public UnifiedNativeAdMapper getUnifiedNativeAdMapper() { return null; }
        public void loadRewardedAd(ObjectWrapper w, zzbfd r, String id, MediationAdapterListener l) { }
        public void showRewardedAd(ObjectWrapper w) { }
        public void loadRewardedInterstitialAd(ObjectWrapper w, zzbfd r, String id, MediationAdapterListener l) { }
        public zzcab getVersionInfo() { return null; }
        public zzcab getSdkVersionInfo() { return null; }
        public void loadInterscrollerAd(ObjectWrapper w, zzbfi s, zzbfd r, String id, String p, MediationAdapterListener l) { }
        public NativeAdMapper getNativeAdMapper() { return null; }
        public void showAppOpenAd(ObjectWrapper w) { }
    }

    private final Adapter adapter = new Adapter();
    /**
     * Each test instance has one reply parcel, reused by every call in that test.
     */
    private final Parcel reply = Parcel.obtain();

    private Parcel data() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private boolean call(int code, Parcel data) throws RemoteException {
        // Flags 0 asks for a normal two-way call, so the stub writes its result into reply.
        boolean handled = adapter.transact(code, data, reply, 0);
        // Rewinds the reply so the next read starts at the exception header the stub wrote.
        reply.setDataPosition(0);
        return handled;
    }

    @Test
    public void readsEachTransactionsArgumentsInOrder() throws RemoteException {
        Binder context = new Binder();
        Binder listener = new Binder();
        Parcel data = data();
        // Arguments go in the order loadNativeAd takes them: the wrapper binder, the request
        // parcelable, the unit and parameter strings, the listener binder, the optional zzbnw,
        // then the string list.
        data.writeStrongBinder(context);
        ParcelHelper.writeParcelable(data, new zzbfd());
        data.writeString("unit");
        data.writeString("params");
        data.writeStrongBinder(listener);
        // A null parcelable is written, so the stub must read it back as null; this is checked at
        // args index 5.
        ParcelHelper.writeParcelable(data, null);
        data.writeStringList(Arrays.asList("icon", "body"));
        // Code 14 reaches loadNativeAd, and true means the stub handled the code.
        assertTrue(call(14, data));
        // This throws if the stub reported an exception; on success it just steps past the header.
        reply.readException();
        // Raw binders arrive wrapped, so the test compares the binder inside each wrapper by
        // identity.
        assertSame(context, ((ObjectWrapper) adapter.args.get(0)).asBinder());
        assertTrue(adapter.args.get(1) instanceof zzbfd);
        assertEquals(Arrays.asList("unit", "params"), adapter.args.subList(2, 4));
        assertSame(listener, ((MediationAdapterListenerProxy) adapter.args.get(4)).asBinder());
        assertNull(adapter.args.get(5));
        assertEquals(Arrays.asList("icon", "body"), adapter.args.get(6));
    }

    @Test
    public void answersThroughTheReply() throws RemoteException {
        // Code 13 answers from isInitialized, with true written as the int 1.
        assertTrue(call(13, data()));
        reply.readException();
        assertEquals(1, reply.readInt());

        // Moves back to 0 so the next reply is written from the start, not after the int just
        // read.
        reply.setDataPosition(0);
        // Code 17 returns getAdapterInfo's bundle, which is read back with ParcelHelper and
        // Bundle.CREATOR.
        assertTrue(call(17, data()));
        reply.readException();
        assertEquals("v", ParcelHelper.readParcelable(reply, Bundle.CREATOR).getString("k"));

        // The stub does not handle code 29, so transact gives false.
        assertFalse(call(29, data()));
    }
}
