/*
 * Tests ActivityTracker's setup and listener handling. init registers lifecycle callbacks on the
 * application once, however often it is called, and getActivity then follows the activity
 * Robolectric creates. Listeners added before init stay on the same monitor. A context whose
 * application context is not an Application leaves the tracker uninitialised but still ready for a
 * later init.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    /**
     * Counts the application's registered lifecycle callbacks by reading Android's private list
     * through reflection, since Application offers no getter for it.
     */
    private static int registeredCallbacks(Application app) throws Exception {
        Field f = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        f.setAccessible(true);
        return ((List<?>) f.get(app)).size();
    }

    @Test
    public void registersOnceAndFollowsTheActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker tracker = new ActivityTracker();
        int before = registeredCallbacks(app);
        tracker.init(app);
        // The second init must not register again, so the count rises by exactly one.
        tracker.init(app);
        assertEquals(before + 1, registeredCallbacks(app));
        assertSame(app, tracker.getContext());
        assertNull(tracker.getActivity());

        // Setting up an activity runs its lifecycle callbacks, after which the tracker reports
        // that activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, tracker.getActivity());
    }

    @Test
    public void keepsListenersAddedBeforeInit() {
        ActivityTracker tracker = new ActivityTracker();
        ActivityStateListener listener = new ActivityStateListener() { };
        tracker.addListener(listener);
        // addListener has already created the monitor; init must keep it rather than replace it
        // and lose the listener.
        ActivityLifecycleMonitor monitor = tracker.state;
        tracker.init(RuntimeEnvironment.getApplication());
        assertSame(monitor, tracker.state);
        assertEquals(List.of(listener), monitor.listeners);
        tracker.removeListener(listener);
        assertTrue(monitor.listeners.isEmpty());
    }

    @Test
    public void aContextWithNoApplicationLeavesItUninitialised() {
        // A wrapper that returns itself as its application context, so init gets no Application
        // from it.
        Context plain = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        ActivityTracker tracker = new ActivityTracker();
        tracker.init(plain);
        assertFalse(tracker.initialized);
        assertNull(tracker.state);
        // The failed init does not block a later one made with a real application.
        tracker.init(RuntimeEnvironment.getApplication());
        assertTrue(tracker.initialized);
    }
}
