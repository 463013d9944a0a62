/*
 * Defines the stored layout of ReportsDao: an int primary key named id and two lists, reports and
 * agencyReports, whose elements are both ReportItemDao. The element definition comes from
 * ReportItemDaoRealmProxy, so both lists refer to the one ReportItemDao class. validateTable names
 * id as the key, and the copy, JSON and insert methods hand the object to Realm along with
 * ReportsDao.class.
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

import ru.yandex.metrica.model.report.ReportsDao;

/**
 * Managed ReportsDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class ReportsDaoRealmProxy extends ReportsDao implements RealmObjectProxy {
    /**
     * The id field comes first, then the two list columns, matching the builder order.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "reports", "agencyReports"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("ReportsDao")) {
            return realmSchema.get("ReportsDao");
        }
        return realmSchema.create("ReportsDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("reports", ReportItemDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("agencyReports", ReportItemDaoRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The key name given here must match the PRIMARY_KEY field set in the schema above.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // The class_ prefix plus the model name, giving class_ReportsDao.
        return "class_ReportsDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static ReportsDao copyOrUpdate(Realm realm, ReportsDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(ReportsDao.class, object, update, cache);
    }

    public static ReportsDao createDetachedCopy(ReportsDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(ReportsDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static ReportsDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(ReportsDao.class, json, update);
    }

    public static ReportsDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(ReportsDao.class, reader);
    }

    public static long insert(Realm realm, ReportsDao object, Map<RealmModel, Long> cache) {
        // Plain insert: update is false, so the id key is not used to overwrite a row.
        return realm.insert(ReportsDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Each element is cast to ReportsDao, so another model type throws ClassCastException. The
        // shared cache map covers every element, and returned values are dropped.
        while (objects.hasNext()) {
            insert(realm, (ReportsDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ReportsDao object, Map<RealmModel, Long> cache) {
        return realm.insert(ReportsDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (ReportsDao) objects.next(), cache);
        }
    }
}
