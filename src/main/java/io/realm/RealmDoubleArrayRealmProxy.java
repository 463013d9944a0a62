/*
 * Declares and serves the stored table for RealmDoubleArray objects. The table has a single
 * column, value, which is a list of RealmDouble objects, and there is no primary key.
 * createRealmObjectSchema builds the RealmDouble schema first and then adds the list, initTable
 * returns the resulting table, and validateTable passes FIELD_NAMES with a null key to ColumnInfo.
 * The other static methods forward to Realm with the RealmDoubleArray class literal, and the batch
 * forms loop over the single-object ones with one shared cache map.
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

import ru.yandex.metrica.model.primitive.RealmDoubleArray;

/**
 * Managed RealmDoubleArray: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class RealmDoubleArrayRealmProxy extends RealmDoubleArray implements RealmObjectProxy {
    /**
     * The only column name, matching the single field added in createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "value"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the registered "RealmDoubleArray" schema if present, so nested calls from
        // linking classes do not create it twice.
        if (realmSchema.contains("RealmDoubleArray")) {
            return realmSchema.get("RealmDoubleArray");
        }
        // No field carries PRIMARY_KEY here. value is a list whose element schema, RealmDouble, is
        // obtained from the same realmSchema before the list field is added.
        return realmSchema.create("RealmDoubleArray")
                .addRealmListField("value", RealmDoubleRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // The nested call also registers RealmDouble in the RealmSchema built for this call.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // null is passed for the primary key name, consistent with the schema declaring no key
        // column.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // The table name is "RealmDoubleArray" prefixed with "class_".
        return "class_RealmDoubleArray";
    }

    public static List<String> getFieldNames() {
        // The single-entry unmodifiable list is shared; callers cannot change it.
        return FIELD_NAMES;
    }

    public static RealmDoubleArray copyOrUpdate(Realm realm, RealmDoubleArray object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // update and cache are forwarded unchanged; only the class literal is added.
        return realm.copyOrUpdate(RealmDoubleArray.class, object, update, cache);
    }

    public static RealmDoubleArray createDetachedCopy(RealmDoubleArray realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The static Realm call receives the depth limits as given.
        return Realm.createDetachedCopy(RealmDoubleArray.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static RealmDoubleArray createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Passes the JSONObject and update flag straight through.
        return realm.createOrUpdateUsingJsonObject(RealmDoubleArray.class, json, update);
    }

    public static RealmDoubleArray createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Has no update flag; reader failures surface as IOException.
        return realm.createUsingJsonStream(RealmDoubleArray.class, reader);
    }

    public static long insert(Realm realm, RealmDoubleArray object, Map<RealmModel, Long> cache) {
        // false selects plain insert, while insertOrUpdate sends true.
        return realm.insert(RealmDoubleArray.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // An empty iterator does nothing; an element that is not a RealmDoubleArray throws
        // ClassCastException at the cast.
        while (objects.hasNext()) {
            insert(realm, (RealmDoubleArray) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmDoubleArray object, Map<RealmModel, Long> cache) {
        return realm.insert(RealmDoubleArray.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Every element is inserted with the caller's single cache map.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmDoubleArray) objects.next(), cache);
        }
    }
}
