// Stands in for OkHttp's client, which RealCall names HttpClient (OkHttp's internals are renamed there).
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;

public class HttpClient {
    public final CallDispatcher dispatcher = new CallDispatcher();
    public final List<CallInterceptor> interceptors = new ArrayList<>();
    public final List<CallInterceptor> networkInterceptors = new ArrayList<>();
    public final CookieJar cookieJar = CookieJar.NO_COOKIES;
    public final ResponseCache cache = null;
    public final Object eventListenerFactory = new FixedListenerFactory(new CallEventListener());
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    /**
     * Only the builder's timeouts are copied; the dispatcher, interceptors, cookie jar and cache
     * stay fixed, unlike OkHttp.
     */
    public HttpClient(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
    }

    /** Timeouts in milliseconds. */
    public static class Builder {
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public int writeTimeout = 10000;
    }
}
