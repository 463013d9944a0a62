package io.realm;

/**
 * Stand-in of the Realm runtime: an open store seen through its schema alone, as a migration
 * sees it.
 */
public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
        this.schema = new RealmSchema(sharedRealm);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return schema;
    }
}
