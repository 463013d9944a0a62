package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import io.realm.internal.Row;

/**
 * Stand-in of the Realm runtime: the stored objects a query found, in table order.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final BaseRealm realm;
    private final List<E> objects;

    RealmResults(BaseRealm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Removes every object of the results from the store; needs a write transaction.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (objects.isEmpty()) {
            return false;
        }
        List<Row> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(((RealmObject) object).row);
        }
        realm.sharedRealm.removeRows(rows);
        objects.clear();
        return true;
    }
}
