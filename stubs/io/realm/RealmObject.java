package io.realm;

import java.util.Collections;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Stand-in of the Realm runtime: base of the model classes. A proxy built by a mediator's
 * newInstance takes its row from the object context and is then the stored object itself;
 * any other instance is unmanaged.
 */
public abstract class RealmObject implements RealmModel {
    transient Row row;

    public RealmObject() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        if (this instanceof RealmObjectProxy && context.row != null) {
            row = context.row;
            row.setObject(this);
        }
    }

    /**
     * Removes the stored object; needs a write transaction.
     */
    public final void deleteFromRealm() {
        if (row == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!row.isAttached()) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        row.getTable().getSharedRealm().removeRows(Collections.singletonList(row));
    }

    /**
     * False once a stored object is removed; an unmanaged object is always valid.
     */
    public final boolean isValid() {
        return row == null || row.isAttached();
    }
}
