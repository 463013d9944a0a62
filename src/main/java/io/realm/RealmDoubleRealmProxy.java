/*
 * Describes how the RealmDouble model, one Double named value, is stored, and passes its copy,
 * JSON and insert work to Realm along with RealmDouble.class. createRealmObjectSchema builds or
 * reuses the class definition, initTable turns it into a table, and validateTable checks an open
 * store against FIELD_NAMES. The fixed field list is the only state held, so the static methods
 * need no set call order.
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

import ru.yandex.metrica.model.primitive.RealmDouble;

/**
 * Managed RealmDouble: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class RealmDoubleRealmProxy extends RealmDouble implements RealmObjectProxy {
    /**
     * Listed in the same order as the addField calls. It is unmodifiable, so callers of
     * getFieldNames cannot alter what validateTable checks.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "value"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing definition is returned as is, so repeated calls never create RealmDouble
        // twice.
        if (realmSchema.contains("RealmDouble")) {
            return realmSchema.get("RealmDouble");
        }
        return realmSchema.create("RealmDouble")
                .addField("value", Double.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The null primary key name matches the schema, where value has no PRIMARY_KEY attribute.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // The class_ prefix plus the model name: RealmDouble becomes class_RealmDouble.
        return "class_RealmDouble";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static RealmDouble copyOrUpdate(Realm realm, RealmDouble object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(RealmDouble.class, object, update, cache);
    }

    public static RealmDouble createDetachedCopy(RealmDouble realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(RealmDouble.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static RealmDouble createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(RealmDouble.class, json, update);
    }

    public static RealmDouble createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(RealmDouble.class, reader);
    }

    public static long insert(Realm realm, RealmDouble object, Map<RealmModel, Long> cache) {
        return realm.insert(RealmDouble.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Each element is cast to RealmDouble, so an element of another model type throws
        // ClassCastException. All elements share one cache map, the returned values are dropped,
        // and an empty iterator writes nothing.
        while (objects.hasNext()) {
            insert(realm, (RealmDouble) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmDouble object, Map<RealmModel, Long> cache) {
        // The same Realm.insert call as insert, but with update set to true.
        return realm.insert(RealmDouble.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmDouble) objects.next(), cache);
        }
    }
}
