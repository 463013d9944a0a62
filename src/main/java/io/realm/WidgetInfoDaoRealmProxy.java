/*
 * Describes the stored table for WidgetInfoDao and passes each create, copy, JSON import and
 * insert request for that class to Realm. Compared with WidgetInfoDaoOld, it adds accountUid,
 * stores dateRange as a String instead of a linked object, and adds the metricInfoDaoJson and
 * goalDaoJson Strings. It keeps object links for counter, metricInfo, goal and lastData to the
 * non-Old classes. validateTable checks by the int "id" key, and the other static methods pass
 * WidgetInfoDao.class to Realm, with the iterator overloads looping over the single-object form.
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

import ru.yandex.metrica.model.widget.WidgetInfoDao;

/**
 * Managed WidgetInfoDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class WidgetInfoDaoRealmProxy extends WidgetInfoDao implements RealmObjectProxy {
    /**
     * Fourteen column names in schema order, used by ColumnInfo and getFieldNames. This order must
     * keep matching the builder in createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "represAcct", "account", "accountUid", "counter", "dateRange", "metricInfo",
            "goal", "color", "blackTheme", "lastUpdateTime", "lastData", "metricInfoDaoJson",
            "goalDaoJson"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the existing entry, so the class and its links are created only once per schema.
        if (realmSchema.contains("WidgetInfoDao")) {
            return realmSchema.get("WidgetInfoDao");
        }
        // Each object link first runs its proxy's createRealmObjectSchema. lastData reaches
        // WidgetDataDaoRealmProxy, whose fields are all scalar, so that branch adds only one
        // class.
        return realmSchema.create("WidgetInfoDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("represAcct", String.class)
                .addField("account", String.class)
                .addField("accountUid", long.class)
                .addRealmObjectField("counter", CounterDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("dateRange", String.class)
                .addRealmObjectField("metricInfo", MetricInfoDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmObjectField("goal", GoalDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("color", int.class)
                .addField("blackTheme", boolean.class)
                .addField("lastUpdateTime", long.class)
                .addRealmObjectField("lastData", WidgetDataDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("metricInfoDaoJson", String.class)
                .addField("goalDaoJson", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // The first call creates the table and its missing linked classes. Later calls return the
        // existing table.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The primary key column is "id", and allowExtraColumns is passed as given.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // Schema class name with the class_ prefix.
        return "class_WidgetInfoDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static WidgetInfoDao copyOrUpdate(Realm realm, WidgetInfoDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // update and the cache are forwarded to Realm unchanged, including for the four linked
        // objects.
        return realm.copyOrUpdate(WidgetInfoDao.class, object, update, cache);
    }

    public static WidgetInfoDao createDetachedCopy(WidgetInfoDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // currentDepth and maxDepth go to Realm as given. Following counter, metricInfo, goal or
        // lastData increases the depth.
        return Realm.createDetachedCopy(WidgetInfoDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static WidgetInfoDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(WidgetInfoDao.class, json, update);
    }

    public static WidgetInfoDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(WidgetInfoDao.class, reader);
    }

    public static long insert(Realm realm, WidgetInfoDao object, Map<RealmModel, Long> cache) {
        // update is false, and the long returned by Realm.insert is passed back.
        return realm.insert(WidgetInfoDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Each element is cast to WidgetInfoDao, so other model classes throw
            // ClassCastException. One cache is kept for the whole loop.
            insert(realm, (WidgetInfoDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, WidgetInfoDao object, Map<RealmModel, Long> cache) {
        // The same insert with update set to true.
        return realm.insert(WidgetInfoDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (WidgetInfoDao) objects.next(), cache);
        }
    }
}
