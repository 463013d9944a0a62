/*
 * Binds the DashboardDao model to its Realm table: an int id primary key, two String columns and
 * two lists of DashboardWidgetDao objects. Creating this schema also creates or fetches the widget
 * schema through DashboardWidgetDaoRealmProxy, passing the same RealmSchema. The remaining static
 * members validate the table and pass copy, JSON, detached-copy and insert operations to Realm for
 * the DashboardDao class.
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

import ru.yandex.metrica.model.dashboard.DashboardDao;

/**
 * Managed DashboardDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DashboardDaoRealmProxy extends DashboardDao implements RealmObjectProxy {
    /**
     * Column order of createRealmObjectSchema, including the two list fields, which validateTable
     * checks with id as the key.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "defaultIds", "widgets", "agencyWidgets", "defaultAgencyIds"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returning the registered schema here keeps the widget schema lookups below from running
        // again.
        if (realmSchema.contains("DashboardDao")) {
            return realmSchema.get("DashboardDao");
        }
        // Both list fields take the widget schema from the same call on the same RealmSchema, so
        // widgets and agencyWidgets link to one element class.
        return realmSchema.create("DashboardDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("defaultIds", String.class)
                .addRealmListField("widgets", DashboardWidgetDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("agencyWidgets", DashboardWidgetDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addField("defaultAgencyIds", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // id is named as primary key, matching the attribute on its field above.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // Table name is class_ followed by DashboardDao.
        return "class_DashboardDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static DashboardDao copyOrUpdate(Realm realm, DashboardDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DashboardDao.class, object, update, cache);
    }

    /**
     * The depth bounds go to Realm with the cache; this method does not handle the widget lists
     * itself.
     */
    public static DashboardDao createDetachedCopy(DashboardDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DashboardDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static DashboardDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DashboardDao.class, json, update);
    }

    public static DashboardDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DashboardDao.class, reader);
    }

    public static long insert(Realm realm, DashboardDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardDao.class, object, false, cache);
    }

    /**
     * Casts each element to DashboardDao before inserting, so a mixed iterator throws
     * ClassCastException at the first other type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DashboardDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DashboardDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DashboardDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DashboardDao) objects.next(), cache);
        }
    }
}
