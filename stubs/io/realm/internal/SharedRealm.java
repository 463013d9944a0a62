package io.realm.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.RealmList;
import io.realm.RealmModel;

/**
 * Stand-in of the Realm runtime: the in-memory store behind one realm path, kept for the life of
 * the process. It holds the tables, the schema version and the write lock.
 */
public final class SharedRealm {
    public static final long UNVERSIONED = -1;

    private static final Map<String, SharedRealm> STORES = new HashMap<>();

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private long schemaVersion = UNVERSIONED;
    private Thread writer;

    private SharedRealm(String path) {
        this.path = path;
    }

    /**
     * One instance per path for the whole process, held only in memory and never closed; Realm
     * keeps the data in the file and closes each handle with its Realm.
     */
    public static synchronized SharedRealm getInstance(String path) {
        SharedRealm sharedRealm = STORES.get(path);
        if (sharedRealm == null) {
            sharedRealm = new SharedRealm(path);
            STORES.put(path, sharedRealm);
        }
        return sharedRealm;
    }

    public String getPath() {
        return path;
    }

    public synchronized long getSchemaVersion() {
        return schemaVersion;
    }

    public synchronized void setSchemaVersion(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Returns the table, creating an empty one when there is none.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public synchronized void removeTable(String name) {
        tables.remove(name);
    }

    /**
     * Waits while another thread writes; a second transaction on the same thread is an error.
     */
    public synchronized void beginTransaction() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = Thread.currentThread();
    }

    public synchronized void commitTransaction() {
        checkInTransaction();
        writer = null;
        notifyAll();
    }

    public synchronized boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    public void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Removes the rows and, as the store does for a removed row, clears every link to their
     * objects: a link field becomes null and lists drop them.
     */
    public synchronized void removeRows(Collection<Row> rows) {
        checkInTransaction();
        Set<Object> removed = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Row row : new ArrayList<>(rows)) {
            if (row.getTable().removeRow(row)) {
                removed.add(row.getObject());
            }
        }
        for (Table table : tables.values()) {
            for (Row row : table.getRows()) {
                for (String column : table.getColumnNames()) {
                    Object value = row.get(column);
                    if (value != null && removed.contains(value)) {
                        row.set(column, null);
                    } else if (value instanceof RealmList) {
                        List<?> list = (RealmList<?>) value;
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (removed.contains(list.get(i))) {
                                list.remove(i);
                            }
                        }
                    }
                }
            }
        }
    }
}
