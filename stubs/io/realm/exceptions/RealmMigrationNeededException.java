package io.realm.exceptions;

/**
 * Stand-in of the Realm runtime: the stored schema does not match the model classes, or it is of
 * an older version and no migration is set.
 */
public class RealmMigrationNeededException extends RuntimeException {
    /**
     * Path joins the message here; Realm keeps it apart for getPath.
     */
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
