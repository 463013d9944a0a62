package io.realm.exceptions;

/**
 * Stand-in of the Realm runtime: an object is created with a primary key value that is already stored.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
