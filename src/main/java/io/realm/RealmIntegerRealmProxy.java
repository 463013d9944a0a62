/*
 * Describes how the RealmInteger model, one Integer named value, is stored, and hands its copy,
 * JSON and insert work to Realm along with RealmInteger.class. The class definition comes from
 * createRealmObjectSchema, initTable makes the table from it, and validateTable compares an open
 * store with FIELD_NAMES. No state but the fixed field list is kept, so the static calls may come
 * in any order.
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

import ru.yandex.metrica.model.primitive.RealmInteger;

/**
 * Managed RealmInteger: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class RealmIntegerRealmProxy extends RealmInteger implements RealmObjectProxy {
    /**
     * Same order as the addField calls below. It is unmodifiable, so getFieldNames hands out a
     * list that no caller can change.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "value"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the definition already present, so a second call never adds RealmInteger again.
        if (realmSchema.contains("RealmInteger")) {
            return realmSchema.get("RealmInteger");
        }
        return realmSchema.create("RealmInteger")
                .addField("value", Integer.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // A new RealmSchema is wrapped around the shared store on each call, before the definition
        // is looked up or built.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // Prefix class_ plus the model name, giving class_RealmInteger.
        return "class_RealmInteger";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static RealmInteger copyOrUpdate(Realm realm, RealmInteger object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(RealmInteger.class, object, update, cache);
    }

    public static RealmInteger createDetachedCopy(RealmInteger realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(RealmInteger.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static RealmInteger createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(RealmInteger.class, json, update);
    }

    public static RealmInteger createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(RealmInteger.class, reader);
    }

    public static long insert(Realm realm, RealmInteger object, Map<RealmModel, Long> cache) {
        return realm.insert(RealmInteger.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Casts every element to RealmInteger, so another model type throws ClassCastException.
        // One cache map spans the whole loop, row results are discarded, and an empty iterator
        // does nothing.
        while (objects.hasNext()) {
            insert(realm, (RealmInteger) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmInteger object, Map<RealmModel, Long> cache) {
        // Differs from insert only in passing update as true.
        return realm.insert(RealmInteger.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmInteger) objects.next(), cache);
        }
    }
}
