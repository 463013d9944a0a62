/*
 * Defines the stored table for MetricInfoDao objects and forwards every create, copy, JSON and
 * insert call to the Realm instance with the MetricInfoDao class literal. The schema has the same
 * seven columns as MetricInfoDaoOld plus an eighth, disallowsBytime, and "dim" is the primary key.
 * initTable creates or fetches the class schema and returns its table; validateTable passes
 * FIELD_NAMES and "dim" to ColumnInfo. The batch insert and insertOrUpdate methods repeat the
 * single-object calls for each iterator element, with one shared cache map.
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

import ru.yandex.metrica.model.meta.MetricInfoDao;

/**
 * Managed MetricInfoDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class MetricInfoDaoRealmProxy extends MetricInfoDao implements RealmObjectProxy {
    /**
     * These eight names match the fields of createRealmObjectSchema, in the same order. For
     * example, disallowsBytime is last in both places.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "dim", "name", "shortName", "type", "sort", "negative", "allowNormalization",
            "disallowsBytime"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // If "MetricInfoDao" is already in the schema, it is returned untouched, so a changed
        // field list below has no effect on an existing registration.
        if (realmSchema.contains("MetricInfoDao")) {
            return realmSchema.get("MetricInfoDao");
        }
        // Declares "dim" as a String primary key. The three flags negative, allowNormalization and
        // disallowsBytime are primitive booleans.
        return realmSchema.create("MetricInfoDao")
                .addField("dim", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("name", String.class)
                .addField("shortName", String.class)
                .addField("type", String.class)
                .addField("sort", String.class)
                .addField("negative", boolean.class)
                .addField("allowNormalization", boolean.class)
                .addField("disallowsBytime", boolean.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // The RealmSchema built here exists only for this call; the table comes from the class
        // schema that createRealmObjectSchema creates or finds.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Names "dim" as the key and passes allowExtraColumns through unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "dim", allowExtraColumns);
    }

    public static String getTableName() {
        // The stored table name is the schema name "MetricInfoDao" with the "class_" prefix.
        return "class_MetricInfoDao";
    }

    public static List<String> getFieldNames() {
        // The list is unmodifiable, so handing it out directly cannot change the column set seen
        // by validateTable.
        return FIELD_NAMES;
    }

    public static MetricInfoDao copyOrUpdate(Realm realm, MetricInfoDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only adds the class literal; update and cache are the caller's values.
        return realm.copyOrUpdate(MetricInfoDao.class, object, update, cache);
    }

    public static MetricInfoDao createDetachedCopy(MetricInfoDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Calls Realm statically, with currentDepth and maxDepth as given.
        return Realm.createDetachedCopy(MetricInfoDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static MetricInfoDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The update flag from the caller decides which Realm variant is used, create or
        // create-or-update.
        return realm.createOrUpdateUsingJsonObject(MetricInfoDao.class, json, update);
    }

    public static MetricInfoDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Has no update flag, and an IOException from the reader propagates to the caller.
        return realm.createUsingJsonStream(MetricInfoDao.class, reader);
    }

    public static long insert(Realm realm, MetricInfoDao object, Map<RealmModel, Long> cache) {
        // false selects plain insert, while insertOrUpdate passes true to the same Realm method.
        return realm.insert(MetricInfoDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Any non-MetricInfoDao element fails the cast with ClassCastException; the loop does
        // nothing for an empty iterator.
        while (objects.hasNext()) {
            insert(realm, (MetricInfoDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MetricInfoDao object, Map<RealmModel, Long> cache) {
        return realm.insert(MetricInfoDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The same cache map is passed for each element.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (MetricInfoDao) objects.next(), cache);
        }
    }
}
