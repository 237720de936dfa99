// Stands in for the OkHttp internals RealCall names under renamed names (interceptor chain, dispatcher, platform).
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

interface HttpCall {
    HttpResponse execute() throws IOException;
}

interface CallInterceptor {
    HttpResponse intercept(InterceptorChain chain) throws IOException;
}

/** Runs the interceptors in order: each one gets the chain of the ones after it. */
final class InterceptorChain {
    final List<CallInterceptor> interceptors;
    final int index;
    final HttpRequest request;
    final RealCall call;
    final CallEventListener eventListener;
    final int connectTimeout;
    final int readTimeout;
    final int writeTimeout;

    /**
     * The stream allocation, codec and connection are dropped, unlike OkHttp's chain, which passes
     * them on.
     */
    InterceptorChain(List<CallInterceptor> interceptors, Object streamAllocation, Object codec, Object connection,
                     int index, HttpRequest request, RealCall call, CallEventListener eventListener,
                     int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.call = call;
        this.eventListener = eventListener;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    HttpResponse proceed(HttpRequest request) throws IOException {
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }
        InterceptorChain next = new InterceptorChain(interceptors, null, null, null, index + 1, request, call,
                eventListener, connectTimeout, readTimeout, writeTimeout);
        return interceptors.get(index).intercept(next);
    }
}

/** Passes the request on; retries and redirects are left to the exchange. */
final class RetryInterceptor implements CallInterceptor {
    Object callStackTrace;

    RetryInterceptor(HttpClient client, boolean forWebSocket) {
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) throws IOException {
        return chain.proceed(chain.request);
    }
}

/**
 * Adds no headers and handles no cookies, unlike OkHttp's bridge interceptor.
 */
final class HeaderBridgeInterceptor implements CallInterceptor {
    HeaderBridgeInterceptor(okhttp3.CookieJar cookieJar) {
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) throws IOException {
        return chain.proceed(chain.request);
    }
}

/**
 * Never reads or writes a cache, unlike OkHttp's.
 */
final class CachingInterceptor implements CallInterceptor {
    CachingInterceptor(Object internalCache) {
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) throws IOException {
        return chain.proceed(chain.request);
    }
}

final class ConnectionInterceptor implements CallInterceptor {
    ConnectionInterceptor(HttpClient client) {
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) throws IOException {
        return chain.proceed(chain.request);
    }
}

/** The last interceptor: makes the exchange through the served OkHttp client. */
final class ServerCallInterceptor implements CallInterceptor {
    ServerCallInterceptor(boolean forWebSocket) {
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) throws IOException {
        // Sends only the URL, as a GET through a new OkHttp client, unlike OkHttp's last
        // interceptor, which writes the full request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(chain.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(chain.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(chain.writeTimeout, TimeUnit.MILLISECONDS).build();
        Response response = client.newCall(new Request.Builder().url(chain.request.url).build()).execute();
        return new HttpResponse(chain.request, response.code(), response.body());
    }
}

final class ResponseCache {
    Object internalCache;
}

final class CallDispatcher {
    final Deque<RealCall> runningSyncCalls = new ArrayDeque<>();

    /**
     * Only removes the call; unlike OkHttp's dispatcher, it promotes no waiting calls and runs no
     * idle callback.
     */
    synchronized void finished(Deque<RealCall> calls, RealCall call, boolean promoteCalls) {
        if (!calls.remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
        }
    }
}

final class PlatformSupport {
    static final PlatformSupport platform = new PlatformSupport();

    /** Where a call's response was left open, for the leak message. */
    Object getStackTraceForCloseable(String closer) {
        return new Throwable(closer);
    }
}

abstract class NamedTask implements Runnable {
    final String name;

    NamedTask(String format, Object[] args) {
        name = format == null ? null : String.format(format, args);
    }

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();
}
