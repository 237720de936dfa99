/*
 * Drives favourites storage through Realm's internal table, query and row calls, in the same steps
 * the app uses to add, find, list and remove a favourite. add writes a row in a transaction keyed
 * by the id as a string. find runs an equality query on the integer id column and wraps the match
 * as a FavouriteEntity, or returns null when there is none. The tests check stored values and
 * their text form, newest-first ordering that stays current after later commits, removal that
 * invalidates the object, refusal of a second row with the same id, and that committed rows are
 * still found after the application's onCreate runs again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import io.realm.RealmFieldType;
import io.realm.Sort;
import io.realm.internal.InvalidRow;
import io.realm.internal.OsObject;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.UncheckedRow;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cylatec.WallpaperForiphone10.WallpaperApplication;

/** Favourites stored, found, listed and removed as PictureActivity and FavouritesFragment do it. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesStorageTest {
    /**
     * The default instance used by the add and find helpers and by each test.
     */
    private final RealmDatabase db = RealmDatabase.getDefaultInstance();

    // As PictureActivity.toggleFavourite adds one: the id, as a string, is the primary key
    private void add(int id, String title, long date) {
        db.sharedRealm.beginTransaction();
        // The commit in finally runs even when creating the row throws, so a refused duplicate
        // does not leave the realm inside a write transaction.
        try {
            UncheckedRow row = OsObject.createWithPrimaryKey(db.schema.getTable(FavouriteEntity.class), String.valueOf(id));
            // Column indices must be loaded before their column info is read below.
            db.schema.loadColumnIndices();
            // true accepts default values for the fresh row before the setters fill it.
            FavouriteEntity favourite = db.configuration.schemaMediator.newInstance(FavouriteEntity.class, db, row, db.schema.columnIndices.getColumnInfo(FavouriteEntity.class), true, Collections.emptyList());
            favourite.setTitle(title);
            favourite.setUrl("https://apps.example/wallpapers/images/ico_v/" + id + ".jpg");
            favourite.setDate(date);
        } finally {
            db.sharedRealm.commitTransaction();
        }
    }

    // As PictureActivity.findFavourite
    private static FavouriteEntity find(RealmDatabase db, int id) {
        RealmObjectSchema objectSchema = db.schema.getSchemaForClass(FavouriteEntity.class);
        Table table = objectSchema.table;
        // A query over the whole table, narrowed below to rows whose integer id equals the
        // argument.
        TableQuery query = new TableQuery(table.context, table, Table.nativeWhere(table.nativePtr));
        FieldDescriptor descriptor = objectSchema.getFieldDescriptor("id", RealmFieldType.INTEGER);
        TableQuery.nativeEqual(query.nativePtr, descriptor.getColumnKeys(), descriptor.tablePointers, id);
        query.validateQuery();
        // nativeFind gives the first match's object key, or a negative value when nothing matches,
        // which becomes null.
        long objectKey = TableQuery.nativeFind(query.nativePtr);
        if (objectKey < 0) {
            return null;
        }
        UncheckedRow row = new UncheckedRow(table.context, table, Table.nativeGetRowPtr(table.nativePtr, objectKey));
        // false here, because the row already holds its stored values.
        return db.configuration.schemaMediator.newInstance(FavouriteEntity.class, db, row, db.schema.columnIndices.getColumnInfo(FavouriteEntity.class), false, Collections.emptyList());
    }

    @Test
    public void favouriteIsFoundByIdWithItsValues() {
        add(7, "sea", 1000L);
        FavouriteEntity favourite = find(db, 7);
        assertEquals(7, favourite.getId());
        assertEquals("sea", favourite.getTitle());
        // The text form lists the title under tags and the date under time, alongside the id and
        // the URL as stored.
        assertEquals("RealmFavourite = proxy[{id:7},{tags:sea},{time:1000},{url:https://apps.example/wallpapers/images/ico_v/7.jpg}]",
                favourite.toString());
        assertNull(find(db, 8));
    }

    // As FavouritesFragment.loadFavourites: sorted on time, newest first, and current after later commits
    @Test
    public void favouritesListNewestFirst() {
        add(1, "a", 1000L);
        add(2, "b", 3000L);
        add(3, "c", 2000L);
        Table table = db.schema.getSchemaForClass(FavouriteEntity.class).table;
        TableQuery query = new TableQuery(table.context, table, Table.nativeWhere(table.nativePtr));
        DescriptorOrdering ordering = new DescriptorOrdering();
        // No filter, only a descending sort on the time column.
        DescriptorOrdering.nativeAppendSort(ordering.nativePtr, QueryDescriptor.getInstanceForSort(new SchemaConnector(db.schema), table,
                new String[]{"time"}, new Sort[]{Sort.DESCENDING}));
        query.validateQuery();
        OsResults osResults = new OsResults(db.sharedRealm, table, OsResults.nativeCreateResults(db.sharedRealm.getNativePtr(), query.nativePtr, ordering.nativePtr));
        QueryResults<FavouriteEntity> results = new QueryResults<>(db, osResults, FavouriteEntity.class);
        // Times 3000, 2000 and 1000 give ids 2, 3, 1.
        assertEquals(Arrays.asList(2, 3, 1), ids(results));
        add(4, "d", 4000L);
        // Results built before the fourth commit still include it, first with time 4000, so they
        // follow later changes.
        assertEquals(Arrays.asList(4, 2, 3, 1), ids(results));
    }

    private static List<Integer> ids(List<FavouriteEntity> favourites) {
        List<Integer> ids = new ArrayList<>();
        for (FavouriteEntity favourite : favourites) {
            ids.add(favourite.getId());
        }
        return ids;
    }

    // As PictureActivity.toggleFavourite removes one
    @Test
    public void removedFavouriteIsNotFound() {
        add(7, "sea", 1000L);
        add(8, "sky", 2000L);
        FavouriteEntity favourite = find(db, 7);
        db.sharedRealm.beginTransaction();
        // Removal works on the proxy's own row: it needs the open transaction, moves the last row
        // over the removed one by object key, then marks the proxy's row invalid.
        ProxyState<?> state = ((RealmProxyObject) favourite).getProxyState();
        Table table = state.row.getTable();
        table.checkInTransaction();
        Table.nativeMoveLastOver(table.nativePtr, state.row.getObjectKey());
        state.row = InvalidRow.INSTANCE;
        db.sharedRealm.commitTransaction();
        assertNull(find(db, 7));
        // The detached object now prints as invalid, while favourite 8 keeps its values after the
        // row move.
        assertEquals("Invalid object", favourite.toString());
        assertEquals("sky", find(db, 8).getTitle());
    }

    @Test
    public void secondFavouriteWithTheSameIdIsRefused() {
        add(7, "sea", 1000L);
        // The duplicate id is refused with IllegalArgumentException, and the first title remains.
        assertThrows(IllegalArgumentException.class, () -> add(7, "other", 2000L));
        assertEquals("sea", find(db, 7).getTitle());
    }

    @Test
    public void committedFavouriteIsThereAfterARestart() {
        add(7, "sea", 1000L);
        ((WallpaperApplication) RuntimeEnvironment.getApplication()).onCreate();
        // After onCreate runs again, a new default instance still finds the committed row.
        FavouriteEntity favourite = find(RealmDatabase.getDefaultInstance(), 7);
        assertNotNull(favourite);
        assertEquals("sea", favourite.getTitle());
    }
}
