package io.realm;

import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

/**
 * Stand-in of the Realm runtime: the classes of a store, each one a table named class_(name).
 */
public class RealmSchema {
    private final SharedRealm sharedRealm;

    RealmSchema(SharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    /**
     * Null when the store has no such class.
     */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(sharedRealm.getTable(Table.TABLE_PREFIX + className)) : null;
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(sharedRealm.getTable(Table.TABLE_PREFIX + className));
    }

    public boolean contains(String className) {
        return sharedRealm.hasTable(Table.TABLE_PREFIX + className);
    }

    public void remove(String className) {
        // An unknown class is ignored here; Realm throws IllegalArgumentException.
        sharedRealm.removeTable(Table.TABLE_PREFIX + className);
    }
}
