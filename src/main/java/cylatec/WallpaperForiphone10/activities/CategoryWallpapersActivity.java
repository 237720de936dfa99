/*
 * Shows a grid of wallpaper previews for the category named in the launching intent, fetched as
 * JSON through Volley and parsed with Gson into PreviewsResponse. onCreate sizes the grid cells
 * from the screen width and orientation, wires the adapter, layout manager, scroll listener and
 * pull-to-refresh, then sends the first request through loadUrl. Pull-to-refresh and the retry
 * button go through loadPreviews instead, which resets to page 1. Both build the URL with
 * buildParams and buildQuery, add a quality parameter from shared preferences, and queue the
 * request on the shared request queue. Successes reach responseListener and failures reach
 * onErrorResponse, and both switch the same loader, list, error layout and swipe views through
 * setViewVisible.
 */
package cylatec.WallpaperForiphone10.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.adapter.HomeGridAdapter;
import cylatec.WallpaperForiphone10.model.enums.PREVIEW_TYPE;
import cylatec.WallpaperForiphone10.model.responses.PreviewsResponse;

import unnamed.CategoryScrollListener;
import unnamed.EndlessScrollListener;
import unnamed.GridItemListener;
import unnamed.NetworkUtils;
import unnamed.SpanSizeHelper;
import unnamed.UrlConstants;
import unnamed.UrlUtils;

/**
 * The activity is its own refresh listener and Volley error listener, so both the swipe gesture
 * and every failed request end up in methods of this class.
 */
@SuppressLint("WrongConstant")
public class CategoryWallpapersActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {

    //Views
    public RecyclerView recyclerView;
    public HomeGridAdapter adapter;
    public EndlessScrollListener scrollListener;
    public LinearLayout loaderContainer;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorLayout;
    public TextView errorMessage;
    public ProgressBar bottomProgress;

    //Variables
    public CharSequence searchText;
    public PREVIEW_TYPE previewType;
    /**
     * Number of previews asked for per request, sent as the limit parameter.
     */
    public int pageSize = 24;
    /**
     * Page number sent with each request; restored from saved state in onCreate (default 1) and
     * reset to 1 by loadPreviews.
     */
    public int page;
    /**
     * Taken from the categoryid intent extra, 0 when absent, and sent as the category parameter.
     */
    public int categoryId;
    /**
     * Cell size in pixels including half a gap on each side, computed once in onCreate and handed
     * to the adapter.
     */
    public int itemWidth, itemHeight;
    public int orientation;

    /**
     * One Gson instance shared by every instance of this activity for parsing responses.
     */
    public static final Gson jsonParser = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wallpapers);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        categoryId = getIntent().getIntExtra("categoryid", 0);
        String category = getIntent().getStringExtra("category");
        Bundle state = savedInstanceState != null ? savedInstanceState : new Bundle();

        // Orientation picks both the preview type requested and the cell aspect ratio below, so
        // the two always match each other.
        orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            previewType = PREVIEW_TYPE.ICO_H;
        } else {
            previewType = PREVIEW_TYPE.ICO_V;
        }

        // Without a saved state the empty bundle yields page 1 and no search text.
        page = state.getInt("page", 1);
        searchText = state.getCharSequence("text", null);
        state.getBoolean("opened", false);

        Resources resources = getResources();
        int columnCount = resources.getInteger(R.integer.columns_count);

        DisplayMetrics metrics = resources.getDisplayMetrics();
        int itemSpaceHalf = resources.getDimensionPixelSize(R.dimen.half_side_padding);
        // Horizontal space that is not item content: both outer side paddings plus half a gap per
        // column. With 3 columns, side_padding 16 px, half_side_padding 8 px and a 1080 px screen,
        // gaps are 32+24=56 and the item width is (1080-56)/3 = 341 after integer division.
        int gapsWidth = 2 * resources.getDimensionPixelSize(R.dimen.side_padding) + itemSpaceHalf * columnCount;
        int singleItemWidth = (metrics.widthPixels - gapsWidth) / columnCount;
        // Landscape cells are 16:9 wide and portrait cells 9:16 tall; for a 341 px width that
        // gives 191 or 606 px, rounded down by integer division.
        int singleItemHeight = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? singleItemWidth * 9 / 16
                : singleItemWidth * 16 / 9;
        // Half a gap is added back on both sides, so the example cell becomes 357 x 622 px in
        // portrait.
        this.itemWidth = singleItemWidth + itemSpaceHalf * 2;
        this.itemHeight = singleItemHeight + itemSpaceHalf * 2;

        //error messages
        errorLayout = findViewById(R.id.layout_error_connection);
        Button errorButtonRetry = findViewById(R.id.error_button_retry);
        errorMessage = findViewById(R.id.error_message);
        // The error text is set now while the layout is hidden, so a later reveal that sets no new
        // message still shows text matching the connection state at startup.
        if (NetworkUtils.isOnline(this)) {

            errorMessage.setText(getString(R.string.server_down));

        } else {

            errorMessage.setText(getString(R.string.message_error_connection));
        }

        setViewVisible(errorLayout, false);
        // Retry reuses loadPreviews, so it restarts at page 1 and clears the grid.
        errorButtonRetry.setOnClickListener(v -> loadPreviews());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // show loader while content is loading
        loaderContainer = findViewById(R.id.loader_container);

        // init adapter
        recyclerView = findViewById(R.id.recycler_grid);

        bottomProgress = findViewById(R.id.progressBottom);
        bottomProgress.setVisibility(View.GONE);
        adapter = new HomeGridAdapter(this, this.itemWidth, this.itemHeight, new GridItemListener(this));
        recyclerView.setAdapter(adapter);

        // set grid layout
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.columns_count));
        layoutManager.setInitialPrefetchItemCount(12);
        layoutManager.setSpanSizeLookup(new SpanSizeHelper(this));

        recyclerView.setLayoutManager(layoutManager);

        scrollListener = new CategoryScrollListener(this, layoutManager);
        scrollListener.visibleThreshold = 9;
        recyclerView.addOnScrollListener(scrollListener);
        // The list stays hidden until a response with previews makes it visible.
        setViewVisible(recyclerView, false);

        // Add PullToRefresh support
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        setViewVisible(swipeRefresh, true);
        swipeRefresh.setOnRefreshListener(this);

        // First load. The preview type is the lowercased enum name (ICO_V becomes ico_v). Unlike
        // loadPreviews, this keeps the restored page instead of resetting it to 1.
        String query = buildQuery(buildParams(previewType.name().toLowerCase(), pageSize, page, categoryId));
        String url = String.format("%s?%s", UrlConstants.baseUrl, query);
        adapter.clearPreviews();
        setViewVisible(loaderContainer, true);
        bottomProgress.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
        // loadUrl adds the quality parameter and sends the request.
        loadUrl(url, responseListener);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.menu_background), getResources().getColor(R.color.gradient_center));
        // Distance in pixels, so only a short pull is needed to start a refresh.
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back key; returning true marks the item as handled.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a GET for the given URL to the shared Volley queue with the given listener, and errors
     * go to onErrorResponse. When offline it sends nothing: the loaders are hidden and the error
     * layout, with a message and a toast, replaces the list.
     */
    public final void loadUrl(String url, Response.Listener<String> responseListener) {

        if (NetworkUtils.isOnline(this)) {

            final SharedPreferences pref = this.getSharedPreferences("preference", Context.MODE_PRIVATE);
            // A stored RESOLUTION of 2400 or 3200 adds a matching quality parameter; any other
            // value, including the default 0, leaves the URL unchanged.
            int size = pref.getInt("RESOLUTION", 0);
            if (size == 2400) {

                url = UrlUtils.appendQuery(url, "&quality=2400");

            } else if (size == 3200) {

                url = UrlUtils.appendQuery(url, "&quality=3200");

            }

            StringRequest request = new StringRequest(Request.Method.GET, url, responseListener, this);
            // drop any cached copy so the request always hits the server
            Cache cache = UrlConstants.getInstance(this).requestQueue.getCache();
            // The cast requires the shared queue's cache to be a DiskBasedCache. Passing true to
            // invalidate fully expires the entry, so it cannot be served in place of a network
            // response.
            String cacheKey = request.getCacheKey();
            ((DiskBasedCache) cache).invalidate(cacheKey, true);
            // 20 s timeout and one retry. Volley adds the timeout times the multiplier on each
            // retry, so the second attempt may wait 40 s.
            request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 1, 1.0f));
            UrlConstants.getInstance(this).requestQueue.add(request);

        } else {

            bottomProgress.setVisibility(View.GONE);
            setViewVisible(loaderContainer, false);
            setViewVisible(errorLayout, true);
            setViewVisible(swipeRefresh, false);

            if (NetworkUtils.isOnline(this)) {

                errorMessage.setText(getString(R.string.server_down));
                Toast.makeText(this, R.string.server_downT, Toast.LENGTH_SHORT).show();

            } else {

                errorMessage.setText(getString(R.string.message_error_connection));

                Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Reloads the category from page 1. It builds the URL the same way onCreate does and clears
     * the grid and shows the full-screen loader before sending. When offline it falls back to the
     * same error display as loadUrl.
     */
    public final void loadPreviews() {

        if (NetworkUtils.isOnline(this)) {

            page = 1;
            setViewVisible(errorLayout, false);
            String query = buildQuery(buildParams(previewType.name().toLowerCase(), pageSize, page, categoryId));
            String url = String.format("%s?%s", UrlConstants.baseUrl, query);

            final SharedPreferences pref = this.getSharedPreferences("preference", Context.MODE_PRIVATE);
            int size = pref.getInt("RESOLUTION", 0);
            if (size == 2400) {

                url = UrlUtils.appendQuery(url, "&quality=2400");

            } else if (size == 3200) {

                url = UrlUtils.appendQuery(url, "&quality=3200");

            }

            // Clearing and scrolling to the top happen before the request, so old previews never
            // show beside new ones.
            adapter.clearPreviews();
            bottomProgress.setVisibility(View.GONE);
            setViewVisible(loaderContainer, true);
            recyclerView.scrollToPosition(0);

            StringRequest request = new StringRequest(Request.Method.GET, url, responseListener, this);
            // drop any cached copy so the request always hits the server
            Cache cache = UrlConstants.getInstance(this).requestQueue.getCache();
            String cacheKey = request.getCacheKey();
            ((DiskBasedCache) cache).invalidate(cacheKey, true);
            request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 1, 1.0f));
            UrlConstants.getInstance(this).requestQueue.add(request);

        } else {

            bottomProgress.setVisibility(View.GONE);
            setViewVisible(loaderContainer, false);
            setViewVisible(errorLayout, true);
            setViewVisible(swipeRefresh, false);

            if (NetworkUtils.isOnline(this)) {

                errorMessage.setText(getString(R.string.server_down));
                Toast.makeText(this, R.string.server_downT, Toast.LENGTH_SHORT).show();

            } else {

                errorMessage.setText(getString(R.string.message_error_connection));

                Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Returns a raw map of string parameters; for example, ("ico_v", 24, 1, 5) gives
     * action=previews, page=1, type=ico_v, limit=24 and category=5.
     */
    public final Map buildParams(String previewType, int pageSize, int page, int category) {

        Map params = new HashMap(5);
        params.put("action", "previews");
        params.put("page", String.valueOf(page));
        params.put("type", previewType);
        params.put("limit", String.valueOf(pageSize));
        params.put("category", String.valueOf(category));
        return params;
    }

    /**
     * Joins key=value pairs with & in the map's iteration order, which a HashMap does not fix. For
     * example, {action=previews, page=1} may give either "action=previews&page=1" or the reverse.
     * An empty map yields an empty string.
     */
    public static String buildQuery(Map<String, String> params) {

        Set<Map.Entry<String, String>> set = params.entrySet();
        String[] vals = new String[set.size()];
        int i = 0;

        for (Map.Entry<String, String> entry : set) {

            vals[i] = String.format("%s=%s", entry.getKey(), entry.getValue());
            i++;
        }

        return TextUtils.join("&", vals);
    }

    /**
     * Handles a successful body: parse it, update visibility, then replace any shown previews with
     * this page and its total count.
     */
    public Response.Listener<String> responseListener =

            new Response.Listener<String>() {

                @Override
                public void onResponse(String json) {

                    try {

                        // If parsing returns null, handleResponse shows the error layout, and the
                        // getCount call then throws into the catch below.
                        PreviewsResponse previewsResponse = jsonParser.fromJson(json, PreviewsResponse.class);
                        handleResponse(previewsResponse);
                        // Previews already shown are dropped, so each response replaces the grid
                        // rather than adding to it.
                        if (adapter.getItemCount() > 0)
                            adapter.clearPreviews();

                        // totalCount comes from the response, not from the number of previews in
                        // this page.
                        adapter.totalCount = previewsResponse.getCount();
                        adapter.addPreviews(previewsResponse.getPreviews());

                        setViewVisible(loaderContainer, false);
                        bottomProgress.setVisibility(View.GONE);
                        setViewVisible(recyclerView, true);
                        // Stops the pull-to-refresh spinner when this load came from a swipe.
                        swipeRefresh.setRefreshing(false);

                    } catch (Exception e) {

                        Log.i("PopularFragment", "response was: " + json);
                        String message = e.getMessage();
                        // A null parse was reported by handleResponse; anything else is reported
                        // here. Either way the loaders stop and the error layout shows.
                        if (errorLayout.getVisibility() != View.VISIBLE) {
                            handleResponse(null);
                        }
                        onErrorResponse(null);
                    }

                }

            };

    /**
     * Null views are ignored. Hiding uses GONE, so a hidden view takes no layout space.
     */
    public final void setViewVisible(View view, boolean visible) {

        if (view == null) {

            return;

        }

        if (visible) {

            try {

                view.setVisibility(View.VISIBLE);

            } catch (NullPointerException e) {

                e.printStackTrace();
            }

        } else {

            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {

        // A swipe always restarts from page 1 and clears the grid.
        loadPreviews();

    }

    /**
     * A null response shows the error layout with a message matching the connection state. A
     * response with at least one preview shows the list and swipe layout. A non-null response with
     * an empty previews array changes nothing here.
     */
    public void handleResponse(PreviewsResponse response) {

        if (response == null) {

            recyclerView.setVisibility(View.GONE);
            setViewVisible(errorLayout, true);
            setViewVisible(swipeRefresh, false);

            if (NetworkUtils.isOnline(this)) {

                errorMessage.setText(getString(R.string.server_down));
                Toast.makeText(this, R.string.server_downT, Toast.LENGTH_SHORT).show();

            } else {

                errorMessage.setText(getString(R.string.message_error_connection));

                Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
            }

        } else if (response.getPreviews().length > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            setViewVisible(swipeRefresh, true);
            setViewVisible(recyclerView, true);

        }

    }

    /**
     * Called for Volley failures, and with null from responseListener's catch. It always stops
     * every loader and swaps the list area for the error layout. A NullPointerException from the
     * views is printed rather than thrown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        try {

            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            setViewVisible(errorLayout, true);
            setViewVisible(swipeRefresh, false);
            setViewVisible(loaderContainer, false);
            bottomProgress.setVisibility(View.GONE);

            // The message and toast are updated when a network response is attached, or when
            // the connection failed or timed out. Otherwise the error layout keeps the text it
            // already had.
            if (error != null) {

                error.printStackTrace();

                if (error.networkResponse != null || error instanceof TimeoutError || error instanceof NoConnectionError) {

                    // A timeout or lost connection gets the connection message. A server response
                    // is reported as server down only while the device is online; otherwise the
                    // text stays as it was.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                        errorMessage.setText(getString(R.string.message_error_connection));

                        Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();


                    } else if (NetworkUtils.isOnline(this)) {

                        errorMessage.setText(getString(R.string.server_down));
                        Toast.makeText(this, R.string.server_downT, Toast.LENGTH_SHORT).show();
                    }

                }
            }

        } catch (NullPointerException e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Scrolls back to the position held in PictureActivity's static fields when it is positive
        // and lastDownloadCount is 0; these statics are shared between the two activities.
        if (PictureActivity.lastPagePosition > 0 && PictureActivity.lastDownloadCount == 0) {
            //объект responcible за scrolling
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager).scrollToPosition(PictureActivity.lastPagePosition);
        }
    }

}
