/*
 * Declares and serves the stored table for MetricsConfigDao objects, keyed by an int "id".
 * widgetMetrics is a list of ItemDao, whose schema is created first through ItemDaoRealmProxy.
 * conversionGoalMetrics is a plain String column here, unlike MetricsConfigDaoOld, where it is a
 * list of RealmString. initTable returns the table of the created schema, and validateTable checks
 * it against FIELD_NAMES with "id" as the key. The other static methods forward to Realm with the
 * MetricsConfigDao class literal, and the batch forms repeat the single-object calls with one
 * shared cache map.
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

import ru.yandex.metrica.model.config.MetricsConfigDao;

/**
 * Managed MetricsConfigDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class MetricsConfigDaoRealmProxy extends MetricsConfigDao implements RealmObjectProxy {
    /**
     * Same five names as the Old class, in createRealmObjectSchema's order, although
     * conversionGoalMetrics has a different column type here.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "defaultWidgetMetric", "widgetMetrics", "conversionGoalMetrics",
            "defaultGoalMetric"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing "MetricsConfigDao" schema is returned as is, which also prevents duplicate
        // registration when other classes build their schemas.
        if (realmSchema.contains("MetricsConfigDao")) {
            return realmSchema.get("MetricsConfigDao");
        }
        // Only widgetMetrics links to another class, so ItemDao is the one nested schema call.
        // conversionGoalMetrics and the other two text fields are Strings.
        return realmSchema.create("MetricsConfigDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("defaultWidgetMetric", String.class)
                .addRealmListField("widgetMetrics", ItemDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("conversionGoalMetrics", String.class)
                .addField("defaultGoalMetric", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Building the schema also registers ItemDao in the same RealmSchema through the nested
        // call.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // "id" is the primary key passed here, and allowExtraColumns is forwarded as received.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // The table name is the schema name with "class_" in front.
        return "class_MetricsConfigDao";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list; changing it throws UnsupportedOperationException.
        return FIELD_NAMES;
    }

    public static MetricsConfigDao copyOrUpdate(Realm realm, MetricsConfigDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Forwards update and cache unchanged and adds only MetricsConfigDao.class.
        return realm.copyOrUpdate(MetricsConfigDao.class, object, update, cache);
    }

    public static MetricsConfigDao createDetachedCopy(MetricsConfigDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The static Realm call receives the depth bounds unchanged.
        return Realm.createDetachedCopy(MetricsConfigDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static MetricsConfigDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The update flag reaches Realm unchanged, and JSONException is declared for the caller.
        return realm.createOrUpdateUsingJsonObject(MetricsConfigDao.class, json, update);
    }

    public static MetricsConfigDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // No update flag here; IOException from the reader passes to the caller.
        return realm.createUsingJsonStream(MetricsConfigDao.class, reader);
    }

    public static long insert(Realm realm, MetricsConfigDao object, Map<RealmModel, Long> cache) {
        // false marks a plain insert; insertOrUpdate passes true instead.
        return realm.insert(MetricsConfigDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Each element is cast to MetricsConfigDao before insert, so a mixed iterator fails at the
        // first foreign element.
        while (objects.hasNext()) {
            insert(realm, (MetricsConfigDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MetricsConfigDao object, Map<RealmModel, Long> cache) {
        return realm.insert(MetricsConfigDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // A single cache map serves the whole batch.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (MetricsConfigDao) objects.next(), cache);
        }
    }
}
