/*
 * Robolectric tests that drive a four-tab pager fragment, the category list, a category's
 * wallpaper grid, the newest, downloads and random tabs and the favourites tab against the server
 * that ApiServer.start launches before each test. Each test either hosts a fragment in a bare
 * AppCompatActivity or builds an activity. It then polls with waitFor until the screen reaches the
 * expected state. Expected contents are fetched from the same server with served and previews and
 * decoded with Gson, so assertions compare the screen with the server's own reply rather than with
 * fixed lists. setUp hooks the app's shared Volley queue so the URL of every finished request
 * lands in asked, which tests then search for query parameters.
 */
package cylatec.WallpaperForiphone10.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import io.realm.internal.OsObject;
import io.realm.internal.UncheckedRow;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.activities.CategoryWallpapersActivity;
import cylatec.WallpaperForiphone10.activities.HomeActivity;
import cylatec.WallpaperForiphone10.activities.PictureActivity;
import cylatec.WallpaperForiphone10.adapter.CategoryAdapter;
import cylatec.WallpaperForiphone10.adapter.MyRecyclerViewAdapter;
import cylatec.WallpaperForiphone10.model.entities.Preview;
import cylatec.WallpaperForiphone10.model.responses.PreviewsResponse;
import server.ApiServer;
import unnamed.Category;
import unnamed.FavouriteEntity;
import unnamed.FavouritesFragment;
import unnamed.RealmDatabase;
import unnamed.UrlConstants;
import unnamed.WallpaperTabsFragment;

/** The home tabs, the categories list, the category grid and the ordered grids, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GridsTest {
    /**
     * The Robolectric application, used as the context for intents, preferences, system services
     * and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Finished request URLs in finish order; synchronized because the queue's listener may append
     * from a thread other than the test's.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // Started before every test; the offline test stops it and starts it again partway
        // through.
        ApiServer.start();
        // Registers Picasso's content provider, from which Picasso takes its context, so image
        // loads made while binding rows can find it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Records each request the app's queue finishes, so tests can check the exact URLs the app
        // asked for.
        UrlConstants.getInstance(app).requestQueue.addRequestFinishedListener(request -> asked.add(request.getUrl()));
    }

    /**
     * Creates, starts and resumes an empty activity, then adds the fragment to its content view
     * with commitNow, so the fragment's views exist when this returns.
     */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Each of up to 200 rounds sleeps 50 ms so background network threads can run, then advances
     * the paused main looper by 300 ms to deliver their results and posted work; after about 10 s
     * of sleeping without success the final assert fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads the server's reply to a query directly, without going through the app, and closes the
     * stream even when reading fails.
     */
    static String served(String query) throws Exception {
        try (InputStream in = new URL(UrlConstants.baseUrl + "?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Picture ids in the order the server lists them for the query.
     */
    static List<Integer> previews(String query) throws Exception {
        return ids(new Gson().fromJson(served(query), PreviewsResponse.class).getPreviews());
    }

    /**
     * Keeps the previews' order, so lists compare in sequence as well as in content.
     */
    static List<Integer> ids(Preview[] previews) {
        List<Integer> ids = new ArrayList<>();
        for (Preview preview : previews) {
            ids.add(preview.getId());
        }
        return ids;
    }

    /**
     * Builds the grid activity through resume, with the category id as an int extra and the title
     * as a string, the same two extras the category list sends.
     */
    CategoryWallpapersActivity openCategory(int id, String title) {
        Intent intent = new Intent(app, CategoryWallpapersActivity.class).putExtra("categoryid", id).putExtra("category", title);
        return Robolectric.buildActivity(CategoryWallpapersActivity.class, intent).setup().get();
    }

    @Test
    public void tabsAreFourWithTheSecondSelected() {
        WallpaperTabsFragment fragment = new WallpaperTabsFragment();
        host(fragment);
        TabLayout tabs = fragment.tabLayout;
        // The pager opens on its second tab: the tab strip and the view pager both report position
        // 1 of 4.
        assertEquals(4, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, fragment.viewPager.getCurrentItem());
    }

    @Test
    public void categoriesAreListedAndATapOpensTheirGrid() throws Exception {
        CategoryFragment fragment = new CategoryFragment();
        AppCompatActivity activity = host(fragment);
        // The categories as the server lists them, fetched separately from the app, so the check
        // follows whatever data the server holds.
        Category[] served = new Gson().fromJson(served("action=categories"), Category[].class);
        // Waits for the full list and for row 1 to be bound, since the tap below needs its view
        // holder.
        waitFor(() -> fragment.items.size() == served.length && fragment.recyclerView.findViewHolderForAdapterPosition(1) != null);
        for (int i = 0; i < served.length; i++) {
            assertEquals(served[i].getTitle(), fragment.items.get(i).getTitle());
        }
        ((CategoryAdapter.ViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1)).thumbnailView.performClick();
        // Robolectric records the started intent instead of launching it, so its target and extras
        // can be read.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryWallpapersActivity.class.getName(), started.getComponent().getClassName());
        // The served category id is a string, but the grid receives it as an int extra.
        assertEquals(Integer.parseInt(served[1].getCategoryId()), started.getIntExtra("categoryid", 0));
        assertEquals(served[1].getTitle(), started.getStringExtra("category"));
    }

    @Test
    public void categoriesThatAreNotJsonShowTheErrorLayout() throws Exception {
        // A fresh copy in Volley's cache is delivered as the server's reply
        DiskBasedCache cache = new DiskBasedCache(new File(app.getCacheDir(), "volley"));
        // Loads the cache's index from its directory before anything is written to it.
        cache.initialize();
        Cache.Entry reply = new Cache.Entry();
        reply.data = "Not found".getBytes(StandardCharsets.UTF_8);
        // Setting both expiry times to Long.MAX_VALUE makes the entry neither expired nor due for
        // refresh, so Volley answers from the cache without contacting the server.
        reply.ttl = reply.softTtl = Long.MAX_VALUE;
        // Volley keys a GET's cache entry by its URL, so this body is delivered only for a request
        // to exactly CATEGORIES_URL.
        cache.put(UrlConstants.CATEGORIES_URL, reply);
        CategoryFragment fragment = new CategoryFragment();
        host(fragment);
        // A body that is not JSON ends in the error layout, with the loader hidden and the
        // server-down text shown.
        waitFor(() -> fragment.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.loaderContainer.getVisibility());
        assertEquals(app.getString(R.string.server_down), fragment.errorMessage.getText().toString());
    }

    @Test
    public void categoryGridShowsItsPreviewsAddsPagesAndRefreshesFromPageOne() throws Exception {
        // commit writes synchronously, so 2400 is stored before the activity reads RESOLUTION, and
        // the request check below finds it as the quality parameter.
        app.getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putInt("RESOLUTION", 2400).commit();
        CategoryWallpapersActivity activity = openCategory(2, "City");
        // The first 24 previews of category 2 as the server gives them; the grid's first load must
        // match this page exactly.
        List<Integer> all = previews("action=previews&type=ico_v&limit=24&page=1&category=2");
        waitFor(() -> activity.adapter.getItemCount() > 0);
        assertEquals(all, ids(activity.adapter.previews.toArray(new Preview[0])));
        assertEquals("City", activity.getSupportActionBar().getTitle());
        // The app's request carries the category and ends with the stored resolution as its
        // quality.
        assertTrue(asked.stream().anyMatch(url -> url.contains("category=2") && url.endsWith("&quality=2400")));

        // With three a page, the pages after the first are asked for near the end and added after it
        activity.pageSize = 3;
        activity.onRefresh();
        // Waits until the pages appended one after another add up to the same total; the check
        // below requires them to equal the single page of 24 in order.
        waitFor(() -> activity.adapter.getItemCount() == all.size());
        assertEquals(all, ids(activity.adapter.previews.toArray(new Preview[0])));
        assertEquals(3, activity.page);
        // A second refresh resets the counter to 1 and empties the adapter before any reply
        // arrives, so both checks run synchronously.
        activity.onRefresh();
        assertEquals(1, activity.page);
        assertEquals(0, activity.adapter.getItemCount());
        waitFor(() -> activity.adapter.getItemCount() == all.size()
                && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);

        // Tapping row 1 starts the picture screen with that position, the file name at the end of
        // the preview's URL as its id, and the adapter's JSON of the whole list; a URL ending in
        // /ico_v/5.jpg would give the id 5.jpg.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("current_position", 0));
        String url = activity.adapter.previews.get(1).getUrl();
        assertEquals(url.substring(url.lastIndexOf('/') + 1), started.getStringExtra("id"));
        assertEquals(activity.adapter.json, started.getStringExtra("previews"));
    }

    @Test
    public void orderedTabsShowTheServersPreviewsInTheirOrder() throws Exception {
        String[] orders = {"newest", "downloads", "random"};
        // The recent and random tabs are PopularFragment subclasses; each is paired by index with
        // the order string it should request.
        PopularFragment[] fragments = {new RecentFragment(), new PopularFragment(), new RandomFragment()};
        for (int i = 0; i < 3; i++) {
            PopularFragment fragment = fragments[i];
            host(fragment);
            // 24 is the limit each tab asks for, so the test waits for a full first page.
            waitFor(() -> fragment.adapter.getItemCount() == 24);
            List<Integer> shown = ids(fragment.adapter.previews.toArray(new Preview[0]));
            String query = "action=previews&type=ico_v&limit=24&category=0&order=" + orders[i];
            // Copied into a local because the lambda below cannot capture the changing loop index.
            String order = orders[i];
            assertTrue(asked.stream().anyMatch(url -> url.contains("category=0") && url.contains("order=" + order)));
            if (i < 2) {
                // The newest and downloads orders are fixed, so the tab's first page equals the
                // server's page 1.
                assertEquals(previews(query + "&page=1"), shown);
            } else {
                // page 2 follows the shuffle page 1 was cut from, so together they hold every picture once
                HashSet<Integer> every = new HashSet<>(shown);
                every.addAll(previews(query + "&page=2"));
                // All of category 0 in one page of up to 99; with 32 pictures and 24 of them
                // shown, page 2 must supply the other 8.
                assertEquals(new HashSet<>(previews("action=previews&type=ico_v&limit=99&page=1&category=0")), every);
                assertEquals(32, every.size());
            }
        }
    }

    @Test
    public void offlineOrFailedLoadsShowTheErrorLayoutAndRetryReloads() throws Exception {
        // Keeps the current network so it can be restored, then reports that no network is active.
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo network = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        CategoryWallpapersActivity grid = openCategory(1, "Nature");
        // Checked right after setup without waiting, because the missing connection is detected
        // before any request is made.
        assertEquals(View.VISIBLE, grid.errorLayout.getVisibility());
        assertEquals(app.getString(R.string.message_error_connection), grid.errorMessage.getText().toString());
        // Restoring the network and tapping retry loads the grid and hides the error layout.
        connectivity.setActiveNetworkInfo(network);
        grid.findViewById(R.id.error_button_retry).performClick();
        waitFor(() -> grid.adapter.getItemCount() > 0);
        assertEquals(View.GONE, grid.errorLayout.getVisibility());

        // start returns the server object, which is stopped at once, so requests fail until it is
        // started again.
        ApiServer.start().stop();
        CategoryFragment categories = new CategoryFragment();
        host(categories);
        PopularFragment popular = new PopularFragment();
        host(popular);
        // The grid built earlier reloads against the stopped server, alongside the two freshly
        // hosted fragments.
        grid.onRefresh();
        waitFor(() -> categories.errorLayout.getVisibility() == View.VISIBLE && popular.errorLayout.getVisibility() == View.VISIBLE
                && grid.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.server_down), popular.errorMessage.getText().toString());
        ApiServer.start();
        // Each screen has its own retry button: a field on the category fragment, a button inside
        // the tab's error layout, and a view found by id on the activity.
        categories.retryButton.performClick();
        popular.errorLayout.findViewById(R.id.error_button_retry).performClick();
        grid.findViewById(R.id.error_button_retry).performClick();
        // Waits for all three screens to load again after the restart.
        waitFor(() -> categories.items.size() > 0 && popular.adapter.getItemCount() > 0 && grid.adapter.getItemCount() > 0);
        assertEquals(View.GONE, categories.errorLayout.getVisibility());
        assertEquals(View.GONE, popular.errorLayout.getVisibility());
    }
    // As PictureActivity.toggleFavourite adds one
    static void addFavourite(RealmDatabase db, int id, long time) {
        // Writes a favourite inside a Realm write transaction; the id as a string is the primary
        // key, and time decides its place in the newest-first list.
        db.sharedRealm.beginTransaction();
        UncheckedRow row = OsObject.createWithPrimaryKey(db.schema.getTable(FavouriteEntity.class), String.valueOf(id));
        // Column indices must be loaded before their info is read for the new object.
        db.schema.loadColumnIndices();
        FavouriteEntity favourite = db.configuration.schemaMediator.newInstance(FavouriteEntity.class, db, row,
                db.schema.columnIndices.getColumnInfo(FavouriteEntity.class), true, Collections.emptyList());
        favourite.setTitle("t" + id);
        favourite.setUrl(UrlConstants.imageBaseUrl + "/ico_v/" + id + ".jpg");
        favourite.setDate(time);
        db.sharedRealm.commitTransaction();
    }

    FavouritesFragment openFavourites(HomeActivity home) {
        // Taps the favourites menu item, then idles the main looper so the fragment transaction
        // runs before the fragment is looked up.
        home.onMenuClick(home.findViewById(R.id.navFav));
        shadowOf(Looper.getMainLooper()).idle();
        return (FavouritesFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void favouritesShowNewestFirstOrTheEmptyMessageAndATapOpensThePicture() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Before any favourite is stored, the tab shows the empty message and the empty image.
        FavouritesFragment empty = openFavourites(home);
        assertEquals(app.getString(R.string.message_favourites_empty), empty.emptyMessage.getText().toString());
        assertEquals(View.VISIBLE, empty.emptyImage.getVisibility());

        RealmDatabase db = RealmDatabase.getDefaultInstance();
        // Times 1000, 3000 and 2000 should list newest first as 102, 103, 101.
        addFavourite(db, 101, 1000L);
        addFavourite(db, 102, 3000L);
        addFavourite(db, 103, 2000L);
        // Back from the picture screen, the same tab reloads and hides the empty message
        controller.pause().resume();
        // The same fragment instance clears its message text and hides the image.
        assertEquals("", empty.emptyMessage.getText().toString());
        assertEquals(View.GONE, empty.emptyImage.getVisibility());
        FavouritesFragment fragment = openFavourites(home);
        // Once row 2 is bound, all three favourites are shown.
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(2) != null);
        MyRecyclerViewAdapter adapter = (MyRecyclerViewAdapter) fragment.recyclerView.getAdapter();
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            shown.add(((FavouriteEntity) adapter.getItem(i)).getId());
        }
        assertEquals(List.of(102, 103, 101), shown);
        assertEquals(View.GONE, fragment.emptyImage.getVisibility());

        // Row 1 is favourite 103, so its file name 103.jpg is sent as the id.
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started;
        // Activities started earlier are skipped until the picture screen's intent comes up.
        do {
            started = shadowOf(home).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(PictureActivity.class.getName()));
        assertEquals(1, started.getIntExtra("current_position", 0));
        assertEquals("103.jpg", started.getStringExtra("id"));
        assertEquals(adapter.json, started.getStringExtra("previews"));
    }
}
