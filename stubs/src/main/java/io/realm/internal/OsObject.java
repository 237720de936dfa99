// Stands in for Realm's OsObject: Realm's native core can't load here.
package io.realm.internal;

import java.util.Objects;

import io.realm.RealmFieldType;

public final class OsObject {
    /** Adds a row with the given primary key (a String for a number key is parsed); a key already used is refused. */
    public static UncheckedRow createWithPrimaryKey(Table table, Object primaryKey) {
        table.checkInTransaction();
        int keyColumn = table.primaryKeyColumn();
        Object value = primaryKey;
        if (primaryKey != null && table.schema.properties.get(keyColumn).type == RealmFieldType.INTEGER) {
            value = primaryKey instanceof String ? Long.parseLong((String) primaryKey) : ((Number) primaryKey).longValue();
        }
        for (Object[] row : table.rows.values()) {
            if (Objects.equals(row[keyColumn], value)) {
                throw new IllegalArgumentException("Primary key value already exists: " + value + " .");
            }
        }
        return new UncheckedRow(table.context, table, table.add(keyColumn, value));
    }
}
