/*
 * Describes the stored table for WidgetDataDao and passes each create, copy, JSON import and
 * insert request for that class to Realm. Unlike WidgetDataDaoOld, the schema has an int primary
 * key, mId, and stores mXValues and mYValues as plain Strings rather than lists of linked rows, so
 * it links to no other class. validateTable builds a ColumnInfo with "mId" as the key, and the
 * other static methods pass WidgetDataDao.class to Realm. The iterator overloads apply the
 * single-object form to each element.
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

import ru.yandex.metrica.model.widget.WidgetDataDao;

/**
 * Managed WidgetDataDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class WidgetDataDaoRealmProxy extends WidgetDataDao implements RealmObjectProxy {
    /**
     * Four column names, in schema order, with the key mId first. They go to ColumnInfo and
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "mId", "mValue", "mXValues", "mYValues"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the entry that already exists, so WidgetInfoDao, which links here through
        // lastData, does not cause a second creation.
        if (realmSchema.contains("WidgetDataDao")) {
            return realmSchema.get("WidgetDataDao");
        }
        // The only class in these proxies whose fields are all scalar, so building it pulls in no
        // other schema entry.
        return realmSchema.create("WidgetDataDao")
                .addField("mId", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("mValue", Double.class)
                .addField("mXValues", String.class)
                .addField("mYValues", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Creates the table on first call and returns the existing one afterwards.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // mId, the int primary key, is named as the key column. allowExtraColumns is passed
        // through unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "mId", allowExtraColumns);
    }

    public static String getTableName() {
        // Schema class name with the class_ prefix.
        return "class_WidgetDataDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static WidgetDataDao copyOrUpdate(Realm realm, WidgetDataDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // update and cache are passed to Realm unchanged.
        return realm.copyOrUpdate(WidgetDataDao.class, object, update, cache);
    }

    public static WidgetDataDao createDetachedCopy(WidgetDataDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Forwards depth limits and cache as given.
        return Realm.createDetachedCopy(WidgetDataDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static WidgetDataDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(WidgetDataDao.class, json, update);
    }

    public static WidgetDataDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(WidgetDataDao.class, reader);
    }

    public static long insert(Realm realm, WidgetDataDao object, Map<RealmModel, Long> cache) {
        // Realm.insert with update set to false, and its long result returned as is.
        return realm.insert(WidgetDataDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Casts each element to WidgetDataDao, so other model classes throw
            // ClassCastException. The cache is shared by every element.
            insert(realm, (WidgetDataDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, WidgetDataDao object, Map<RealmModel, Long> cache) {
        // The same insert with update set to true.
        return realm.insert(WidgetDataDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (WidgetDataDao) objects.next(), cache);
        }
    }
}
