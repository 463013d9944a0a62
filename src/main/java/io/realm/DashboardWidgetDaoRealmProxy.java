/*
 * Maps the DashboardWidgetDao model onto the table named class_DashboardWidgetDao. The columns are
 * dimension, id, metric, name, preset and type, all strings, with id as the primary key. The field
 * names match the older widget class, but here id is a String and not an int. initTable creates or
 * fetches the schema and returns its table. validateTable checks FIELD_NAMES with id as the key.
 * The copy, JSON and insert methods forward to Realm with the DashboardWidgetDao class literal.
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

import ru.yandex.metrica.model.dashboard.DashboardWidgetDao;

/**
 * Managed DashboardWidgetDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DashboardWidgetDaoRealmProxy extends DashboardWidgetDao implements RealmObjectProxy {
    /**
     * Column order matches the addField order below. This list is what validateTable and
     * getFieldNames expose.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "dimension", "id", "metric", "name", "preset", "type"));

    /**
     * Skips creation when DashboardWidgetDao is already in the schema, so the method can be called
     * repeatedly. The one PRIMARY_KEY attribute sits on id, which is declared as String.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("DashboardWidgetDao")) {
            return realmSchema.get("DashboardWidgetDao");
        }
        return realmSchema.create("DashboardWidgetDao")
                .addField("dimension", String.class)
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("metric", String.class)
                .addField("name", String.class)
                .addField("preset", String.class)
                .addField("type", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The key name passed here must match the field marked PRIMARY_KEY in
        // createRealmObjectSchema.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_DashboardWidgetDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static DashboardWidgetDao copyOrUpdate(Realm realm, DashboardWidgetDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DashboardWidgetDao.class, object, update, cache);
    }

    public static DashboardWidgetDao createDetachedCopy(DashboardWidgetDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DashboardWidgetDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Forwards json and the update flag as given. JSONException from the call propagates to the
     * caller.
     */
    public static DashboardWidgetDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DashboardWidgetDao.class, json, update);
    }

    public static DashboardWidgetDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DashboardWidgetDao.class, reader);
    }

    /**
     * update=false, while insertOrUpdate passes true to the same realm.insert call.
     */
    public static long insert(Realm realm, DashboardWidgetDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardWidgetDao.class, object, false, cache);
    }

    /**
     * Each element is cast to DashboardWidgetDao, so another model type throws ClassCastException
     * after the earlier elements are already inserted. An empty iterator does nothing, and one
     * cache map serves the whole loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DashboardWidgetDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DashboardWidgetDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardWidgetDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DashboardWidgetDao) objects.next(), cache);
        }
    }
}
