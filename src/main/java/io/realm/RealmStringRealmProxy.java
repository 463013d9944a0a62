/*
 * Describes how the RealmString model, one String named value, is stored, and hands its copy, JSON
 * and insert work to Realm along with RealmString.class. createRealmObjectSchema builds or reuses
 * the definition, initTable builds the table from it, and validateTable checks an open store
 * against FIELD_NAMES. Only the fixed field list is held, so the static methods carry no state
 * between calls.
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

import ru.yandex.metrica.model.primitive.RealmString;

/**
 * Managed RealmString: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class RealmStringRealmProxy extends RealmString implements RealmObjectProxy {
    /**
     * One name, in the same order as the schema builder. The list is unmodifiable, so
     * getFieldNames cannot be used to change what is validated.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "value"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // A definition already in the schema is reused, so create runs at most once per schema for
        // RealmString.
        if (realmSchema.contains("RealmString")) {
            return realmSchema.get("RealmString");
        }
        return realmSchema.create("RealmString")
                .addField("value", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Passes null as the primary key name because value carries no PRIMARY_KEY attribute.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // Model name after the class_ prefix: RealmString gives class_RealmString.
        return "class_RealmString";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static RealmString copyOrUpdate(Realm realm, RealmString object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(RealmString.class, object, update, cache);
    }

    public static RealmString createDetachedCopy(RealmString realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(RealmString.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static RealmString createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(RealmString.class, json, update);
    }

    public static RealmString createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(RealmString.class, reader);
    }

    public static long insert(Realm realm, RealmString object, Map<RealmModel, Long> cache) {
        // Passes update false; insertOrUpdate below passes true to the same Realm.insert.
        return realm.insert(RealmString.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Every element is cast to RealmString, so a different model type throws
        // ClassCastException. The one cache map is reused for each element, returned values are
        // ignored, and an empty iterator inserts nothing.
        while (objects.hasNext()) {
            insert(realm, (RealmString) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmString object, Map<RealmModel, Long> cache) {
        return realm.insert(RealmString.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmString) objects.next(), cache);
        }
    }
}
