/*
 * Maps the DashboardWidgetDaoOld model onto the table named class_DashboardWidgetDaoOld, with six
 * columns in alphabetical order. id is an int primary key, and dimension, metric, name, preset and
 * type are strings. createRealmObjectSchema is the one place the columns are defined. initTable
 * runs it on a new RealmSchema over the shared realm, and validateTable compares the table with
 * FIELD_NAMES using id as the key. Every other member forwards to Realm with the
 * DashboardWidgetDaoOld class literal, and the iterator overloads call the single-object forms one
 * element at a time.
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

import ru.yandex.metrica.model.dashboard.DashboardWidgetDaoOld;

/**
 * Managed DashboardWidgetDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DashboardWidgetDaoOldRealmProxy extends DashboardWidgetDaoOld implements RealmObjectProxy {
    /**
     * The same six names, in the same order, that createRealmObjectSchema adds. validateTable
     * depends on the two staying in step.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "dimension", "id", "metric", "name", "preset", "type"));

    /**
     * Returns the existing class unchanged if present, so a schema that already has
     * DashboardWidgetDaoOld is neither extended nor altered by this call. Only id carries
     * FieldAttribute.PRIMARY_KEY, and its type is int, unlike the String id of DashboardWidgetDao.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("DashboardWidgetDaoOld")) {
            return realmSchema.get("DashboardWidgetDaoOld");
        }
        return realmSchema.create("DashboardWidgetDaoOld")
                .addField("dimension", String.class)
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("metric", String.class)
                .addField("name", String.class)
                .addField("preset", String.class)
                .addField("type", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Names id as the primary key, matching the PRIMARY_KEY attribute given to id in
        // createRealmObjectSchema.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_DashboardWidgetDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * update and cache go to realm.copyOrUpdate as received, together with the class literal.
     */
    public static DashboardWidgetDaoOld copyOrUpdate(Realm realm, DashboardWidgetDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DashboardWidgetDaoOld.class, object, update, cache);
    }

    public static DashboardWidgetDaoOld createDetachedCopy(DashboardWidgetDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DashboardWidgetDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static DashboardWidgetDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DashboardWidgetDaoOld.class, json, update);
    }

    public static DashboardWidgetDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DashboardWidgetDaoOld.class, reader);
    }

    /**
     * Calls the shared realm.insert with update=false. insertOrUpdate differs only by passing
     * true.
     */
    public static long insert(Realm realm, DashboardWidgetDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardWidgetDaoOld.class, object, false, cache);
    }

    /**
     * The cast to DashboardWidgetDaoOld throws ClassCastException for any other model type, after
     * the elements before it have already been inserted. An empty iterator does nothing, and the
     * cache map is shared by all elements.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DashboardWidgetDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DashboardWidgetDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardWidgetDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DashboardWidgetDaoOld) objects.next(), cache);
        }
    }
}
