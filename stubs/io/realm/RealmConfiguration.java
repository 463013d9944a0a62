/*
 * Records where a store lives and which schema version, migration and module mediator it uses; the
 * Builder offers only name, schemaVersion, migration and modules, while Realm's Builder also sets
 * options such as encryptionKey, inMemory and deleteRealmIfMigrationNeeded.
 */
package io.realm;

import java.io.File;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

/**
 * Stand-in of the Realm runtime: where a store lives (the app's files folder and a file name), its
 * schema version, its migration and the mediator of its module.
 */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final RealmProxyMediator schemaMediator;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.fileName).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.schemaMediator = mediator(builder.module);
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }

    /**
     * The generated io.realm.(module name)Mediator, or DefaultRealmModuleMediator with no module.
     */
    private static RealmProxyMediator mediator(Object module) {
        String name = module == null ? "DefaultRealmModule" : module.getClass().getSimpleName();
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName("io.realm." + name + "Mediator").getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmProxyMediator) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not find io.realm." + name + "Mediator", e);
        }
    }

    public static class Builder {
        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private Object module;

        public Builder() {
            if (BaseRealm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = BaseRealm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        /**
         * This stand-in serves one module per configuration.
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            // Realm merges a base module with any additional modules into one schema; this stub
            // throws as soon as a second module is passed.
            if (additionalModules.length > 0) {
                throw new UnsupportedOperationException("One module per configuration");
            }
            if (!baseModule.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(baseModule.getClass().getCanonicalName() + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            this.module = baseModule;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
