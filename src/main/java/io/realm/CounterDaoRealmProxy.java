/*
 * Binds the CounterDao model to its Realm table, whose thirteen columns mirror those of
 * CounterDaoOld: int id as primary key, int favorite and eleven String fields. Schema and table
 * members read or create the definition, and every data operation is forwarded to Realm with
 * CounterDao as the model class.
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

import ru.yandex.metrica.model.counter.CounterDao;

/**
 * Managed CounterDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class CounterDaoRealmProxy extends CounterDao implements RealmObjectProxy {
    /**
     * Column names in schema order; validateTable compares the table with this list and with the
     * id key.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "status", "ownerLogin", "codeStatus", "name", "site", "favorite", "type", "code",
            "permission", "createTime", "timeZoneName", "updateTime"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Looks up an existing CounterDao schema first, so calling this again, for example from
        // initTable, returns the same definition.
        if (realmSchema.contains("CounterDao")) {
            return realmSchema.get("CounterDao");
        }
        return realmSchema.create("CounterDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("status", String.class)
                .addField("ownerLogin", String.class)
                .addField("codeStatus", String.class)
                .addField("name", String.class)
                .addField("site", String.class)
                .addField("favorite", int.class)
                .addField("type", String.class)
                .addField("code", String.class)
                .addField("permission", String.class)
                .addField("createTime", String.class)
                .addField("timeZoneName", String.class)
                .addField("updateTime", String.class);
    }

    /**
     * Creates the schema if needed over a new RealmSchema of the shared realm and returns its
     * table.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // Table name is class_ plus the model name CounterDao.
        return "class_CounterDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Forwards the object, update flag and cache to Realm for the CounterDao model.
     */
    public static CounterDao copyOrUpdate(Realm realm, CounterDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(CounterDao.class, object, update, cache);
    }

    public static CounterDao createDetachedCopy(CounterDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(CounterDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static CounterDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(CounterDao.class, json, update);
    }

    public static CounterDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(CounterDao.class, reader);
    }

    public static long insert(Realm realm, CounterDao object, Map<RealmModel, Long> cache) {
        return realm.insert(CounterDao.class, object, false, cache);
    }

    /**
     * Inserts the remaining elements one by one with the shared cache; each must be a CounterDao
     * or the cast throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (CounterDao) objects.next(), cache);
        }
    }

    /**
     * Only the flag differs from insert: true here, false there.
     */
    public static long insertOrUpdate(Realm realm, CounterDao object, Map<RealmModel, Long> cache) {
        return realm.insert(CounterDao.class, object, true, cache);
    }

    /**
     * Loops like the bulk insert, passing each element to the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (CounterDao) objects.next(), cache);
        }
    }
}
