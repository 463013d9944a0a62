/*
 * Maps the DashboardSettingsDaoOld model onto the store's table named
 * class_DashboardSettingsDaoOld, with three columns: an int counter id, a string account name and
 * a list of RealmInteger rows. createRealmObjectSchema defines the columns, and initTable runs it
 * against a fresh RealmSchema. validateTable checks the table against the same FIELD_NAMES, with
 * no primary key. Every copy, JSON and insert method forwards to Realm with the
 * DashboardSettingsDaoOld class literal. The iterator overloads repeat the single-object call for
 * each element and share one cache map.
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

import ru.yandex.metrica.model.dashboard.DashboardSettingsDaoOld;

/**
 * Managed DashboardSettingsDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DashboardSettingsDaoOldRealmProxy extends DashboardSettingsDaoOld implements RealmObjectProxy {
    /**
     * Lists the columns in the order the schema adds them, and validateTable hands this list to
     * ColumnInfo, so a renamed or added field has to change here as well. The list is unmodifiable
     * because getFieldNames returns this very instance.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "mCounterId", "mAccountName", "mIds"));

    /**
     * If the schema already contains the class, the existing definition is returned and nothing is
     * added, so repeated calls do not define the class twice. mIds links to RealmInteger, so that
     * proxy's schema is built or fetched as part of this call.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("DashboardSettingsDaoOld")) {
            return realmSchema.get("DashboardSettingsDaoOld");
        }
        return realmSchema.create("DashboardSettingsDaoOld")
                .addField("mCounterId", int.class)
                .addField("mAccountName", String.class)
                .addRealmListField("mIds", RealmIntegerRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Passes null as the primary key name because no field here is marked PRIMARY_KEY.
        // allowExtraColumns is passed through unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        return "class_DashboardSettingsDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static DashboardSettingsDaoOld copyOrUpdate(Realm realm, DashboardSettingsDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DashboardSettingsDaoOld.class, object, update, cache);
    }

    public static DashboardSettingsDaoOld createDetachedCopy(DashboardSettingsDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DashboardSettingsDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static DashboardSettingsDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DashboardSettingsDaoOld.class, json, update);
    }

    public static DashboardSettingsDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DashboardSettingsDaoOld.class, reader);
    }

    /**
     * Calls realm.insert with update set to false and returns its long unchanged. insertOrUpdate
     * makes the same call with true.
     */
    public static long insert(Realm realm, DashboardSettingsDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardSettingsDaoOld.class, object, false, cache);
    }

    /**
     * Each element is cast to DashboardSettingsDaoOld, so an element of another model type throws
     * ClassCastException, and the elements before it have already been inserted. An empty iterator
     * does nothing. The same cache map is passed to every single-object call.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DashboardSettingsDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DashboardSettingsDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardSettingsDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DashboardSettingsDaoOld) objects.next(), cache);
        }
    }
}
