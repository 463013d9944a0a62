/*
 * Describes the stored table for YValueDaoOld, a row with a float mVal and an int mXIndex, and
 * passes each create, copy, JSON import and insert request for that class to Realm. It has no
 * primary key and no links, so validateTable gives ColumnInfo null for the key name.
 * WidgetDataDaoOldRealmProxy reaches createRealmObjectSchema here when it builds its mYValues
 * list. The other static methods pass YValueDaoOld.class to Realm, and the iterator overloads loop
 * over the single-object form.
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

import ru.yandex.metrica.model.widget.YValueDaoOld;

/**
 * Managed YValueDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class YValueDaoOldRealmProxy extends YValueDaoOld implements RealmObjectProxy {
    /**
     * The two column names, in schema order. They go to ColumnInfo and getFieldNames.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "mVal", "mXIndex"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the existing entry, so the call made while building WidgetDataDaoOld and any
        // direct call do not create the class twice.
        if (realmSchema.contains("YValueDaoOld")) {
            return realmSchema.get("YValueDaoOld");
        }
        // Only primitive fields, so building this entry builds no other class.
        return realmSchema.create("YValueDaoOld")
                .addField("mVal", float.class)
                .addField("mXIndex", int.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Creates the table on first use and reuses it after that.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // null is given as the key name because no field is declared as a primary key.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // Schema class name with the class_ prefix.
        return "class_YValueDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static YValueDaoOld copyOrUpdate(Realm realm, YValueDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // update and the cache are passed as given. Matching an existing row is left to Realm,
        // since the class has no key.
        return realm.copyOrUpdate(YValueDaoOld.class, object, update, cache);
    }

    public static YValueDaoOld createDetachedCopy(YValueDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits and the cache are forwarded unchanged.
        return Realm.createDetachedCopy(YValueDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static YValueDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(YValueDaoOld.class, json, update);
    }

    public static YValueDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(YValueDaoOld.class, reader);
    }

    public static long insert(Realm realm, YValueDaoOld object, Map<RealmModel, Long> cache) {
        // Inserts with update set to false and returns the long from Realm.insert.
        return realm.insert(YValueDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Casts each element to YValueDaoOld, so any other model class throws
            // ClassCastException. The cache is shared across the loop.
            insert(realm, (YValueDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, YValueDaoOld object, Map<RealmModel, Long> cache) {
        // The same insert with update set to true.
        return realm.insert(YValueDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (YValueDaoOld) objects.next(), cache);
        }
    }
}
