package io.realm;

/**
 * Stand-in of the Realm runtime: a class whose objects the store keeps.
 */
public interface RealmModel {
}
