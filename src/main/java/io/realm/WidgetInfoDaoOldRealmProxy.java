/*
 * Describes the stored table for WidgetInfoDaoOld and passes each create, copy, JSON import and
 * insert request for that class to Realm. The schema entry has an int "id" primary key, plain
 * fields for account data, colour, theme and update time, and five single-object links: counter,
 * dateRange, metricInfo, goal and lastData, each built by its own proxy on the same schema.
 * Creating this class therefore also creates WidgetDataDaoOld, and through it YValueDaoOld and
 * RealmString. validateTable checks by "id", and the other static methods pass
 * WidgetInfoDaoOld.class to Realm, with the iterator overloads looping over the single-object
 * form.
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

import ru.yandex.metrica.model.widget.WidgetInfoDaoOld;

/**
 * Managed WidgetInfoDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class WidgetInfoDaoOldRealmProxy extends WidgetInfoDaoOld implements RealmObjectProxy {
    /**
     * Eleven column names in the order createRealmObjectSchema adds them. ColumnInfo and
     * getFieldNames both use this list, so add and remove names together with the schema fields.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "represAcct", "account", "counter", "dateRange", "metricInfo", "goal", "color",
            "blackTheme", "lastUpdateTime", "lastData"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the entry that already exists, so repeated setup calls do not create this class
        // or its linked classes again.
        if (realmSchema.contains("WidgetInfoDaoOld")) {
            return realmSchema.get("WidgetInfoDaoOld");
        }
        // Each addRealmObjectField call first runs the linked proxy's createRealmObjectSchema. For
        // example, lastData runs WidgetDataDaoOldRealmProxy, which in turn builds YValueDaoOld and
        // RealmString before this builder continues.
        return realmSchema.create("WidgetInfoDaoOld")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("represAcct", String.class)
                .addField("account", String.class)
                .addRealmObjectField("counter", CounterDaoOldRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmObjectField("dateRange", DateRangeDaoOldRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmObjectField("metricInfo", MetricInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmObjectField("goal", GoalDaoOldRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("color", int.class)
                .addField("blackTheme", boolean.class)
                .addField("lastUpdateTime", long.class)
                .addRealmObjectField("lastData", WidgetDataDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Returns this class's Table and creates it, together with any missing linked classes, on
        // the first call.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // "id" is the primary key column, and allowExtraColumns is forwarded unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // Schema class name with the class_ prefix.
        return "class_WidgetInfoDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static WidgetInfoDaoOld copyOrUpdate(Realm realm, WidgetInfoDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Forwards update and the copy cache. The cache is passed along for the five linked
        // objects as well.
        return realm.copyOrUpdate(WidgetInfoDaoOld.class, object, update, cache);
    }

    public static WidgetInfoDaoOld createDetachedCopy(WidgetInfoDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits go to Realm unchanged. The depth grows as linked objects such as counter
        // and lastData are followed.
        return Realm.createDetachedCopy(WidgetInfoDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static WidgetInfoDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(WidgetInfoDaoOld.class, json, update);
    }

    public static WidgetInfoDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(WidgetInfoDaoOld.class, reader);
    }

    public static long insert(Realm realm, WidgetInfoDaoOld object, Map<RealmModel, Long> cache) {
        // Inserts with update set to false and returns the long from Realm.insert.
        return realm.insert(WidgetInfoDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Casts each element to WidgetInfoDaoOld, so any other model class throws
            // ClassCastException. All elements share one cache.
            insert(realm, (WidgetInfoDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, WidgetInfoDaoOld object, Map<RealmModel, Long> cache) {
        // Same as insert with update set to true.
        return realm.insert(WidgetInfoDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (WidgetInfoDaoOld) objects.next(), cache);
        }
    }
}
