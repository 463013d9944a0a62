package io.realm;

/**
 * Stand-in of the Realm runtime: attributes of a field added through RealmObjectSchema.
 */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
