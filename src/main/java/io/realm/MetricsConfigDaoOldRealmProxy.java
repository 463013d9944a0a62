/*
 * Declares and serves the stored table for MetricsConfigDaoOld objects, keyed by an int "id". Two
 * of its columns are lists of other model classes: widgetMetrics holds ItemDaoOld and
 * conversionGoalMetrics holds RealmString. createRealmObjectSchema builds those classes' schemas
 * first through their own proxies. initTable returns the resulting table, and validateTable passes
 * FIELD_NAMES and "id" to ColumnInfo. The copy, JSON and insert methods forward to Realm with the
 * MetricsConfigDaoOld class literal, and the batch variants loop over the single-object ones,
 * sharing one cache map.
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

import ru.yandex.metrica.model.config.MetricsConfigDaoOld;

/**
 * Managed MetricsConfigDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class MetricsConfigDaoOldRealmProxy extends MetricsConfigDaoOld implements RealmObjectProxy {
    /**
     * Five names, in the order createRealmObjectSchema adds them, including both list columns.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "defaultWidgetMetric", "widgetMetrics", "conversionGoalMetrics",
            "defaultGoalMetric"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returning early keeps a second call, or a class linking to this one, from registering
        // "MetricsConfigDaoOld" again.
        if (realmSchema.contains("MetricsConfigDaoOld")) {
            return realmSchema.get("MetricsConfigDaoOld");
        }
        // The linked schemas are obtained from the same realmSchema before the list fields
        // referring to them are added. For example, widgetMetrics needs the ItemDaoOld schema to
        // exist, and conversionGoalMetrics needs the RealmString schema.
        return realmSchema.create("MetricsConfigDaoOld")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("defaultWidgetMetric", String.class)
                .addRealmListField("widgetMetrics", ItemDaoOldRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("conversionGoalMetrics", RealmStringRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("defaultGoalMetric", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Creating the schema here also registers ItemDaoOld and RealmString in the new
        // RealmSchema, because of the nested calls in createRealmObjectSchema.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The primary key named here is the int column "id"; allowExtraColumns is forwarded
        // unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // The "class_" prefix distinguishes the table name from the schema name
        // "MetricsConfigDaoOld".
        return "class_MetricsConfigDaoOld";
    }

    public static List<String> getFieldNames() {
        // The unmodifiable list is shared, not copied; callers cannot change it.
        return FIELD_NAMES;
    }

    public static MetricsConfigDaoOld copyOrUpdate(Realm realm, MetricsConfigDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Adds only the class literal and forwards update and cache unchanged.
        return realm.copyOrUpdate(MetricsConfigDaoOld.class, object, update, cache);
    }

    public static MetricsConfigDaoOld createDetachedCopy(MetricsConfigDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Uses the static Realm method; currentDepth and maxDepth pass through unchanged.
        return Realm.createDetachedCopy(MetricsConfigDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static MetricsConfigDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Forwards the JSONObject and the update flag; JSONException is declared for the caller.
        return realm.createOrUpdateUsingJsonObject(MetricsConfigDaoOld.class, json, update);
    }

    public static MetricsConfigDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The stream form takes no update flag, and reader failures surface as IOException.
        return realm.createUsingJsonStream(MetricsConfigDaoOld.class, reader);
    }

    public static long insert(Realm realm, MetricsConfigDaoOld object, Map<RealmModel, Long> cache) {
        // The only difference from insertOrUpdate is false instead of true.
        return realm.insert(MetricsConfigDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The loop casts each element to MetricsConfigDaoOld, so a foreign model class throws
        // ClassCastException; an empty iterator does nothing.
        while (objects.hasNext()) {
            insert(realm, (MetricsConfigDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MetricsConfigDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(MetricsConfigDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Every element shares the one cache map given by the caller.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (MetricsConfigDaoOld) objects.next(), cache);
        }
    }
}
