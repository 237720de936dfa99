// Stands in for Realm's OsSharedRealm: Realm's native core can't load here, so the open database is kept in Java and saved to its file.
package io.realm.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.NativeContext;

/** An open database file: its tables, write transactions, and the results to tell after each commit. */
public final class OsSharedRealm {
    /** Counts the changes to the tables, so results know when to run their query again. */
    long changes;
    private final long nativePtr;
    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Set<OsResults> observed = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean inTransaction;
    private long version;

    /** Opens the file at path, if there is one, and adds a table for each class it lacks. */
    @SuppressWarnings("unchecked")
    public OsSharedRealm(String path, List<OsObjectSchemaInfo> schema) {
        this.path = path;
        this.nativePtr = NativeContext.add(this);
        if (new File(path).exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
                for (Object[] saved : (List<Object[]>) in.readObject()) {
                    OsObjectSchemaInfo.ClassSchema classSchema = (OsObjectSchemaInfo.ClassSchema) saved[0];
                    tables.put(classSchema.name, new Table(this, classSchema, (LinkedHashMap<Long, Object[]>) saved[1], (Long) saved[2]));
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read the database " + path, e);
            }
        }
        for (OsObjectSchemaInfo info : schema) {
            OsObjectSchemaInfo.ClassSchema classSchema = NativeContext.get(info.nativePtr);
            if (!tables.containsKey(classSchema.name)) {
                tables.put(classSchema.name, new Table(this, classSchema, new LinkedHashMap<>(), 0L));
            }
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public Table getTable(String className) {
        Table table = tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("The class '" + className + "' doesn't exist in this Realm.");
        }
        return table;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        inTransaction = true;
    }

    /** Ends the write transaction, saves every table to the file, then tells the observed results. */
    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        version++;
        File file = new File(path);
        File written = new File(path + ".tmp");
        ArrayList<Object[]> saved = new ArrayList<>();
        for (Table table : tables.values()) {
            saved.add(new Object[]{table.schema, table.rows, table.nextKey});
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(written))) {
            out.writeObject(saved);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write the database " + path, e);
        }
        if (!written.renameTo(file)) {
            throw new IllegalStateException("Could not write the database " + path);
        }
        for (OsResults results : new ArrayList<>(observed)) {
            results.observerPairs.onChange(results);
        }
    }

    /** The number of commits so far. */
    public Long getVersionID() {
        return version;
    }

    void observe(OsResults results) {
        observed.add(results);
    }
}
