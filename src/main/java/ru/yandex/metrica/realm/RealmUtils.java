/*
 * Sets up the default Realm configuration and offers two ways to wipe stored data; init must run
 * before logout or clear, since both open the default instance.
 */
package ru.yandex.metrica.realm;

import android.content.Context;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import ru.yandex.metrica.model.goal.GoalListWrapperDao;

public class RealmUtils {

    /**
     * Passed as the schema version; a stored file with a lower version is run through
     * MetricaMigration when it is opened.
     */
    public static final int VERSION_REALM = 2005;
    public static final String REALM_NAME = "appmetrica.realm";

    public static void init(@NonNull Context context) {
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                        .name(RealmUtils.REALM_NAME)
                        .schemaVersion(RealmUtils.VERSION_REALM)
                        .migration(new MetricaMigration())
                        .modules(new MetricaModule())
                        .build()
        );
    }

    public static void logout() {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.beginTransaction();
        // Only GoalListWrapperDao objects are removed; everything else survives, unlike clear.
        defaultRealm.delete(GoalListWrapperDao.class);
        defaultRealm.commitTransaction();
        defaultRealm.close();
    }

    public static void clear() {
        Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.beginTransaction();
        defaultRealm.deleteAll();
        defaultRealm.commitTransaction();
        defaultRealm.close();
    }
}
