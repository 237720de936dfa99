/*
 * Walks HomeActivity's navigation drawer in a single test. It checks the startup interstitial
 * flag, fragment swaps in frame_layout, the share, rate, settings and feedback intents, the
 * quality setting's round trip through preferences, and back behaviour with the drawer open and
 * then closed.
 */
package cylatec.WallpaperForiphone10.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import cylatec.WallpaperForiphone10.MainActivity;
import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.util.NDSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FavouritesFragment;
import unnamed.WallpaperTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    /**
     * Clicks the view, then lets 300 ms of main-looper time pass so the fragment transaction
     * commits. Returns whatever fragment now sits in frame_layout.
     */
    private Object click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsDoTheirActionsAndBackClosesTheDrawerFirst() {
        // interstitialShown is static, so it is reset before building the activity. It must be
        // true once 2 s of looper time have run.
        HomeActivity.interstitialShown = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(HomeActivity.interstitialShown);

        assertTrue(click(R.id.navFav) instanceof FavouritesFragment);
        assertTrue(click(R.id.navHome) instanceof WallpaperTabsFragment);
        click(R.id.navShare);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(R.id.navRate);
        assertTrue(next().getDataString().endsWith("id=" + home.getPackageName()));

        click(R.id.navSettings);
        Intent settings = next();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Selecting position 2 of the quality spinner must store 3200 under RESOLUTION. A second
        // SettingActivity then has to restore position 2 from that stored value.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        ((NDSpinner) setting.findViewById(R.id.quality_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3200, setting.getSharedPreferences("preference", 0).getInt("RESOLUTION", 0));
        setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals(2, ((NDSpinner) setting.findViewById(R.id.quality_spinner)).getSelectedItemPosition());

        // checkActivities(true) makes starting an activity that nothing resolves fail, so feedback
        // ends in the no-email-app toast.
        shadowOf(home.getApplication()).checkActivities(true);
        click(R.id.navFeedback);
        assertEquals("There are no email applications installed.", ShadowToast.getTextOfLatestToast());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only starts closing it and the activity stays. Once closed, a
        // second back starts MainActivity and finishes HomeActivity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the slide moves on drawn frames, which this host does not draw
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
