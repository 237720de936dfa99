// Stands in for the ad SDK's internals (binder stubs and proxies, Parcel helpers, loggers, modules, holders) under the renamed names the first commit calls; the ad SDK is not served.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbfd;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbnw;
import com.google.android.gms.internal.ads.zzbtx;
import com.google.android.gms.internal.ads.zzcab;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

// ---- Logging

final class AdLog {
    static void warn(String message) {
        Log.w("Ads", message);
    }

    static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

final class AdLogger {
    static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

final class LogUtil {
    static void warn(String message) {
        Log.w("Ads", message);
    }
}

// ---- Binder plumbing

/** A local binder object: checks the interface token, then hands the call to dispatchTransaction. */
abstract class BinderStub extends Binder implements IInterface {
    BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    /** The local object if the binder lives here and has the type, else a proxy over it; null for null. */
    static <T extends IInterface> T asInterface(IBinder binder, String descriptor, Class<T> type, Function<IBinder, T> proxy) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        return type.isInstance(local) ? type.cast(local) : proxy.apply(binder);
    }
}

/** The calling side of a binder interface: transacts through its IBinder. */
class BinderProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and returns the reply, past its status header; the caller recycles it. */
    final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    final void transact(int code, Parcel data) throws RemoteException {
        transactAndReadException(code, data).recycle();
    }
}

class RemoteProxy extends BinderProxyBase {
    RemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}

/** Parcelables cross as a presence int (1 or 0) then their fields; interfaces as their binder. */
final class ParcelHelper {
    static final ClassLoader classLoader = ParcelHelper.class.getClassLoader();

    static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return readParcelable(parcel, creator);
    }

    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    static void writeBinder(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }
}

// ---- Binder interfaces (no caller uses their methods, so they have none) and their proxies

interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    final class Stub {
        static ObjectWrapper asInterface(IBinder binder) {
            return BinderStub.asInterface(binder, DESCRIPTOR, ObjectWrapper.class, Proxy::new);
        }
    }

    final class Proxy extends RemoteProxy implements ObjectWrapper {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}

interface RemoteObjectWrapper extends IInterface {
    String DESCRIPTOR = ObjectWrapper.DESCRIPTOR;

    final class Proxy extends RemoteProxy implements RemoteObjectWrapper {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}

interface WrappedObject extends IInterface {
}

interface MediationAdapterListener extends IInterface {
}

final class MediationAdapterListenerProxy extends RemoteProxy implements MediationAdapterListener {
    MediationAdapterListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }
}

interface AdapterInitializationCallback extends IInterface {
}

final class AdapterInitializationCallbackProxy extends RemoteProxy implements AdapterInitializationCallback {
    AdapterInitializationCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }
}

interface RewardedListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener";

    final class Proxy extends RemoteProxy implements RewardedListener {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}

final class RewardedListenerStub {
    static RewardedListener asInterface(IBinder binder) {
        return BinderStub.asInterface(binder, RewardedListener.DESCRIPTOR, RewardedListener.class, RewardedListener.Proxy::new);
    }
}

interface RemoteVideoController extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoController";

    final class Proxy extends RemoteProxy implements RemoteVideoController {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}

final class RemoteVideoControllerStub {
    static RemoteVideoController asInterface(IBinder binder) {
        return BinderStub.asInterface(binder, RemoteVideoController.DESCRIPTOR, RemoteVideoController.class, RemoteVideoController.Proxy::new);
    }
}

interface RemoteAdChoicesInfo extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IAttributionInfo";

    final class Proxy extends RemoteProxy implements RemoteAdChoicesInfo {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}

final class RemoteAdChoicesInfoStub {
    static RemoteAdChoicesInfo asInterface(IBinder binder) {
        return BinderStub.asInterface(binder, RemoteAdChoicesInfo.DESCRIPTOR, RemoteAdChoicesInfo.class, RemoteAdChoicesInfo.Proxy::new);
    }
}

interface RemoteVideo extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    final class Proxy extends RemoteProxy implements RemoteVideo {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}

final class RemoteVideoStub {
    static RemoteVideo asInterface(IBinder binder) {
        return BinderStub.asInterface(binder, RemoteVideo.DESCRIPTOR, RemoteVideo.class, RemoteVideo.Proxy::new);
    }
}

interface MediationVideoController extends IInterface {
}

interface CustomTemplateAd extends IInterface {
}

interface UnifiedNativeAdMapper extends IInterface {
}

interface NativeAdMapper extends IInterface {
}

interface MeasurementListener extends IInterface {
}

interface IMeasurementManager extends IInterface {
    void bind(WrappedObject wrapper, MeasurementListener listener) throws RemoteException;
}

/** What MediationAdapterStub's transactions call. */
interface MediationAdapter extends IInterface {
    void loadBannerAd(ObjectWrapper context, zzbfi adSize, zzbfd adRequest, String adUnitId, MediationAdapterListener listener) throws RemoteException;

    ObjectWrapper getAdView() throws RemoteException;

    void loadInterstitialAd(ObjectWrapper context, zzbfd adRequest, String adUnitId, MediationAdapterListener listener) throws RemoteException;

    void showInterstitial() throws RemoteException;

    void destroy() throws RemoteException;

    void loadBannerAdWithServerParameters(ObjectWrapper context, zzbfi adSize, zzbfd adRequest, String adUnitId, String serverParameters, MediationAdapterListener listener) throws RemoteException;

    void loadInterstitialAdWithServerParameters(ObjectWrapper context, zzbfd adRequest, String adUnitId, String serverParameters, MediationAdapterListener listener) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void initializeRewardedVideo(ObjectWrapper context, zzbfd adRequest, String adUnitId, RewardedListener listener, String serverParameters) throws RemoteException;

    void loadRewardedVideo(zzbfd adRequest, String serverParameters) throws RemoteException;

    void showRewardedVideo() throws RemoteException;

    boolean isInitialized() throws RemoteException;

    void loadNativeAd(ObjectWrapper context, zzbfd adRequest, String adUnitId, String serverParameters, MediationAdapterListener listener, zzbnw options, List<String> assets) throws RemoteException;

    Bundle getAdapterInfo() throws RemoteException;

    Bundle getInterstitialAdapterInfo() throws RemoteException;

    Bundle getBannerAdapterInfo() throws RemoteException;

    void loadRewardedVideoWithServerParameters(zzbfd adRequest, String adUnitId, String serverParameters) throws RemoteException;

    void setContext(ObjectWrapper context) throws RemoteException;

    void initializeRewardedVideoAdapters(ObjectWrapper context, RewardedListener listener, List<String> serverParameters) throws RemoteException;

    MediationVideoController getVideoController() throws RemoteException;

    void setImmersiveMode(boolean immersive) throws RemoteException;

    CustomTemplateAd getCustomTemplateAd() throws RemoteException;

    UnifiedNativeAdMapper getUnifiedNativeAdMapper() throws RemoteException;

    void loadRewardedAd(ObjectWrapper context, zzbfd adRequest, String adUnitId, MediationAdapterListener listener) throws RemoteException;

    void showRewardedAd(ObjectWrapper context) throws RemoteException;

    void initialize(ObjectWrapper context, AdapterInitializationCallback callback, List<zzbtx> configurations) throws RemoteException;

    void loadRewardedInterstitialAd(ObjectWrapper context, zzbfd adRequest, String adUnitId, MediationAdapterListener listener) throws RemoteException;

    zzcab getVersionInfo() throws RemoteException;

    zzcab getSdkVersionInfo() throws RemoteException;

    void loadInterscrollerAd(ObjectWrapper context, zzbfi adSize, zzbfd adRequest, String adUnitId, String serverParameters, MediationAdapterListener listener) throws RemoteException;

    NativeAdMapper getNativeAdMapper() throws RemoteException;

    void showAppOpenAd(ObjectWrapper context) throws RemoteException;
}

/** The callbacks NoOpRemoteCallback empties. */
abstract class RemoteCallbackStub {
    abstract void onEvent();

    abstract void onCode(int code);

    abstract void onObject(WrappedObject wrapper, String first, String second);

    abstract void onValue(int value);

    abstract void onByteArray(byte[] data);

    abstract void onIntArray(int[] values);
}

// ---- Activity tracking and flags

interface ActivityStateListener {
}

/** Follows the app's activities: the current one is the last created, started or resumed, until destroyed. */
final class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    final Object lock = new Object();
    final List<ActivityStateListener> listeners = new ArrayList<>();
    Activity activity;
    Context context;
    long timeoutMs;
    boolean registered;

    void setActivity(Activity activity) {
        synchronized (lock) {
            this.activity = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (lock) {
            if (this.activity == activity) {
                this.activity = null;
            }
        }
    }
}

/** A setting with its default value. */
final class Flag<T> {
    final T defaultValue;

    Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}

final class Flags {
    /** How long (ms) the activity tracker waits before it counts the app as gone to the background. */
    static final Flag<Long> TRACKER_TIMEOUT = new Flag<>(1000L);
}

/** Reads flags; no server-sent values here, so each flag reads as its default. */
final class FlagReader {
    <T> T get(Flag<T> flag) {
        return flag.defaultValue;
    }
}

final class AdsConfig {
    static final AdsConfig INSTANCE = new AdsConfig();
    final FlagReader flagReader = new FlagReader();
}

// ---- JSON messages

interface JsonConsumer {
    void apply(Object value);
}

final class JsonUtils {
    /** The object under key, created and put there if missing. */
    static JSONObject getObject(JSONObject json, String key) throws JSONException {
        JSONObject object = json.optJSONObject(key);
        if (object == null) {
            object = new JSONObject();
            json.put(key, object);
        }
        return object;
    }
}

/** A handler for named messages from the ad's page. */
interface EventHandler<T> {
}

/** Subscribes handlers to named messages, and sends named messages. */
interface Transport {
    void subscribe(String name, EventHandler<? super Transport> handler);

    void unsubscribe(String name, EventHandler<? super Transport> handler);

    void unsubscribeAll(String name);

    void emitString(String name, String value);
}

interface EventEmitter {
    void emitJsonString(String name, JSONObject json);

    void emitMap(String name, Map params);

    void emitJson(String name, JSONObject json);
}

final class AdUtilities {
    JSONObject mapToJson(Map<?, ?> params) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            json.put(String.valueOf(entry.getKey()), JSONObject.wrap(entry.getValue()));
        }
        return json;
    }
}

final class AdServices {
    static final AdServices INSTANCE = new AdServices();
    final AdUtilities utilities = new AdUtilities();
}

// ---- Remote clients, callbacks, events

interface RemoteClient {
}

interface RemoteService {
    void setClient(RemoteClient client) throws RemoteException;
}

interface RemoteConsumer {
    void accept(Object service) throws RemoteException;
}

interface EventTarget {
    void handleEvent(int event);
}

final class EventArgs {
}

final class ConsumerOwner {
}

interface PairConsumer {
    void accept(Object target, EventArgs args);
}

interface Releasable {
    void release();
}

final class ReleasableHolder {
    private Releasable releasable;

    Releasable getReleasable() {
        return releasable;
    }

    void setReleasable(Releasable releasable) {
        this.releasable = releasable;
    }
}

interface Callback {
    void invoke();
}

final class AsyncResult {
    private final Object value;

    AsyncResult(Object value) {
        this.value = value;
    }

    Object getValue() {
        return value;
    }
}

interface AsyncResultListener<V, E> {
    void onSuccess(AsyncResult result);
}

interface RemoteDelegate {
    void onResult(Object value) throws RemoteException;
}

interface DelegateListener {
}

final class CallbackOwner {
}

/** A session of a mode; Callback hears of its progress. */
final class ModeSession {
    interface Callback {
    }
}

/** Holds the work TaskHostRunner runs. */
final class TaskHost {
    private final Runnable work;

    TaskHost(Runnable work) {
        this.work = work;
    }

    static void execute(TaskHost host) {
        host.work.run();
    }
}

interface ObjectHandler {
    void handle(WrappedObject wrapper);
}

/** The shared runtime; its handler takes wrapped objects (none needs handling here). */
final class AdsRuntime {
    static final AdsRuntime INSTANCE = new AdsRuntime();
    ObjectHandler objectHandler = wrapper -> { };
}

// ---- Futures

final class ListenableResult extends CompletableFuture<Object> {
}

interface FutureProvider {
    ListenableResult get();
}

final class FutureUtils {
    static ListenableResult immediateFuture(Object value) {
        ListenableResult result = new ListenableResult();
        result.complete(value);
        return result;
    }
}

/** The value of a future that carries nothing. */
final class EmptySignal {
    static final EmptySignal INSTANCE = new EmptySignal();
}

final class InitParams {
}

interface Converter {
    Object convert(Object binder);
}

// ---- Components, modules and the providers that hold their parts

final class AdModule {
}

final class AdRequestSettings {
}

final class AdConfiguration {
    final AdRequestSettings settings;

    AdConfiguration(AdRequestSettings settings) {
        this.settings = settings;
    }
}

final class ApplicationContextProvider implements InstanceProvider<Context> {
    private final Context context;

    ApplicationContextProvider(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}

final class AdConfigurationProvider implements InstanceProvider<AdConfiguration> {
    private final AdConfiguration configuration;

    AdConfigurationProvider(AdConfiguration configuration) {
        this.configuration = configuration;
    }

    AdConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public AdConfiguration get() {
        return configuration;
    }
}

/** A service bound to a context and the request settings. */
final class ContextBoundService {
    final Context context;
    final AdRequestSettings settings;

    ContextBoundService(Context context, AdRequestSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}

interface ValueProvider<T> {
    T get();
}

final class ContextSource implements ValueProvider<Context> {
    private final Context context;

    ContextSource(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}

final class ContextHolder {
    final Context context;

    ContextHolder(Context context) {
        this.context = context;
    }
}

final class AdLoaderState {
}

final class AdLoadTracker {
}

final class AdRequestParams {
}

final class AdEventModule {
}

final class AdListenerModule {
}

interface AdComponentBuilder {
}

final class RequestComponentBuilder implements AdComponentBuilder {
    AdEventModule eventModule;
    AdListenerModule listenerModule;
}

interface AdComponent {
    RequestComponentBuilder newRequestComponentBuilder();
}

/** Loads ads with the given parts; subclasses say how a request's component is built. */
abstract class BaseAdLoader {
    final Context context;
    final Executor executor;
    final AdComponent component;
    final AdLoaderState loaderState;
    final AdLoadTracker loadTracker;
    final AdRequestSettings requestSettings;

    BaseAdLoader(Context context, Executor executor, AdComponent component, AdLoaderState loaderState,
                 AdLoadTracker loadTracker, AdRequestSettings requestSettings) {
        this.context = context;
        this.executor = executor;
        this.component = component;
        this.loaderState = loaderState;
        this.loadTracker = loadTracker;
        this.requestSettings = requestSettings;
    }

    abstract AdComponentBuilder buildRequestComponent(AdRequestParams params, AdEventModule eventModule, AdListenerModule listenerModule);
}

final class AdCache {
}

final class AdConfig {
}

final class AdSession {
}

final class AdNetwork {
}

final class AdCacheProvider implements InstanceProvider<AdCache> {
    private final AdCache cache;

    AdCacheProvider(AdCache cache) {
        this.cache = cache;
    }

    AdCache provide() {
        return cache;
    }

    @Override
    public AdCache get() {
        return cache;
    }
}

final class AdConfigProvider implements InstanceProvider<AdConfig> {
    final AdConfig instance;

    AdConfigProvider(AdConfig instance) {
        this.instance = instance;
    }

    @Override
    public AdConfig get() {
        return instance;
    }
}

final class AdSessionProvider implements InstanceProvider<AdSession> {
    final AdSession instance;

    AdSessionProvider(AdSession instance) {
        this.instance = instance;
    }

    @Override
    public AdSession get() {
        return instance;
    }
}

final class AdNetworkProvider implements InstanceProvider<AdNetwork> {
    private final AdNetwork network;

    AdNetworkProvider(AdNetwork network) {
        this.network = network;
    }

    @Override
    public AdNetwork get() {
        return network;
    }
}

final class AdCacheModule {
    final AdCache cache;

    AdCacheModule(AdCache cache) {
        this.cache = cache;
    }
}

final class AdNetworkModule {
    final AdNetwork network;

    AdNetworkModule(AdNetwork network) {
        this.network = network;
    }
}

final class LoaderModule {
    LoaderModule(Object unused) {
    }
}

final class ReportingModule {
    ReportingModule(Object unused) {
    }
}

/** Loads ads with the cache, config, session and network it was built with. */
final class AdLoader {
    final AdCache cache;
    final AdConfig config;
    final AdSession session;
    final AdNetwork network;

    AdLoader(AdCache cache, AdConfig config, AdSession session, AdNetwork network) {
        this.cache = cache;
        this.config = config;
        this.session = session;
        this.network = network;
    }
}

final class LoaderGraphBuilder {
    AdCacheModule cacheModule;
    AdConfig config;
    AdSession session;
    LoaderModule loaderModule;
    AdNetworkModule networkModule;
    ReportingModule reportingModule;

    LoaderGraph build() {
        return new LoaderGraph(this);
    }
}

/** The graph a LoaderGraphBuilder makes: its provider gives a loader over the builder's modules. */
final class LoaderGraph {
    final InstanceProvider<AdLoader> adLoaderProvider;

    LoaderGraph(LoaderGraphBuilder b) {
        adLoaderProvider = () -> new AdLoader(b.cacheModule.cache, b.config, b.session, b.networkModule.network);
    }
}

/** Where ad requests start: each gets its own graph builder. */
final class AdDataSource {
    LoaderGraphBuilder newRequestBuilder() {
        return new LoaderGraphBuilder();
    }
}

// ---- Session component parts

final class SessionHandle {
}

final class SessionContext {
}

final class SessionRequest {
}

final class AdsSourceItem {
}

interface AdsSource<T> {
}

final class VideoSource {
}
