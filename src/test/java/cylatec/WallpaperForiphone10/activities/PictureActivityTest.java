/*
 * Robolectric tests of PictureActivity, each opened the way the grids open it:
 * startPictureActivity with a preview list as JSON, against the server ApiServer starts. They
 * cover paging and image caching, download with the server's count, applying a home wallpaper, and
 * sharing the cached file. They also cover the info dialog (including a server that stays silent),
 * likes, permission requests, a refused download and the reward snackbar. The server starts once
 * per class, and background work is awaited by polling with waitFor.
 */
package cylatec.WallpaperForiphone10.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.model.entities.Preview;
import server.ApiServer;
import unnamed.AppUtils;
import unnamed.SizeFormatter;
import unnamed.UrlConstants;

/** The picture screen, opened as the grids open it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
// With Conscrypt first among the providers, the JDK's TLS (the server's and the downloads') fails to start.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PictureActivityTest {
    /**
     * Granted or denied per test to steer which path download and apply take.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Application app;
    private PictureActivity activity;
    /**
     * Set by open from the same JSON handed to the activity, so index i matches page i.
     */
    private Preview[] previews;

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Per test, Picasso's provider is registered and external storage is reported as mounted,
        // since downloads write there.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // lastDownloadCount is static, so it is zeroed to keep an earlier test's count from
        // satisfying waitFor.
        PictureActivity.lastDownloadCount = 0;
    }

    @Test
    public void swipingShowsTheNextPreviewAndCachesItsFullImage() throws Exception {
        open(serverPreviews(), 0);
        // Moving to page 1 makes it the current preview. A non-empty file under that preview's
        // name shows its full image was loaded and cached.
        activity.viewPager.setCurrentItem(1);
        assertEquals(previews[1].getId(), activity.getCurrentPreview().getId());
        File cached = new File(AppUtils.getCacheDirectory(activity), name(previews[1]));
        waitFor(() -> cached.length() > 0);
    }

    @Test
    public void downloadSavesTheOriginalAndCountsIt() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        open(serverPreviews(), 0);
        // The download runs off the main thread and is done once lastDownloadCount has been set
        // from the server's reply.
        activity.downloadButton.performClick();
        waitFor(() -> PictureActivity.lastDownloadCount > 0);
        // The original is saved as "orsrc" plus the file name in the storage directory named by
        // directory_name. Its length must equal the bytes served at the orsrc URL.
        File saved = new File(AppUtils.getStorageDirectory(activity.getString(R.string.directory_name)), "orsrc" + name(previews[0]));
        assertEquals(fetch(original(previews[0]), null).length, saved.length());
        assertEquals(activity.getString(R.string.downloaded), ShadowToast.getTextOfLatestToast());
        // The local download counter in the "preference" file goes from 0 to 1.
        assertEquals(1, activity.preference.sharedPreferences.getInt("PREF_DOWNLOAD_COUNT", 0));
        // The server counted it: the next count it gives is one more.
        assertEquals(PictureActivity.lastDownloadCount + 1, count(previews[0]));
    }

    @Test
    public void applyToHomeSetsTheWallpaper() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        open(serverPreviews(), 0);
        // setButton opens a choice dialog, and txt_home picks the home screen.
        activity.setButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_home).performClick();
        // A one-element array lets the lambda keep the intent it found while polling.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SetWallpaperActivity.class.getName(), started[0].getComponent().getClassName());
        // create alone must set the system wallpaper, show wallpaper_set and finish the activity.
        SetWallpaperActivity setter = Robolectric.buildActivity(SetWallpaperActivity.class, started[0]).create().get();
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(app.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        assertTrue(setter.isFinishing());
    }

    @Test
    public void shareSendsTheCachedImage() throws Exception {
        open(serverPreviews(), 0);
        // Share works from the cached JPEG, so the test waits for it. The EXTRA_STREAM URI must be
        // the file provider's cache path with that file name.
        File cached = new File(AppUtils.getCacheDirectory(activity), name(previews[0]));
        waitFor(() -> cached.length() > 0);
        activity.shareButton.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.example.wallpapers.fileprovider/cache/" + name(previews[0]), uri.toString());
    }

    @Test
    public void infoShowsResolutionAndSize() throws Exception {
        open(serverPreviews(), 0);
        activity.infoButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expected values come from the api's info action. The ratio reads height then width. The
        // size is SI-formatted from the original's byte count, e.g. 2 500 000 bytes gives exp 2,
        // prefix M, "2.5 MB".
        JsonObject size = JsonParser.parseString(new String(fetch(UrlConstants.apiUrl + "?action=info&id="
                + previews[0].getId(), null))).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(size.get("height") + " x " + size.get("width") + " px", text(dialog.findViewById(R.id.tvRatio)));
        assertEquals(SizeFormatter.format(fetch(original(previews[0]), null).length, true), text(dialog.findViewById(R.id.tvSize)));
    }

    @Test
    public void infoOnAServerThatDoesNotAnswerLeavesTheScreenFree() throws Exception {
        open(serverPreviews(), 0);
        // The pages' images are in before the server goes silent
        File cache = AppUtils.getCacheDirectory(activity);
        // Both pages' images are awaited so no image load is still pending when the server is
        // replaced.
        waitFor(() -> new File(cache, name(previews[0])).length() > 0 && new File(cache, name(previews[1])).length() > 0);
        // Stops the server, then binds a plain socket on port 443 of apps.example's address that
        // accepts connections and never answers. After 2 s the thread closes it and starts the
        // server again.
        ApiServer.start().stop();
        ServerSocket silent = new ServerSocket(443, 50, InetAddress.getByName("apps.example"));
        Thread answer = new Thread(() -> {
            try {
                Thread.sleep(2000);
                silent.close();
                ApiServer.start();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        answer.start();
        long start = System.nanoTime();
        activity.infoButton.performClick();
        long took = System.nanoTime() - start;
        answer.join();
        // The click must return within 1 s while the server is silent, so the info request cannot
        // run on the main thread. Once the server is back, progressLayout must end up hidden.
        assertTrue(took < 1_000_000_000L);
        waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);
    }

    @Test
    public void likeAddsTheFavouriteUnlikeRemovesItAndTheButtonFollowsThePage() throws Exception {
        open(serverPreviews(), 0);
        int id = previews[0].getId();
        activity.likeButton.performClick();
        assertNotNull(activity.findFavourite(id));
        // Each page change updates the like button, so it shows page 1 as not liked and page 0 as
        // liked again.
        activity.viewPager.setCurrentItem(1);
        assertFalse(activity.likeButton.isLiked());
        activity.viewPager.setCurrentItem(0);
        assertTrue(activity.likeButton.isLiked());
        // A second click on a liked page removes the favourite and clears the button.
        activity.likeButton.performClick();
        assertNull(activity.findFavourite(id));
        assertFalse(activity.likeButton.isLiked());
    }

    @Test
    public void withoutPermissionDownloadAndApplyAskForItWithTheirCodes() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        open(serverPreviews(), 0);
        activity.downloadButton.performClick();
        // Without the storage permission, download requests it with code 1001, and apply to home
        // with code 1000.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.setButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_home).performClick();
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aDownloadTheServerRefusesEndsInDownloadCanceled() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // A single preview pointing at an image path the server refuses.
        open("[{\"id\":999999,\"url\":\"" + UrlConstants.imageBaseUrl + "/ico_v/missing.jpg\"}]", 0);
        activity.downloadButton.performClick();
        waitFor(() -> app.getString(R.string.download_canceled).equals(ShadowToast.getTextOfLatestToast()));
        // The refused download leaves the count at 0, closes the progress dialog and leaves no
        // file behind.
        assertEquals(0, activity.preference.sharedPreferences.getInt("PREF_DOWNLOAD_COUNT", 0));
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(new File(AppUtils.getStorageDirectory(activity.getString(R.string.directory_name)), "orsrcmissing.jpg").exists());
    }

    @Test
    public void aRecentRewardGivesTheSnackbarInsteadOfTheToast() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // A reward_time of now makes the finished download confirm with a snackbar, and no toast
        // at all.
        app.getSharedPreferences("preference", 0).edit().putLong("reward_time", System.currentTimeMillis()).commit();
        open(serverPreviews(), 0);
        activity.downloadButton.performClick();
        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.downloaded), text(activity.findViewById(R.id.snackbar_text)));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Starts the screen as the grids do, with the previews as JSON. */
    private void open(String previewsJson, int position) {
        // Parsed with Gson so the tests can compare ids and URLs with what the activity shows.
        previews = new Gson().fromJson(previewsJson, Preview[].class);
        // A bare Activity acts as the caller. The intent it would have started is captured and
        // used to build PictureActivity.
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        PictureActivity.startPictureActivity(grid, previews[position].getUrl(), previewsJson, position);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        activity = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
    }

    private static String serverPreviews() throws IOException {
        // Asks for three ico_v previews from page 1. The reply is an object whose "previews" array
        // is passed on as JSON text, and tests index previews[0] and previews[1], so at least two
        // must come back.
        String reply = new String(fetch(UrlConstants.baseUrl + "?action=previews&type=ico_v&limit=3&page=1&category=0", null));
        return JsonParser.parseString(reply).getAsJsonObject().get("previews").toString();
    }

    private static String name(Preview preview) {
        // The text after the last '/', e.g. ".../ico_v/a.jpg" gives "a.jpg".
        return preview.getUrl().substring(preview.getUrl().lastIndexOf('/') + 1);
    }

    private static String original(Preview preview) {
        return UrlConstants.imageBaseUrl + "/orsrc/" + name(preview);
    }

    private static int count(Preview preview) throws IOException {
        // POSTs the preview's id to apiUrl and parses the trimmed reply as the server's download
        // count.
        return Integer.parseInt(new String(fetch(UrlConstants.apiUrl, "id=" + preview.getId())).trim());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** GET, or POST of the form when one is given. */
    private static byte[] fetch(String url, String form) throws IOException {
        // Supplying a form makes setDoOutput turn the request into a POST. The body uses the
        // platform default charset. getInputStream throws IOException on an error status.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes());
        }
        try (InputStream input = connection.getInputStream()) {
            return input.readAllBytes();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks once before idling, then runs up to 100 rounds of 300 ms looper time plus a 20 ms
        // sleep. That is about 2 s of real time and 30 s of looper time before the test fails.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(20);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }
}
