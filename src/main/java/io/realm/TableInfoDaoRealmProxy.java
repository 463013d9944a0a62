/*
 * Describes the stored table for TableInfoDao and passes each create, copy, JSON import and insert
 * request for that class to Realm. Its schema entry has a String "id" primary key, three String
 * fields, a boolean flag and two lists that link to MetricInfoDao rows. initTable creates or
 * reuses the table through createRealmObjectSchema, and validateTable builds a ColumnInfo from the
 * table name, FIELD_NAMES and "id". The remaining static methods keep no state: each passes
 * TableInfoDao.class to the matching Realm method, and the iterator overloads loop over the
 * single-object form.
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

import ru.yandex.metrica.model.meta.TableInfoDao;

/**
 * Managed TableInfoDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class TableInfoDaoRealmProxy extends TableInfoDao implements RealmObjectProxy {
    /**
     * Column names in schema order. The order differs from the TableInfoDaoOld list, with name and
     * namespace before countMetric, so each list must match its own createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "name", "namespace", "countMetric", "enableGoal", "defaultMetrics", "goalMetrics"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the existing entry so repeated calls on one schema do not add the class twice.
        if (realmSchema.contains("TableInfoDao")) {
            return realmSchema.get("TableInfoDao");
        }
        // defaultMetrics and goalMetrics link to the MetricInfoDao class, which is built through
        // MetricInfoDaoRealmProxy on the same realmSchema.
        return realmSchema.create("TableInfoDao")
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("name", String.class)
                .addField("namespace", String.class)
                .addField("countMetric", String.class)
                .addField("enableGoal", boolean.class)
                .addRealmListField("defaultMetrics", MetricInfoDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("goalMetrics", MetricInfoDaoRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Creates the table on the first call and returns the existing one afterwards, through the
        // contains check in createRealmObjectSchema.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The primary key column is "id", and allowExtraColumns is passed through unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // Table name is "class_" followed by the class name used in the schema.
        return "class_TableInfoDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static TableInfoDao copyOrUpdate(Realm realm, TableInfoDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Forwards update and the copy cache to Realm unchanged.
        return realm.copyOrUpdate(TableInfoDao.class, object, update, cache);
    }

    public static TableInfoDao createDetachedCopy(TableInfoDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits are forwarded as given, and the cache holds the copies already made.
        return Realm.createDetachedCopy(TableInfoDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static TableInfoDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(TableInfoDao.class, json, update);
    }

    public static TableInfoDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(TableInfoDao.class, reader);
    }

    public static long insert(Realm realm, TableInfoDao object, Map<RealmModel, Long> cache) {
        // Calls Realm.insert with update set to false and returns its long result.
        return realm.insert(TableInfoDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Casts each element to TableInfoDao, so a different model class throws
            // ClassCastException. The cache is shared across the whole loop.
            insert(realm, (TableInfoDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, TableInfoDao object, Map<RealmModel, Long> cache) {
        // The insert call with the update flag set to true.
        return realm.insert(TableInfoDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (TableInfoDao) objects.next(), cache);
        }
    }
}
