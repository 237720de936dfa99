package unnamed;

import cylatec.WallpaperForiphone10.activities.HomeActivity;

/**
 * Shows HomeActivity's interstitial once, if it has loaded by the time this runs.
 */
public class DelayedTask implements Runnable {
    private final HomeActivity activity;

    public DelayedTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!HomeActivity.interstitialShown && activity.interstitialAd != null) {
            HomeActivity.interstitialShown = true;
            activity.interstitialAd.show(activity);
        }
    }
}
