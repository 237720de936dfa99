/*
 * Tests small utility classes one at a time: class-triple map keys, caching iterables, text
 * splitting, gamma-aware colour blending and a Handler-backed executor. It also covers tag
 * shortening in the logger, building and comparing work constraints, transition values, a
 * status-bar view sized by insets, and reading a layout's orientation attribute. Robolectric
 * supplies the Looper, logging, API level and resources these need.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.work.NetworkType;

import cylatec.WallpaperForiphone10.util.StatusBarView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The utilities.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Test
    public void classTripleKeyFindsItsEntryByItsClasses() {
        Map<ClassTripleKey, String> map = new HashMap<>();
        // The lookup succeeds only if two keys built from the same three classes, null included,
        // have equal hash codes and are equal.
        map.put(new ClassTripleKey(String.class, Integer.class, null), "a");
        assertEquals("a", map.get(new ClassTripleKey(String.class, Integer.class, null)));
    }

    @Test
    public void classTripleKeyNeedsTheExactClassAndTheSameThirdClass() {
        ClassTripleKey key = new ClassTripleKey(String.class, Integer.class, null);
        // The empty anonymous subclass differs only in its runtime class, so equality must also
        // compare classes.
        assertNotEquals(key, new ClassTripleKey(String.class, Integer.class, null) { });
        // A null third class and Long are unequal in both directions, so equals stays symmetric
        // when one side holds null.
        assertNotEquals(key, new ClassTripleKey(String.class, Integer.class, Long.class));
        assertNotEquals(new ClassTripleKey(String.class, Integer.class, Long.class), key);
    }

    @Test
    public void cachingIteratorsReplayWhatTheSourceGaveOnce() {
        // The source iterator can be walked only once, and every iterator from source shares what
        // has been read so far.
        CachedIterable source = new CachedIterable(Arrays.asList("a", "b", "c").iterator());
        Iterator first = source.iterator();
        assertEquals("a", first.next());
        List<Object> second = new ArrayList<>();
        // The second iterator replays "a" from the cache, then pulls "b" and "c" from the source.
        source.iterator().forEachRemaining(second::add);
        assertEquals(Arrays.asList("a", "b", "c"), second);
        // The first iterator, having read one element, now gets "b" from the cache rather than the
        // exhausted source.
        assertEquals("b", first.next());
    }

    @Test
    public void textSplitterYieldsThePiecesBetweenMatches() {
        List<String> pieces = new ArrayList<>();
        // Two separators in a row give an empty piece, and so does a separator at the end:
        // "a,,bc," splits into a, empty, bc, empty.
        TextSplitter.create(c -> c == ',').split("a,,bc,").forEach(pieces::add);
        assertEquals(Arrays.asList("a", "", "bc", ""), pieces);
        assertThrows(NullPointerException.class, () -> TextSplitter.create(c -> true).split(null));
    }

    @Test
    public void gammaArgbEvaluatorBlendsColoursInLinearLight() {
        // Colour channels are blended in linear light, so halfway between black and white comes
        // out as 0xBA (186), not 0x80.
        assertEquals(0xFFBABABA, GammaArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Alpha is interpolated directly, so halfway from 0x00 to 0xFF gives 0x80.
        assertEquals(0x80000000, GammaArgbEvaluator.INSTANCE.evaluate(0.5f, 0x00000000, 0xFF000000));
    }

    @Test
    public void handlerExecutorRunsOnTheHandlersLooper() {
        List<Looper> ran = new ArrayList<>();
        new HandlerExecutor(new Handler(Looper.getMainLooper())).execute(() -> ran.add(Looper.myLooper()));
        // execute only posts the task; the main looper runs it when it is idled below.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper()), ran);
    }

    @Test
    public void loggerLogsInfoToLogcatUnderAShortTag() {
        assertSame(Logger.getInstance(), Logger.getInstance());
        // Tags are cut to 20 characters, so this 26-character name loses "Helper".
        String tag = Logger.truncateTag("WorkManagerSchedulerHelper");
        assertEquals("WorkManagerScheduler", tag);
        Logger.getInstance().info(tag, "started");
        assertEquals("started", ShadowLog.getLogsForTag(tag).get(0).msg);
    }

    /**
     * All constraints built here share an unmetered network, a max delay of 60 and one content URI
     * trigger added with the flag true; only the update delay varies.
     */
    private static WorkConstraints constraints(long updateDelay) {
        WorkConstraints.Builder builder = new WorkConstraints.Builder();
        builder.requiredNetworkType = NetworkType.UNMETERED;
        builder.triggerContentUpdateDelay = updateDelay;
        builder.triggerMaxContentDelay = 60;
        builder.contentUriTriggers.add(Uri.parse("content://media/external"), true);
        return builder.build();
    }

    @Test
    public void workConstraintsAreEqualWhenBuiltAlike() {
        WorkConstraints built = constraints(5);
        assertTrue(built.hasContentUriTriggers());
        assertEquals(built, constraints(5));
        assertEquals(built.hashCode(), constraints(5).hashCode());
        assertNotEquals(built, constraints(6));
        assertEquals(WorkConstraints.NONE, new WorkConstraints());
    }

    @Test
    public void workConstraintsBelowApi24KeepNoContentTriggers() {
        int sdk = Build.VERSION.SDK_INT;
        // Sets the reported API level to 23 to take the older path; the finally block restores it
        // so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            WorkConstraints built = constraints(5);
            assertEquals(false, built.hasContentUriTriggers());
            // Below level 24 the content trigger is dropped and both trigger delays fall back to
            // -1.
            assertEquals(-1, built.contentTriggerUpdateDelay);
            assertEquals(-1, built.contentTriggerMaxDelay);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void transitionValuesAreEqualForTheSameViewAndValues() {
        View view = new View(RuntimeEnvironment.getApplication());
        TransitionValues one = new TransitionValues(view);
        TransitionValues two = new TransitionValues(view);
        one.values.put("android:alpha", 0.5f);
        two.values.put("android:alpha", 0.5f);
        // Values are equal for the same view and the same map entries, with equal hash codes;
        // changing one value breaks equality.
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        two.values.put("android:alpha", 1f);
        assertNotEquals(one, two);
    }

    @Test
    public void statusBarViewIsAsTallAsTheTopInset() {
        StatusBarView view = new StatusBarView(RuntimeEnvironment.getApplication());
        // Only the top system-window inset is set, to 24, and the view consumes the insets.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        assertTrue(view.onApplyWindowInsets(insets).isConsumed());
        // The width is fixed at 320 and height spec 0 is UNSPECIFIED, so the measured height comes
        // from the stored top inset alone.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
        assertEquals(24, view.getMeasuredHeight());
    }

    @Test
    public void orientationAttrsReadALayoutsOrientation() {
        // A one-attribute set is resolved against ORIENTATION_ATTRS, whose index 0 is the
        // orientation entry; "vertical" maps to LinearLayout.VERTICAL.
        TypedArray array = RuntimeEnvironment.getApplication().obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.orientation, "vertical").build(), OrientationAttrs.ORIENTATION_ATTRS);
        assertEquals(LinearLayout.VERTICAL, array.getInt(0, -1));
        // Recycles the TypedArray once its value has been read.
        array.recycle();
    }
}
