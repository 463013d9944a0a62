/*
 * Sets up the InternalSettingsDao class in a Realm schema, keyed by a String primary key name with
 * a boolean field result, and passes every copy, detach, JSON and insert request for it to Realm.
 * The schema step returns an existing InternalSettingsDao definition rather than creating a second
 * one. validateTable checks the class_InternalSettingsDao table for name and result, naming name
 * as the primary key. The insert and insertOrUpdate pairs differ only in the update flag they hand
 * to realm.insert.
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

import ru.yandex.metrica.model.config.InternalSettingsDao;

/**
 * Managed InternalSettingsDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class InternalSettingsDaoRealmProxy extends InternalSettingsDao implements RealmObjectProxy {
    /**
     * Listed in schema order; changing the order or the names here without changing the addField
     * calls makes validateTable expect different columns.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "name", "result"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("InternalSettingsDao")) {
            return realmSchema.get("InternalSettingsDao");
        }
        return realmSchema.create("InternalSettingsDao")
                .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("result", boolean.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "name", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_InternalSettingsDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static InternalSettingsDao copyOrUpdate(Realm realm, InternalSettingsDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(InternalSettingsDao.class, object, update, cache);
    }

    public static InternalSettingsDao createDetachedCopy(InternalSettingsDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(InternalSettingsDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * A JSONException from the Realm call is not caught here and reaches the caller.
     */
    public static InternalSettingsDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(InternalSettingsDao.class, json, update);
    }

    public static InternalSettingsDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(InternalSettingsDao.class, reader);
    }

    public static long insert(Realm realm, InternalSettingsDao object, Map<RealmModel, Long> cache) {
        return realm.insert(InternalSettingsDao.class, object, false, cache);
    }

    /**
     * Each element is cast to InternalSettingsDao; an element of any other model type throws
     * ClassCastException after earlier elements were already inserted.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (InternalSettingsDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, InternalSettingsDao object, Map<RealmModel, Long> cache) {
        return realm.insert(InternalSettingsDao.class, object, true, cache);
    }

    /**
     * Same loop as insert above, routed through insertOrUpdate so each element is written with
     * update true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (InternalSettingsDao) objects.next(), cache);
        }
    }
}
