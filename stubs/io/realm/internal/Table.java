/*
 * Keeps a class's columns, primary key and rows in plain Java collections in memory, where Realm
 * keeps tables in native storage inside the Realm file; addColumn takes a type name string, where
 * Realm's takes a RealmFieldType.
 */
package io.realm.internal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in of the Realm runtime: one class of the store, with its columns (field name to type),
 * its primary key and its rows in insertion order.
 */
public final class Table {
    public static final String TABLE_PREFIX = "class_";

    private final SharedRealm sharedRealm;
    private final String name;
    private final Map<String, String> columns = new LinkedHashMap<>();
    private final List<Row> rows = new ArrayList<>();
    private String primaryKey;

    Table(SharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
    }

    public SharedRealm getSharedRealm() {
        return sharedRealm;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return name.substring(TABLE_PREFIX.length());
    }

    public void addColumn(String type, String columnName) {
        if (columns.containsKey(columnName)) {
            throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + columnName);
        }
        columns.put(columnName, type);
    }

    public void removeColumn(String columnName) {
        if (columns.remove(columnName) == null) {
            throw new IllegalStateException("Field name doesn't exist on object '" + getClassName() + "': " + columnName);
        }
        if (columnName.equals(primaryKey)) {
            primaryKey = null;
        }
    }

    public boolean hasColumn(String columnName) {
        return columns.containsKey(columnName);
    }

    public Set<String> getColumnNames() {
        return Collections.unmodifiableSet(columns.keySet());
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String columnName) {
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined in '" + getClassName() + "'");
        }
        primaryKey = columnName;
    }

    /**
     * A snapshot of the rows, safe to iterate while rows are added or removed.
     */
    public List<Row> getRows() {
        synchronized (sharedRealm) {
            return new ArrayList<>(rows);
        }
    }

    public Row addRow() {
        sharedRealm.checkInTransaction();
        Row row = new Row(this);
        synchronized (sharedRealm) {
            rows.add(row);
        }
        return row;
    }

    public long getRowIndex(Row row) {
        synchronized (sharedRealm) {
            return rows.indexOf(row);
        }
    }

    /**
     * The first row whose column equals value; numbers compare by value.
     */
    public Row findFirst(String columnName, Object value) {
        for (Row row : getRows()) {
            if (equal(row.get(columnName), value)) {
                return row;
            }
        }
        return null;
    }

    public static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    boolean removeRow(Row row) {
        boolean removed = rows.remove(row);
        row.detach();
        return removed;
    }
}
