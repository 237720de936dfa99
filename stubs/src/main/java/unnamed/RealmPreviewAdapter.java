// Stands in for Realm's RealmRecyclerViewAdapter (realm-android-adapters): it needs Realm's native core, which can't load here.
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.internal.OsResults;

/** A RecyclerView adapter over stored objects; with autoUpdate it redraws after each commit while attached. */
public abstract class RealmPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OrderedRealmCollection<? extends PersistableModel> data;
    private final boolean autoUpdate;
    private final CollectionListener listener = new CollectionListener() {
        @Override
        public void onChange(OsResults results) {
            notifyDataSetChanged();
        }
    };

    public RealmPreviewAdapter(OrderedRealmCollection<? extends PersistableModel> data, boolean autoUpdate) {
        this.data = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** The object at a position, or null if there is none. */
    public PersistableModel getItem(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && data instanceof ResultCollection) {
            ((ResultCollection<?>) data).addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoUpdate && data instanceof ResultCollection) {
            ((ResultCollection<?>) data).removeChangeListener(listener);
        }
    }
}
