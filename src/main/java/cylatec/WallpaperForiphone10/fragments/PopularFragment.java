package cylatec.WallpaperForiphone10.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonParseException;

import java.util.Locale;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.activities.CategoryWallpapersActivity;
import cylatec.WallpaperForiphone10.adapter.HomeGridAdapter;
import cylatec.WallpaperForiphone10.model.enums.PREVIEW_TYPE;
import cylatec.WallpaperForiphone10.model.responses.PreviewsResponse;

import unnamed.EndlessScrollListener;
import unnamed.GridItemListener;
import unnamed.NetworkUtils;
import unnamed.UrlConstants;
import unnamed.UrlUtils;

/**
 * Grid of the previews of all categories in one order from the server, most downloaded first here
 * (RecentFragment and RandomFragment only set another order). Like CategoryWallpapersActivity's
 * grid: loader, pull to refresh, the next page near the end, an error layout with retry, and a tap
 * opens PictureActivity.
 */
public class PopularFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {

    /**
     * Sent as the "order" parameter: newest, downloads or random.
     */
    public String order = "downloads";
    public int pageSize = 24;
    public int page = 1;
    public PREVIEW_TYPE previewType;

    public RecyclerView recyclerView;
    public HomeGridAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loaderContainer;
    public RelativeLayout errorLayout;
    public TextView errorMessage;
    public ProgressBar bottomProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        Resources resources = getResources();
        boolean landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        previewType = landscape ? PREVIEW_TYPE.ICO_H : PREVIEW_TYPE.ICO_V;

        // Cells sized as in CategoryWallpapersActivity, half a gap around each.
        int columns = resources.getInteger(R.integer.columns_count);
        int half = resources.getDimensionPixelSize(R.dimen.half_side_padding);
        int width = (resources.getDisplayMetrics().widthPixels
                - 2 * resources.getDimensionPixelSize(R.dimen.side_padding) - half * columns) / columns;
        int height = landscape ? width * 9 / 16 : width * 16 / 9;
        adapter = new HomeGridAdapter(requireActivity(), width + 2 * half, height + 2 * half,
                new GridItemListener(requireActivity()));

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        recyclerView = view.findViewById(R.id.recycler_grid);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int count) {
                // The bottom progress bar shows while a page loads.
                if (bottomProgress.getVisibility() != View.VISIBLE && count < adapter.totalCount) {
                    bottomProgress.setVisibility(View.VISIBLE);
                    loadPage(page + 1);
                }
            }
        };
        scrollListener.visibleThreshold = 9;
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        loaderContainer = view.findViewById(R.id.loader_container);
        bottomProgress = view.findViewById(R.id.progressBottom);
        errorLayout = view.findViewById(R.id.layout_error_connection);
        errorMessage = view.findViewById(R.id.error_message);
        view.findViewById(R.id.error_button_retry).setOnClickListener(v -> onRefresh());
        onRefresh();
        return view;
    }

    /**
     * Reloads from page 1; the loader shows unless the pull's own indicator does.
     */
    @Override
    public void onRefresh() {
        errorLayout.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        loaderContainer.setVisibility(swipeRefresh.isRefreshing() ? View.GONE : View.VISIBLE);
        loadPage(1);
    }

    /**
     * Asks for one page in this fragment's order, with the quality chosen in the settings. Page 1
     * replaces the grid, a later page is added after it.
     */
    public void loadPage(int pageNumber) {
        if (!NetworkUtils.isOnline(requireContext())) {
            onErrorResponse(null);
            return;
        }
        String url = String.format(Locale.US, "%s?action=previews&page=%d&type=%s&limit=%d&category=0&order=%s",
                UrlConstants.baseUrl, pageNumber, previewType.name().toLowerCase(), pageSize, order);
        int size = requireContext().getSharedPreferences("preference", Context.MODE_PRIVATE).getInt("RESOLUTION", 0);
        if (size == 2400 || size == 3200) {
            url = UrlUtils.appendQuery(url, "&quality=" + size);
        }
        StringRequest request = new StringRequest(Request.Method.GET, url, json -> {
            try {
                PreviewsResponse response = CategoryWallpapersActivity.jsonParser.fromJson(json, PreviewsResponse.class);
                if (pageNumber == 1) {
                    adapter.clearPreviews();
                }
                page = pageNumber;
                adapter.totalCount = response.getCount();
                adapter.addPreviews(response.getPreviews());
                loaderContainer.setVisibility(View.GONE);
                bottomProgress.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            } catch (JsonParseException | NullPointerException e) {
                // A body that does not parse, or parses with no previews
                onErrorResponse(new ParseError(e));
            }
        }, this);
        // Always from the server, never a cached copy.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        UrlConstants.getInstance(requireContext()).requestQueue.add(request);
    }

    /**
     * Shows the error layout: the server-down message when online, else the connection one. A null
     * error means there was no network to ask.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        boolean online = NetworkUtils.isOnline(context);
        loaderContainer.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorMessage.setText(online ? R.string.server_down : R.string.message_error_connection);
        Toast.makeText(context, online ? R.string.server_downT : R.string.bad_connection, Toast.LENGTH_SHORT).show();
    }
}
