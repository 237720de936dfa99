/*
 * Tracks the app's current Activity and Context through one shared ActivityLifecycleMonitor. The
 * tracker's lock guards both the monitor reference and the initialized flag. init registers the
 * monitor with the Application once and reads its timeout from a flag. The getters return null
 * until a monitor exists, and the listener methods add to or remove from the monitor's list under
 * the monitor's own lock.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class ActivityTracker {
    /**
     * Lock order in this class is this lock first, then the monitor's lock; new code that takes
     * both must keep that order.
     */
    public final Object lock = new Object();
    public ActivityLifecycleMonitor state = null;

    public boolean initialized = false;

    public final Activity getActivity() {
        Activity activity;
        synchronized (lock) {
            // Before init or addListener creates the monitor there is nothing to read, so null is
            // returned instead of creating one.
            if (state == null) {
                return null;
            }
            activity = state.activity;
        }
        return activity;
    }

    public final Context getContext() {
        Context context;
        synchronized (lock) {
            if (state == null) {
                return null;
            }
            context = state.context;
        }
        return context;
    }

    /**
     * Creates the monitor on first use, so listeners added before init are kept when init later
     * registers that same monitor.
     */
    public final void addListener(ActivityStateListener listener) {
        synchronized (lock) {
            if (state == null) {
                state = new ActivityLifecycleMonitor();
            }
            ActivityLifecycleMonitor currentState = state;
            synchronized (currentState.lock) {
                currentState.listeners.add(listener);
            }
        }
    }

    /**
     * Runs at most once after it succeeds. If the context does not resolve to an Application, it
     * logs a warning and returns without setting initialized, so a later call can try again.
     */
    public final void init(Context context) {
        synchronized (lock) {
            if (initialized) {
                return;
            }

            // Falls back to the given context when it has no application context, so a Context
            // that is itself the Application still passes the cast.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }

            Application application;
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
            } else {
                application = null;
            }

            if (application == null) {
                LogUtil.warn("Can not cast Context to Application");
                return;
            }

            if (state == null) {
                state = new ActivityLifecycleMonitor();
            }

            ActivityLifecycleMonitor currentState = state;

            // The registered flag ensures the monitor is added to the Application's lifecycle
            // callbacks only once.
            if (!currentState.registered) {
                application.registerActivityLifecycleCallbacks(currentState);
                // When init is called with an Activity, it is stored at once rather than waiting
                // for the next lifecycle callback.
                if (context instanceof Activity) {
                    currentState.setActivity((Activity) context);
                }
                currentState.context = application;
                Flag<Long> flag = Flags.TRACKER_TIMEOUT;
                AdsConfig config = AdsConfig.INSTANCE;
                // The timeout comes from the TRACKER_TIMEOUT flag through the shared AdsConfig
                // flag reader; the Long is unboxed, so a null value would throw here.
                currentState.timeoutMs =
                        config.flagReader.get(flag).longValue();
                currentState.registered = true;
            }

            initialized = true;
        }
    }

    /**
     * With no monitor there are no listeners, so the call returns without creating one.
     */
    public final void removeListener(ActivityStateListener listener) {
        synchronized (lock) {
            if (state == null) {
                return;
            }
            ActivityLifecycleMonitor currentState = state;
            synchronized (currentState.lock) {
                currentState.listeners.remove(listener);
            }
        }
    }
}
