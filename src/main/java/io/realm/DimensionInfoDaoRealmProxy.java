/*
 * Maps the DimensionInfoDao model onto the table named class_DimensionInfoDao, with four string
 * columns, dim, name, shortName and type. dim is the primary key. The column layout is the same as
 * DimensionInfoDaoOld, but under a different class and table name. initTable builds or fetches the
 * schema and returns its table. validateTable compares the table with FIELD_NAMES using dim as the
 * key. The copy, JSON and insert methods forward to Realm with the DimensionInfoDao class literal,
 * and each iterator overload loops over the single-object call.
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

import ru.yandex.metrica.model.meta.DimensionInfoDao;

/**
 * Managed DimensionInfoDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DimensionInfoDaoRealmProxy extends DimensionInfoDao implements RealmObjectProxy {
    /**
     * Must list the same names, in the same order, as the addField calls, because validateTable
     * checks the table against this list.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "dim", "name", "shortName", "type"));

    /**
     * Returns the stored class unchanged if it exists, so calling again adds no columns. The
     * String field dim is the primary key.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("DimensionInfoDao")) {
            return realmSchema.get("DimensionInfoDao");
        }
        return realmSchema.create("DimensionInfoDao")
                .addField("dim", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("name", String.class)
                .addField("shortName", String.class)
                .addField("type", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The key name dim matches the attribute in createRealmObjectSchema, and allowExtraColumns
        // is passed through.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "dim", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_DimensionInfoDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * update and cache reach realm.copyOrUpdate unchanged, with DimensionInfoDao.class naming the
     * table.
     */
    public static DimensionInfoDao copyOrUpdate(Realm realm, DimensionInfoDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DimensionInfoDao.class, object, update, cache);
    }

    public static DimensionInfoDao createDetachedCopy(DimensionInfoDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DimensionInfoDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static DimensionInfoDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DimensionInfoDao.class, json, update);
    }

    public static DimensionInfoDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DimensionInfoDao.class, reader);
    }

    /**
     * Passes update=false to realm.insert. insertOrUpdate passes true.
     */
    public static long insert(Realm realm, DimensionInfoDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DimensionInfoDao.class, object, false, cache);
    }

    /**
     * Each element is cast to DimensionInfoDao, so another model type throws ClassCastException
     * after the earlier elements are already inserted. The shared cache goes to every call, and an
     * empty iterator does nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DimensionInfoDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DimensionInfoDao object, Map<RealmModel, Long> cache) {
        return realm.insert(DimensionInfoDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DimensionInfoDao) objects.next(), cache);
        }
    }
}
