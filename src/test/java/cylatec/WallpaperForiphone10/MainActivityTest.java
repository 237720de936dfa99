/*
 * Robolectric tests of MainActivity's start screen against the server that ApiServer starts. They
 * cover the promoted-apps strip loading and caching the server's list with a timestamp, and a
 * one-hour-old cache being shown unchanged. They also cover the wallpapers button opening
 * HomeActivity, back moving between the rating and exit dialogs, and share and privacy sending
 * their intents. Every test starts the server and registers Picasso's provider first. Tests named
 * "fresh…" build the activity themselves after seeding preferences.
 */
package cylatec.WallpaperForiphone10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import cylatec.WallpaperForiphone10.activities.HomeActivity;
import cylatec.WallpaperForiphone10.activities.WebActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.json.JSONArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built in launch for most tests, while "fresh" tests assign it after writing their
     * preferences.
     */
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        ApiServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The name prefix lets a test write the cache before MainActivity's onCreate reads it, so
        // renaming a test to or from "fresh…" changes when the activity starts.
        if (!name.getMethodName().startsWith("fresh")) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
    }

    @Rule
    public TestName name = new TestName();

    /**
     * Polls until the strip has children or the waits run out. Each round sleeps 100 ms so
     * background network threads can finish, then advances the main looper 300 ms so posted
     * callbacks run. With 100 waits that is about 10 s of real time. The strip is returned even if
     * still empty, leaving the assertions to fail.
     */
    private HorizontalListView strip(int waits) throws InterruptedException {
        HorizontalListView strip = activity.findViewById(R.id.more_app);
        for (int i = 0; i < waits && strip.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return strip;
    }

    private static String appName(HorizontalListView strip, int position) {
        // Reads the app_name label inside the strip's child at that position.
        return ((TextView) strip.getChildAt(position).findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void moreAppsStripShowsTheServersAppsCachedWithTheirTime() throws Exception {
        HorizontalListView strip = strip(100);
        SharedPreferences cache = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
        // Fetches the same list directly, so the assertions compare against whatever the server
        // serves rather than fixed data.
        String served = new String(new URL("https://apps.example/api/search.php?app_id=YOUR_APP_ID&category=splash")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The raw JSON text is cached verbatim under splash1_json, in the preferences file named
        // after the app_name string.
        assertEquals(served, cache.getString("splash1_json", ""));
        JSONArray apps = new JSONArray(served);
        assertEquals(apps.length(), strip.getChildCount());
        assertEquals(apps.getJSONObject(1).getString("app_name"), appName(strip, 1));
        assertFalse(cache.getString("time_of_get_app_splash", "").isEmpty());
        // A point 10 px inside the second child's left edge. The down and up events 50 ms apart
        // make a tap, whose started intent must carry that app's url as its data.
        float x = strip.getChildAt(1).getLeft() + 10;
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(apps.getJSONObject(1).getString("url"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void freshCacheIsShownWithoutARequest() throws Exception {
        // The stored time is one hour old, in the dd-MM-yyyy HH:mm:ss form the activity writes.
        // The test expects this cache to be used as it is.
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR, -1);
        String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(hourAgo.getTime());
        SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
        // commit writes synchronously, so the values are on disk before the activity is built.
        cache.edit().putString("time_of_get_app_splash", time).putString("splash1_json",
                "[{\"app_name\":\"Kept\",\"url\":\"https://apps.example/apps/kept\",\"app_img\":\"https://apps.example/api/icons/clock_faces.jpg\"}]").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only 10 waits, because the one-entry cache should appear without any network round trip.
        HorizontalListView strip = strip(10);
        assertEquals(1, strip.getChildCount());
        assertEquals("Kept", appName(strip, 0));
        // An unchanged timestamp shows that no new fetch was stored.
        assertEquals(time, cache.getString("time_of_get_app_splash", ""));
    }

    @Test
    public void wallpapersButtonOpensHomeAndFinishes() {
        // setup must already have stored an interstitial in mInterstitialAd before the button is
        // clicked.
        assertNotNull(activity.mInterstitialAd);
        activity.findViewById(R.id.wallpaper).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForRatingUntilRatedThenOffersExit() {
        // First back shows the rating dialog. "maybe" replaces it with the exit dialog and stores
        // rateus as false, and btn_no then closes the exit dialog.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.maybe).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.btn_yes));
        assertFalse(activity.getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean("rateus", true));
        exit.findViewById(R.id.btn_no).performClick();

        // Second back shows the rating dialog again. star45 opens the store page for this package
        // and stores rateus as true.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.star45).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean("rateus", false));

        // Once rated, back goes straight to the exit dialog.
        activity.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
    }

    @Test
    public void shareOffersTheInstallTextAndPrivacyOpensThePolicyOnlyOnline() {
        // share and privacy take a View argument that these calls pass as null.
        activity.share(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.hs_shareintent_installnow)));

        activity.privacy(null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Starts WebActivity from the captured intent to check that its WebView loads privacy_url.
        WebView page = Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(R.id.webView);
        assertEquals(activity.getString(R.string.privacy_url), shadowOf(page).getLastLoadedUrl());

        // With no active network, privacy starts nothing and only shows the "No Internet Access"
        // toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.privacy(null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }
}
