/*
 * Shows the stored favourites in a grid, newest first, with an empty-state message and image when
 * there are none. onCreateView works out each cell's size from the screen width and opens the
 * default database. loadFavourites is called from onCreateView and again on every resume; it runs
 * a time-sorted query, binds a fresh adapter, restores the shared scroll position and then counts
 * the rows to toggle the empty state. The database opened in onCreateView is closed in
 * onDestroyView.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Sort;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.util.Objects;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.activities.HomeActivity;
import cylatec.WallpaperForiphone10.adapter.MyRecyclerViewAdapter;

public class FavouritesFragment extends Fragment {
    /**
     * Static, so every instance shares it and it outlives a single fragment; loadFavourites
     * scrolls back to it each time.
     */
    public static int scrollPosition;
    /**
     * Full cell size in pixels, padding included, set in onCreateView before the first load and
     * passed to every adapter.
     */
    public int viewWidth, viewHeight;
    public RecyclerView recyclerView;
    public TextView emptyMessage;
    public ImageView emptyImage;
    public RealmDatabase realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View favouritesView = inflater.inflate(R.layout.fragment_favourite, container, false);

        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ActionBar actionBar = ((HomeActivity) activity).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(getString(R.string.favorites));
        // Held until onDestroyView closes it; both queries in loadFavourites run against it.
        realm = RealmDatabase.getDefaultInstance();
        recyclerView = favouritesView.findViewById(R.id.recycler_view);
        emptyMessage = favouritesView.findViewById(R.id.message);
        emptyImage = favouritesView.findViewById(R.id.ivFav);
        int orientation = getResources().getConfiguration().orientation;
        Resources resources = getResources();
        int columns = resources.getInteger(R.integer.columns_favorites);
        int halfPadding = resources.getDimensionPixelSize(R.dimen.half_side_padding);
        int displayWidth = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(R.dimen.side_padding) * 2;
        // Each column gives up one half padding: 1000 px usable, 3 columns and 10 px half padding
        // give (1000 - 30) / 3 = 323 px, with integer division dropping the rest.
        int itemWidth = (displayWidth - halfPadding * columns) / columns;
        int itemHeight;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape cells are 16:9 and portrait cells 9:16: a 323 px wide cell becomes 181 px
            // tall in landscape and 574 px in portrait.
            itemHeight = (itemWidth * 9) / 16;
        } else
            itemHeight = (itemWidth * 16) / 9;
        // Adds a half padding back on each side of the content.
        viewWidth = itemWidth + 2 * halfPadding;
        viewHeight = itemHeight + 2 * halfPadding;
        loadFavourites();
        return favouritesView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites();
    }

    public final void loadFavourites() {
        // Favourites sorted by time, newest first
        RealmDatabase realm = this.realm;
        realm.checkIfValid();
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // The query is only built when the entity type is a PersistableModel; no condition is
        // added, so it covers the whole table.
        if (!PersistableModel.class.isAssignableFrom(FavouriteEntity.class)) {
            query = null;
        } else {
            Table table = realm.schema.getSchemaForClass(FavouriteEntity.class).table;
            long nativeWhere = table.nativeWhere(table.nativePtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        Sort sort = Sort.DESCENDING;
        realm.checkIfValid();
        String[] fieldNames = {"time"};
        Sort[] sorts = {sort};
        realm.checkIfValid();
        RealmSchemaImpl schema = realm.schema;
        QueryDescriptor sortDescriptor = QueryDescriptor.getInstanceForSort(new SchemaConnector(schema), query.table, fieldNames, sorts);
        // A DescriptorOrdering holds one sort; the flag refuses a second one.
        if (ordering.sortDefined) {
            throw new IllegalStateException("A sorting order was already defined. It cannot be redefined");
        }
        // Appends the descending sort on time and marks it set, so the newest favourite comes
        // first.
        DescriptorOrdering.nativeAppendSort(ordering.nativePtr, sortDescriptor);
        ordering.sortDefined = true;
        realm.checkIfValid();
        realm.checkQueryThread();
        OsSharedRealm sharedRealm = realm.sharedRealm;
        query.validateQuery();
        long resultsPtr = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.nativePtr, ordering.nativePtr);
        Table resultsTable = query.table;
        OsResults osResults = new OsResults(sharedRealm, resultsTable, resultsPtr);
        ResultCollection results = new QueryResults<>(realm, osResults, FavouriteEntity.class);
        results.realm.checkIfValid();
        OsResults loadedResults = results.osResults;
        // Results that are not yet loaded are evaluated now and a listener is attached; loaded is
        // set true before registering, so this happens once per results object.
        if (!loadedResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(loadedResults.nativePtr, false);
            CollectionListener listener = new CollectionListener();
            if (!loadedResults.loaded) {
                loadedResults.loaded = true;
                loadedResults.observerPairs.add(new ObservableCollection.ObserverPair(listener));
            }
        }
        // A new adapter and grid layout are built on every load, including each resume.
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(results, true, viewWidth, viewHeight);
        // Uses the same column count as the cell-width calculation, so the cells fill the row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.columns_favorites)));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        //Restore scroll position of RecyclerView
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(scrollPosition);

        // Initialize showing message empty favorites
        RealmDatabase countRealm = this.realm;
        countRealm.checkIfValid();
        // A second, unsorted query over the same table, used only for its row count.
        DescriptorOrdering countOrdering = new DescriptorOrdering();
        TableQuery countQuery;
        if (!PersistableModel.class.isAssignableFrom(FavouriteEntity.class)) {
            countQuery = null;
        } else {
            Table table = countRealm.schema.getSchemaForClass(FavouriteEntity.class).table;
            long nativeWhere = table.nativeWhere(table.nativePtr);
            countQuery = new TableQuery(table.context, table, nativeWhere);
        }
        countRealm.checkIfValid();
        countRealm.checkQueryThread();
        countRealm.checkIfValid();
        OsSharedRealm countSharedRealm = countRealm.sharedRealm;
        countQuery.validateQuery();
        long countResultsPtr = OsResults.nativeCreateResults(countSharedRealm.getNativePtr(), countQuery.nativePtr, countOrdering.nativePtr);
        Table countTable = countQuery.table;
        OsResults countResults = new OsResults(countSharedRealm, countTable, countResultsPtr);
        // Zero rows shows the empty message and image; otherwise the text is cleared and the image
        // hidden.
        if (new QueryResults<>(countRealm, countResults, FavouriteEntity.class).osResults.size() == 0L) {
            emptyMessage.setText(R.string.message_favourites_empty);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyMessage.setText("");
            emptyImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with getDefaultInstance in onCreateView.
        realm.close();
    }
}
