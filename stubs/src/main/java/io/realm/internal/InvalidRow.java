// Stands in for Realm's InvalidRow: Realm's native core can't load here.
package io.realm.internal;

import unnamed.RowAccessor;

/** The row of an object that has been deleted: every access but isValid throws. */
public enum InvalidRow implements RowAccessor {
    INSTANCE;

    private static IllegalStateException deleted() {
        return new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
    }

    @Override
    public long getLong(long columnKey) {
        throw deleted();
    }

    @Override
    public String getString(long columnKey) {
        throw deleted();
    }

    @Override
    public void setNull(long columnKey) {
        throw deleted();
    }

    @Override
    public void setString(long columnKey, String value) {
        throw deleted();
    }

    @Override
    public void setLong(long columnKey, long value) {
        throw deleted();
    }

    @Override
    public Table getTable() {
        throw deleted();
    }

    @Override
    public long getObjectKey() {
        throw deleted();
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
