// Stands in for Realm's OsResults: Realm's native core can't load here, so results are Java lists of row keys.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.realm.internal.core.QueryDescriptor;
import unnamed.NativeContext;

/**
 * The rows a query matches, in its sort order, kept up to date with the database. Its listeners are told after each
 * commit.
 */
public final class OsResults {
    public final long nativePtr;
    public boolean loaded;
    public final ObservableCollection.ObserverPairList observerPairs = new ObservableCollection.ObserverPairList();
    private final Table table;

    public OsResults(OsSharedRealm sharedRealm, Table table, long nativePtr) {
        this.nativePtr = nativePtr;
        this.table = table;
        table.context.addReference(this, nativePtr);
        sharedRealm.observe(this);
    }

    /** The first row, or null if there is none. */
    public UncheckedRow firstUncheckedRow() {
        return size() > 0 ? getUncheckedRow(0) : null;
    }

    /** The number of rows. */
    public long size() {
        nativeEvaluateQueryIfNeeded(nativePtr, false);
        return NativeContext.<Results>get(nativePtr).keys.length;
    }

    public UncheckedRow getUncheckedRow(int index) {
        nativeEvaluateQueryIfNeeded(nativePtr, false);
        return new UncheckedRow(table.context, table, NativeContext.<Results>get(nativePtr).keys[index]);
    }

    public static long nativeCreateResults(long sharedRealmPtr, long queryPtr, long orderingPtr) {
        List<QueryDescriptor> sorts = NativeContext.get(orderingPtr);
        return NativeContext.add(new Results(NativeContext.get(queryPtr), new ArrayList<>(sorts)));
    }

    /** Runs the query (again) if it never ran or the database has changed since. */
    public static void nativeEvaluateQueryIfNeeded(long nativePtr, boolean forceEvaluate) {
        Results results = NativeContext.get(nativePtr);
        long changes = results.query.table.sharedRealm.changes;
        if (!forceEvaluate && results.keys != null && results.changes == changes) {
            return;
        }
        List<Map.Entry<Long, Object[]>> rows = new ArrayList<>();
        for (Map.Entry<Long, Object[]> row : results.query.table.rows.entrySet()) {
            if (results.query.matches(row.getValue())) {
                rows.add(row);
            }
        }
        Collections.sort(rows, (x, y) -> {
            for (QueryDescriptor sort : results.sorts) {
                int order = sort.compare(x.getValue(), y.getValue());
                if (order != 0) {
                    return order;
                }
            }
            return 0;
        });
        results.keys = new long[rows.size()];
        for (int index = 0; index < results.keys.length; index++) {
            results.keys[index] = rows.get(index).getKey();
        }
        results.changes = changes;
    }

    static final class Results {
        final TableQuery.Conditions query;
        final List<QueryDescriptor> sorts;
        long[] keys;
        long changes;

        Results(TableQuery.Conditions query, List<QueryDescriptor> sorts) {
            this.query = query;
            this.sorts = sorts;
        }
    }
}
