/*
 * Declares and serves the stored table for QuantileDao objects: three columns, an int primary key
 * "id", a String value and a boolean isDefault. createRealmObjectSchema creates or returns the
 * class schema, initTable returns its table, and validateTable hands FIELD_NAMES and "id" to
 * ColumnInfo. Copy, JSON and insert calls are forwarded to Realm with the QuantileDao class
 * literal. The iterator versions loop over the single-object ones, sharing one cache map.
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

import ru.yandex.metrica.model.quantila.QuantileDao;

/**
 * Managed QuantileDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class QuantileDaoRealmProxy extends QuantileDao implements RealmObjectProxy {
    /**
     * Three names in the order the fields are added below.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "value", "isDefault"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing "QuantileDao" schema is returned unchanged.
        if (realmSchema.contains("QuantileDao")) {
            return realmSchema.get("QuantileDao");
        }
        // "id" is an int primary key, so two rows cannot share the same number. The class links to
        // no other class, so no nested schema is built.
        return realmSchema.create("QuantileDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("value", String.class)
                .addField("isDefault", boolean.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Wraps a new RealmSchema around sharedRealm and returns only the table.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // "id" is named as the key; allowExtraColumns is forwarded unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // The table name adds "class_" to "QuantileDao".
        return "class_QuantileDao";
    }

    public static List<String> getFieldNames() {
        // The unmodifiable list is returned directly.
        return FIELD_NAMES;
    }

    public static QuantileDao copyOrUpdate(Realm realm, QuantileDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Forwards update and cache as received.
        return realm.copyOrUpdate(QuantileDao.class, object, update, cache);
    }

    public static QuantileDao createDetachedCopy(QuantileDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Uses the static Realm method with the depth values unchanged.
        return Realm.createDetachedCopy(QuantileDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static QuantileDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The update flag and JSONObject pass straight through.
        return realm.createOrUpdateUsingJsonObject(QuantileDao.class, json, update);
    }

    public static QuantileDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // No update flag, and IOException from the reader propagates.
        return realm.createUsingJsonStream(QuantileDao.class, reader);
    }

    public static long insert(Realm realm, QuantileDao object, Map<RealmModel, Long> cache) {
        // false here versus true in insertOrUpdate is the only difference.
        return realm.insert(QuantileDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Each element is cast to QuantileDao, and a mismatch throws ClassCastException.
        while (objects.hasNext()) {
            insert(realm, (QuantileDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, QuantileDao object, Map<RealmModel, Long> cache) {
        return realm.insert(QuantileDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The same cache map is used for each element.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (QuantileDao) objects.next(), cache);
        }
    }
}
