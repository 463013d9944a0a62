package io.realm;

/**
 * Stand-in of the Realm runtime: brings a store of an older schema version to the current one.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
