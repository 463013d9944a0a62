/*
 * Declares and serves the stored table for PresetInfoDao objects, keyed by the String column
 * "name". Five text columns sit beside a single meta link to a MetaDao object, and
 * createRealmObjectSchema builds the MetaDao schema first through MetaDaoRealmProxy. initTable
 * returns the resulting table, and validateTable checks it with FIELD_NAMES and "name". The
 * remaining static methods forward to Realm with the PresetInfoDao class literal, and the batch
 * forms repeat the single-object calls with one shared cache map.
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

import ru.yandex.metrica.model.meta.PresetInfoDao;

/**
 * Managed PresetInfoDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class PresetInfoDaoRealmProxy extends PresetInfoDao implements RealmObjectProxy {
    /**
     * Same six names as createRealmObjectSchema, in its order.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "name", "title", "table", "countMetric", "sort", "meta"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An already registered "PresetInfoDao" is returned as is.
        if (realmSchema.contains("PresetInfoDao")) {
            return realmSchema.get("PresetInfoDao");
        }
        // The meta link targets MetaDao, not MetaDaoOld, so this class and PresetInfoDaoOld point
        // into different tables; "name" stays the primary key.
        return realmSchema.create("PresetInfoDao")
                .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("title", String.class)
                .addField("table", String.class)
                .addField("countMetric", String.class)
                .addField("sort", String.class)
                .addRealmObjectField("meta", MetaDaoRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // MetaDao is registered as a side effect of building this class's schema.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // "name" is passed as the key column, and allowExtraColumns is forwarded unchanged.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "name", allowExtraColumns);
    }

    public static String getTableName() {
        // Adds the "class_" prefix to the schema name "PresetInfoDao".
        return "class_PresetInfoDao";
    }

    public static List<String> getFieldNames() {
        // Shared unmodifiable list; it is not copied.
        return FIELD_NAMES;
    }

    public static PresetInfoDao copyOrUpdate(Realm realm, PresetInfoDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // update and cache reach Realm exactly as received.
        return realm.copyOrUpdate(PresetInfoDao.class, object, update, cache);
    }

    public static PresetInfoDao createDetachedCopy(PresetInfoDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth bounds go to the static Realm method unchanged.
        return Realm.createDetachedCopy(PresetInfoDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static PresetInfoDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // JSONException from parsing is declared for the caller.
        return realm.createOrUpdateUsingJsonObject(PresetInfoDao.class, json, update);
    }

    public static PresetInfoDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Reader errors surface as IOException, and there is no update option.
        return realm.createUsingJsonStream(PresetInfoDao.class, reader);
    }

    public static long insert(Realm realm, PresetInfoDao object, Map<RealmModel, Long> cache) {
        // Plain insert, because false is passed where insertOrUpdate passes true.
        return realm.insert(PresetInfoDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The cast to PresetInfoDao fails for any other model class; an empty iterator inserts
        // nothing.
        while (objects.hasNext()) {
            insert(realm, (PresetInfoDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, PresetInfoDao object, Map<RealmModel, Long> cache) {
        return realm.insert(PresetInfoDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // One cache map for all elements.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (PresetInfoDao) objects.next(), cache);
        }
    }
}
