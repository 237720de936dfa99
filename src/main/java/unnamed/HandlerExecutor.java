/*
 * An Executor that posts each runnable to the wrapped Handler, so it runs later on the thread of
 * that handler's Looper.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }
}
