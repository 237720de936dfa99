/*
 * Forwards a successful async result's value to the remote delegate, and logs a RemoteException as
 * an error rather than throwing it out of onSuccess.
 */
package unnamed;

import android.os.RemoteException;

public final class ResultCallback implements AsyncResultListener<Object, Object> {
    public final RemoteDelegate delegate;
    public final DelegateListener listener;

    public ResultCallback(CallbackOwner owner, RemoteDelegate delegate, DelegateListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(AsyncResult result) {
        try {
            delegate.onResult(result.getValue());
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}
