/*
 * Realm's ColumnInfo is abstract, and generated subclasses fill it with column details; this class
 * keeps nothing, and constructing it only checks the stored table.
 */
package io.realm.internal;

import java.util.List;

import io.realm.exceptions.RealmMigrationNeededException;

/**
 * Stand-in of the Realm runtime: the checked columns of one stored class. Building it checks the
 * stored table against the fields and the primary key that the model class declares.
 */
public class ColumnInfo {
    public ColumnInfo(SharedRealm sharedRealm, String tableName, List<String> fieldNames, String primaryKey, boolean allowExtraColumns) {
        String path = sharedRealm.getPath();
        String className = tableName.substring(Table.TABLE_PREFIX.length());
        if (!sharedRealm.hasTable(tableName)) {
            throw new RealmMigrationNeededException(path, "The '" + className + "' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable(tableName);
        for (String fieldName : fieldNames) {
            if (!table.hasColumn(fieldName)) {
                throw new RealmMigrationNeededException(path, "Missing field '" + fieldName + "' in existing Realm file for '" + className + "'.");
            }
        }
        if (!allowExtraColumns && table.getColumnNames().size() > fieldNames.size()) {
            throw new RealmMigrationNeededException(path, "Field count is more than expected - expected " + fieldNames.size()
                    + " but was " + table.getColumnNames().size() + " in '" + className + "'.");
        }
        String storedKey = table.getPrimaryKey();
        if (primaryKey == null ? storedKey != null : !primaryKey.equals(storedKey)) {
            throw new RealmMigrationNeededException(path, "Primary key of '" + className + "' is '" + storedKey + "', expected '" + primaryKey + "'.");
        }
    }
}
