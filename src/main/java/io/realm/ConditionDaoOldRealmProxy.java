/*
 * Binds the ConditionDaoOld model to its Realm table: two String columns, type and url, and no
 * primary key. Schema setup, table lookup and validation are built from the static members, while
 * copy, JSON, detached-copy and insert operations are passed straight to Realm with the
 * ConditionDaoOld class as the first argument.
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

import ru.yandex.metrica.model.goal.ConditionDaoOld;

/**
 * Managed ConditionDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class ConditionDaoOldRealmProxy extends ConditionDaoOld implements RealmObjectProxy {
    /**
     * Same names and order as the columns built in createRealmObjectSchema; validateTable checks
     * the table against this list.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "type", "url"));

    /**
     * Returns the schema already registered under ConditionDaoOld, so repeated calls never add the
     * class twice.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("ConditionDaoOld")) {
            return realmSchema.get("ConditionDaoOld");
        }
        return realmSchema.create("ConditionDaoOld")
                .addField("type", String.class)
                .addField("url", String.class);
    }

    /**
     * Builds a RealmSchema over the shared realm and takes the table of the created or found
     * schema.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    /**
     * A null primary-key name matches the schema, which gives no field a primary key.
     */
    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    /**
     * The table name is the class name with the class_ prefix.
     */
    public static String getTableName() {
        return "class_ConditionDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static ConditionDaoOld copyOrUpdate(Realm realm, ConditionDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(ConditionDaoOld.class, object, update, cache);
    }

    public static ConditionDaoOld createDetachedCopy(ConditionDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(ConditionDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static ConditionDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(ConditionDaoOld.class, json, update);
    }

    public static ConditionDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(ConditionDaoOld.class, reader);
    }

    /**
     * The false flag asks for a plain insert; insertOrUpdate passes true for the same call.
     */
    public static long insert(Realm realm, ConditionDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(ConditionDaoOld.class, object, false, cache);
    }

    /**
     * Each element is cast to ConditionDaoOld, so an element of another model type throws
     * ClassCastException; the shared cache is passed to each insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (ConditionDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ConditionDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(ConditionDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (ConditionDaoOld) objects.next(), cache);
        }
    }
}
