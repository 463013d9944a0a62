/*
 * Maps the DashboardSettingsDao model onto the table named class_DashboardSettingsDao, with five
 * columns: int counter id, int permission, long account uid, string account name and a string
 * mIds. Unlike the older settings class, mIds is a single string column and not a list of linked
 * rows, so building this schema touches no other proxy. initTable builds the schema and returns
 * its table. validateTable checks the same field list with no primary key. The remaining static
 * methods forward to Realm with the DashboardSettingsDao class literal.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.yandex.metrica.model.dashboard.DashboardSettingsDao;

/**
 * Managed DashboardSettingsDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DashboardSettingsDaoRealmProxy extends DashboardSettingsDao implements RealmObjectProxy {
    /**
     * Column names in schema order. validateTable passes this list to ColumnInfo, and
     * getFieldNames returns the same unmodifiable instance, so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "mCounterId", "mPermission", "mAccountUid", "mAccountName", "mIds"));

    /**
     * Returns the stored definition when the class already exists, so calling this on a schema
     * that already has the class adds no fields. mAccountUid is the only long column, and the
     * other numeric columns are int.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("DashboardSettingsDao")) {
            return realmSchema.get("DashboardSettingsDao");
        }
        return realmSchema.create("DashboardSettingsDao")
                .addField("mCounterId", int.class)
                .addField("mPermission", int.class)
                .addField("mAccountUid", long.class)
                .addField("mAccountName", String.class)
                .addField("mIds", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // null means no primary key. The class has none, so callers cannot look up a row by key.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        return "class_DashboardSettingsDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static DashboardSettingsDao copyOrUpdate(Realm realm, DashboardSettingsDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DashboardSettingsDao.class, object, update, cache);
    }

    public static DashboardSettingsDao createDetachedCopy(DashboardSettingsDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DashboardSettingsDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * The update flag is forwarded unchanged. createUsingJsonStream below takes no such flag.
     */
    public static DashboardSettingsDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DashboardSettingsDao.class, json, update);
    }

    public static DashboardSettingsDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DashboardSettingsDao.class, reader);
    }

    /**
     * update=false here, and insertOrUpdate passes true to the same realm.insert method.
     */
    public static long insert(Realm realm, DashboardSettingsDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardSettingsDao.class, object, false, cache);
    }

    /**
     * Casts each element to DashboardSettingsDao, so a mixed iterator fails at the first element
     * of another type, after earlier elements are already inserted. The shared cache map goes to
     * every call, and an empty iterator inserts nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DashboardSettingsDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DashboardSettingsDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardSettingsDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DashboardSettingsDao) objects.next(), cache);
        }
    }
}
