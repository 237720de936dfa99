/*
 * Runs one HTTP request synchronously through an ordered interceptor chain. execute allows only a
 * single run, registers the call with the client's dispatcher while it runs, and builds the chain
 * that produces the response. clone yields a fresh, unexecuted call for the same client, request
 * and web-socket flag.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class RealCall implements HttpCall {
    public final RetryInterceptor retryInterceptor;
    public final HttpClient client;
    public final HttpRequest originalRequest;
    public final boolean forWebSocket;
    public boolean executed;
    public CallEventListener eventListener;

    public RealCall(HttpClient client, HttpRequest originalRequest, boolean forWebSocket) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.forWebSocket = forWebSocket;
        this.retryInterceptor = new RetryInterceptor(client, forWebSocket);
    }

    public HttpResponse execute() throws IOException {
        synchronized (this) {
            // The flag is checked and set under the call's lock, so two threads cannot both run
            // the call; a second execute throws IllegalStateException.
            if (this.executed) {
                throw new IllegalStateException("Already Executed");
            }

            this.executed = true;
        }


        retryInterceptor.callStackTrace = PlatformSupport.platform.getStackTraceForCloseable("response.body().close()");
        // Throws NullPointerException unless eventListener has been assigned, as clone does.
        Objects.requireNonNull(this.eventListener);

        try {
            CallDispatcher dispatcher = client.dispatcher;
            synchronized (dispatcher) {
                dispatcher.runningSyncCalls.add(this);
            }
            return this.getResponseWithInterceptorChain();
        } catch (IOException ioException) {
            Objects.requireNonNull(this.eventListener);
            throw ioException;
        } finally {
            // The finally block runs on success and on failure alike, so the call always leaves
            // runningSyncCalls.
            CallDispatcher dispatcher = client.dispatcher;
            dispatcher.finished(dispatcher.runningSyncCalls, this, false);
        }
    }

    public HttpResponse getResponseWithInterceptorChain() throws IOException {
        ArrayList<CallInterceptor> interceptors = new ArrayList<>();
        // The order is fixed: client interceptors, retry, header bridge, cache, connection,
        // network interceptors (skipped for web sockets), and the server call last. Without a
        // client cache, the cache interceptor receives null.
        interceptors.addAll(client.interceptors);
        interceptors.add(retryInterceptor);
        interceptors.add(new HeaderBridgeInterceptor(client.cookieJar));
        ResponseCache cache = client.cache;
        interceptors.add(new CachingInterceptor(cache != null ? cache.internalCache : null));
        interceptors.add(new ConnectionInterceptor(client));
        if (!forWebSocket) {
            interceptors.addAll(client.networkInterceptors);
        }

        interceptors.add(new ServerCallInterceptor(forWebSocket));
        // The chain is built with three null slots, index 0, the call itself, its listener and the
        // client's connect, read and write timeouts.
        InterceptorChain chain = new InterceptorChain(interceptors, null, null, null, 0, originalRequest, this, eventListener, client.connectTimeout, client.readTimeout, client.writeTimeout);
        return chain.proceed(originalRequest);
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        RealCall call = new RealCall(client, originalRequest, forWebSocket);
        // The listener is taken from the client's factory, which must be a FixedListenerFactory,
        // or the cast throws ClassCastException.
        call.eventListener = ((FixedListenerFactory) client.eventListenerFactory).listener;
        return call;
    }

    public final class AsyncCallTask extends NamedTask {
        protected AsyncCallTask() {
            super(null, null);
        }

        @Override
        public void execute() {
            try {
                throw null;
            } catch (Throwable throwable) {
                throw null;
            }
        }
    }


}
