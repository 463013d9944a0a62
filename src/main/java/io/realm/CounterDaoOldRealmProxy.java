/*
 * Binds the CounterDaoOld model to its Realm table of thirteen columns, with the int id as primary
 * key, favorite as a second int and the rest as Strings. The static members define or look up the
 * schema, validate the table against the field list, and pass copy, JSON, detached-copy and insert
 * operations to Realm with CounterDaoOld as the model class.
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

import ru.yandex.metrica.model.counter.CounterDaoOld;

/**
 * Managed CounterDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class CounterDaoOldRealmProxy extends CounterDaoOld implements RealmObjectProxy {
    /**
     * Listed in the order createRealmObjectSchema adds the columns; the list is unmodifiable, so
     * getFieldNames can hand it out directly.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "status", "ownerLogin", "codeStatus", "name", "site", "favorite", "type", "code",
            "permission", "createTime", "timeZoneName", "updateTime"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing CounterDaoOld schema is returned as is, so none of the fields below are
        // added again.
        if (realmSchema.contains("CounterDaoOld")) {
            return realmSchema.get("CounterDaoOld");
        }
        // id carries the primary key attribute, which validateTable names as well.
        return realmSchema.create("CounterDaoOld")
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

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Passes id as primary key, matching the attribute set on that field in
        // createRealmObjectSchema.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // Differs from the CounterDao table name, so both models keep separate tables though their
        // fields are the same.
        return "class_CounterDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The update flag and cache go to Realm unchanged.
     */
    public static CounterDaoOld copyOrUpdate(Realm realm, CounterDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(CounterDaoOld.class, object, update, cache);
    }

    public static CounterDaoOld createDetachedCopy(CounterDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(CounterDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static CounterDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(CounterDaoOld.class, json, update);
    }

    public static CounterDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(CounterDaoOld.class, reader);
    }

    public static long insert(Realm realm, CounterDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(CounterDaoOld.class, object, false, cache);
    }

    /**
     * Casts each element to CounterDaoOld before inserting it; an element of another type throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (CounterDaoOld) objects.next(), cache);
        }
    }

    /**
     * Same Realm call as insert, with the flag set to true.
     */
    public static long insertOrUpdate(Realm realm, CounterDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(CounterDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (CounterDaoOld) objects.next(), cache);
        }
    }
}
