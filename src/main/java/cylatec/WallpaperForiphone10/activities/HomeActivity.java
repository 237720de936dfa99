/*
 * Hosts the main screen: a toolbar with a navigation drawer, and a frame whose fragment is swapped
 * by replaceFragment. onCreate calls AdsInitializer, starts loading an interstitial, wires the
 * drawer toggle, schedules a DelayedTask two seconds later and shows WallpaperTabsFragment. Drawer
 * entries call onMenuClick, which closes the drawer and then either swaps the fragment or opens
 * another screen or app through an intent.
 */
package cylatec.WallpaperForiphone10.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import cylatec.WallpaperForiphone10.MainActivity;
import cylatec.WallpaperForiphone10.R;

import unnamed.AdRequest;
import unnamed.AdsInitializer;
import unnamed.DelayedTask;
import unnamed.FavouritesFragment;
import unnamed.InitializationListener;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialLoadCallback;
import unnamed.WallpaperTabsFragment;

public class HomeActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    /**
     * Shown on a Home selection only when non-null; nothing in this class assigns it.
     */
    public InterstitialAd interstitialAd;
    public static boolean interstitialShown;


    /**
     * Replaces whatever fragment is in frame_layout. Commit is asynchronous, so the new fragment
     * is attached after this method returns.
     */
    public void replaceFragment(Fragment fragment) {
        this.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }


    /**
     * Back closes an open drawer first. Otherwise it starts MainActivity and finishes this
     * activity instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            startActivity(new Intent(HomeActivity.this, MainActivity.class));
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The completion callback is empty, so nothing waits for initialisation before the
        // interstitial load below starts.
        AdsInitializer.initialize(this, new InitializationListener() {
            @Override
            public void onInitializationComplete( InitializationStatus initStatus) {
            }
        });
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        {
            // Uses the interstitial ad unit id from resources; the load result goes to
            // InterstitialLoadCallback.
            InterstitialAd.load(this, this.getString(R.string.AdMob_InterstitialAd), adRequest,
                    new InterstitialLoadCallback(this));
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);

        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registered as the drawer listener, the toggle follows the drawer's movement on the
        // toolbar's navigation icon.
        drawerLayout.setDrawerListener(drawerToggle);

        // Puts the toggle in its open (1.0) or closed (0.0) state to match the drawer at startup.
        // Recorded once, so the missing navigation button is noted only the first time.
        drawerToggle.syncState();

        // The Handler is created on the main thread in onCreate, so DelayedTask runs there 2000 ms
        // later.
        new Handler().postDelayed(new DelayedTask(this), 2000);
        replaceFragment(new WallpaperTabsFragment());

        new Dialog(this);
    }




    /**
     * Click target for the drawer entries, chosen by view id. Ids that are not listed do nothing,
     * but the drawer still closes first.
     */
    public void onMenuClick(View view) {

        drawerLayout.closeDrawer(GravityCompat.START);
        switch (view.getId()) {

            case R.id.navHome:
                this.replaceFragment(new WallpaperTabsFragment());
                // Home also shows the interstitial if one has been assigned.
                if (interstitialAd != null) {

                    interstitialAd.show(this);
                }
                break;


            case R.id.navFav:

                this.replaceFragment(new FavouritesFragment());
                break;

            case R.id.navFeedback:

                String mail = "feedback@developer.example";
                String uriText = "mailto:" + mail + "?subject=Feedback (Black Wallpapers)";
                Uri emailUri = Uri.parse(uriText);
                // ACTION_VIEW with a mailto URI needs a mail app; without one, the exception
                // becomes a toast.
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    emailIntent.setData(emailUri);
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "There are no email applications installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.navShare:
                String title = getString(R.string.app_name);
                String link = "https://play.google.com/store/apps/details?id=com.hdw.blackwallpapers";
                String text = "Hey! Checkout this awesome black wallpapers app";
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, text + " " + link);
                i.putExtra(Intent.EXTRA_TITLE, title);
                // Wrapping the intent in a chooser lets the user pick the target app for the
                // plain-text share.
                startActivity(Intent.createChooser(i, "Share this app:"));
                break;
            case R.id.navRate:
                // The store page URL is built from this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
                break;

            case R.id.navSettings:
                Intent intent = new Intent(HomeActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }


}
