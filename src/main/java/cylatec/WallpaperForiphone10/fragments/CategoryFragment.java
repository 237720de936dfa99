/*
 * Shows the wallpaper categories in a grid, loading them as a JSON array with a Volley GET
 * request. onCreateView builds the views and an empty shared item list, then either starts
 * loadCategories or shows the error layout, depending on connectivity. The request callbacks fill
 * that list and notify the adapter. They also switch between the list, the loader and the error
 * layout through showErrorLayout and showLoader. The retry button runs the same connectivity check
 * and load again.
 */
package cylatec.WallpaperForiphone10.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.adapter.CategoryAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Category;
import unnamed.NetworkUtils;
import unnamed.UrlConstants;

public class CategoryFragment extends Fragment {
    /**
     * The adapter is built over this same list instance, so loadCategories only appends to it and
     * calls notifyDataSetChanged for the grid to update.
     */
    public List<Category> items;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public LinearLayout loaderContainer;
    public Button retryButton;
    public RelativeLayout errorLayout;
    public TextView errorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Every view looked up below comes from this layout, so the fields are usable only after
        // onCreateView has run.
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        loaderContainer = view.findViewById(R.id.loader_container);
        errorMessage = view.findViewById(R.id.error_message);
        retryButton = view.findViewById(R.id.error_button_retry);
        errorLayout = view.findViewById(R.id.layout_error_connection);

        items = new ArrayList<>();
        adapter = new CategoryAdapter(getContext(), items);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The column count is read from an integer resource, so it can vary by configuration
        // without code changes.
        int columns = getResources().getInteger(R.integer.columns_categories);
        GridLayoutManager manager = new GridLayoutManager(getContext(), columns);
        // Every position takes one span, so each category fills one column; with 3 columns, 7
        // categories take 3 rows (3, 3, 1).
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        // The manager prefetches up to 12 items ahead of the visible rows when the grid's parent
        // is being laid out.
        manager.setInitialPrefetchItemCount(12);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        FragmentActivity activity = getActivity();
        // This throws a NullPointerException if the fragment is not attached, because isOnline
        // receives the activity.
        Objects.requireNonNull(activity);
        // When online, the error layout is hidden and the loader shown before the request starts;
        // the response callbacks later hide the loader again.
        if (NetworkUtils.isOnline(activity)) {
            showErrorLayout(false);
            showLoader(true);
            loadCategories();
        } else {
            showErrorLayout(true);
            showLoader(false);
            if (NetworkUtils.isOnline(getActivity())) {
                errorMessage.setText(getString(R.string.server_down));
                Toast.makeText(getContext(), R.string.server_downT, Toast.LENGTH_SHORT).show();
            } else {
                errorMessage.setText(getString(R.string.message_error_connection));
                Toast.makeText(getContext(), R.string.bad_connection, Toast.LENGTH_SHORT).show();
            }
        }

        // Each click repeats the connectivity check and, if online, starts another load that
        // appends to the existing items.
        retryButton.setOnClickListener(v -> retry());

        return view;
    }

    /**
     * Sends one GET to CATEGORIES_URL on a new request queue, and the callbacks update the UI. On
     * success each JSON object is converted by Gson into a Category. If the JSON cannot be parsed,
     * the error layout shows the server-down message.
     */
    public final void loadCategories() {
        StringRequest request = new StringRequest(Request.Method.GET,
                UrlConstants.CATEGORIES_URL,
                (String response) -> {
                    // JSON mapper set up with its default settings
                    Gson mapper = new Gson();
                    // A null body skips parsing, but the code below still hides the error layout
                    // and loader, leaving the list as it was.
                    if (response != null) {
                        try {
                            // The body must be a top-level JSON array; for example,
                            // "[{...},{...}]" appends two categories in array order.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                Category category = mapper.fromJson(jsonObject.toString(), Category.class);
                                items.add(category);
                            }
                            // One notification is sent after the whole array is added, rather than
                            // one per item.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showErrorLayout(true);
                            showLoader(false);
                            errorMessage.setText(getString(R.string.server_down));
                            // Returning here keeps the error layout visible; otherwise the lines
                            // below would hide it again.
                            return;
                        }
                    }
                    showErrorLayout(false);
                    showLoader(false);
                },
                (VolleyError e) -> {
                    // Every Volley error first swaps the grid for the error layout and stops the
                    // loader; the message text is changed only in the cases below.
                    showErrorLayout(true);
                    showLoader(false);
                    try {

                        if (e != null) {
                            e.printStackTrace();
                        } else {
                            // A null error leaves the error layout showing its current message.
                            return;
                        }

                        // The message and toast are updated when the error carries a network
                        // response, or when the connection failed or timed out.
                        if (e.networkResponse != null || e instanceof NoConnectionError || e instanceof TimeoutError) {
                            // A failed or timed-out connection shows the connection message. Any
                            // other error that carries a network response shows the server-down
                            // message, but only if the device still reports being online.
                            if (e instanceof NoConnectionError || e instanceof TimeoutError) {
                                Context context = getContext();
                                Objects.requireNonNull(context);
                                errorMessage.setText(context.getString(R.string.message_error_connection));
                                Toast.makeText(getContext(), R.string.bad_connection,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                FragmentActivity activity = getActivity();
                                Objects.requireNonNull(activity);
                                if (NetworkUtils.isOnline(activity)) {
                                    Context context = getContext();
                                    Objects.requireNonNull(context);
                                    errorMessage.setText(context.getString(R.string.server_down));
                                    Toast.makeText(getContext(), R.string.server_downT, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }
        );

        Context context = getContext();
        Objects.requireNonNull(context);
        // Each call to loadCategories creates its own RequestQueue from the fragment's context,
        // which must be attached at this point.
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Runs the same connectivity branch as onCreateView, so a retry while offline only refreshes
     * the error message and toast.
     */
    public void retry() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        if (NetworkUtils.isOnline(activity)) {
            showErrorLayout(false);
            showLoader(true);
            loadCategories();
        } else {
            showErrorLayout(true);
            showLoader(false);
            if (NetworkUtils.isOnline(getActivity())) {
                errorMessage.setText(getString(R.string.server_down));
                Toast.makeText(getContext(), R.string.server_downT, Toast.LENGTH_SHORT).show();
            } else {
                errorMessage.setText(getString(R.string.message_error_connection));
                Toast.makeText(getContext(), R.string.bad_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The error layout and the grid are mutually exclusive: true shows the error and removes the
     * grid from layout, false does the reverse.
     */
    public void showErrorLayout(boolean flag) {
        if (flag) {
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The loader's visibility is set separately from the error layout, so callers set both
     * explicitly.
     */
    public void showLoader(boolean flag) {
        if (flag) {
            loaderContainer.setVisibility(View.VISIBLE);
        } else {
            loaderContainer.setVisibility(View.GONE);
        }
    }
}
