package io.realm.exceptions;

/**
 * Stand-in of the Realm runtime: an error of the store, such as a class no mediator serves.
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
