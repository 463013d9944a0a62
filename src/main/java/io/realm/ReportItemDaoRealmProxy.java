/*
 * Defines the stored layout of ReportItemDao: String fields name, preset and type, plus a list
 * named items whose elements are ReportItemDao again, so entries can nest. createRealmObjectSchema
 * builds or reuses the definition, initTable makes the table, and validateTable checks it against
 * FIELD_NAMES. The other methods hand the object to Realm along with ReportItemDao.class, and
 * ReportsDaoRealmProxy takes this definition for both of its lists.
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

import ru.yandex.metrica.model.report.ReportItemDao;

/**
 * Managed ReportItemDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class ReportItemDaoRealmProxy extends ReportItemDao implements RealmObjectProxy {
    /**
     * Four names in builder order; type comes last, after the items list.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "name", "preset", "items", "type"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing definition is returned, which is also where the nested call for items ends
        // up instead of building anew.
        if (realmSchema.contains("ReportItemDao")) {
            return realmSchema.get("ReportItemDao");
        }
        return realmSchema.create("ReportItemDao")
                .addField("name", String.class)
                .addField("preset", String.class)
                .addRealmListField("items", ReportItemDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("type", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // No primary key name, as no field here is marked PRIMARY_KEY.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // Prefix class_ plus the model name: class_ReportItemDao.
        return "class_ReportItemDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static ReportItemDao copyOrUpdate(Realm realm, ReportItemDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(ReportItemDao.class, object, update, cache);
    }

    public static ReportItemDao createDetachedCopy(ReportItemDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(ReportItemDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static ReportItemDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(ReportItemDao.class, json, update);
    }

    public static ReportItemDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(ReportItemDao.class, reader);
    }

    public static long insert(Realm realm, ReportItemDao object, Map<RealmModel, Long> cache) {
        // The update flag is false here and true in insertOrUpdate; both use Realm.insert.
        return realm.insert(ReportItemDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Casts each element to ReportItemDao, so another model type throws ClassCastException.
        // The cache map is shared by every element, returned values are discarded, and an empty
        // iterator does nothing.
        while (objects.hasNext()) {
            insert(realm, (ReportItemDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ReportItemDao object, Map<RealmModel, Long> cache) {
        return realm.insert(ReportItemDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (ReportItemDao) objects.next(), cache);
        }
    }
}
