/*
 * Describes the stored table for WidgetDataDaoOld and passes each create, copy, JSON import and
 * insert request for that class to Realm. The schema entry holds a Double value and two lists: one
 * that links to RealmString rows and one that links to YValueDaoOld rows, and it has no primary
 * key. Because there is no key, validateTable gives ColumnInfo null for the key name. The other
 * static methods pass WidgetDataDaoOld.class and their arguments to Realm, and the iterator
 * overloads repeat the single-object call.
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

import ru.yandex.metrica.model.widget.WidgetDataDaoOld;

/**
 * Managed WidgetDataDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class WidgetDataDaoOldRealmProxy extends WidgetDataDaoOld implements RealmObjectProxy {
    /**
     * Three column names, in the order createRealmObjectSchema adds them. This list goes to
     * ColumnInfo and getFieldNames.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "mValue", "mXValues", "mYValues"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Reuses the entry that already exists, so building WidgetInfoDaoOld, which links here,
        // does not create this class twice.
        if (realmSchema.contains("WidgetDataDaoOld")) {
            return realmSchema.get("WidgetDataDaoOld");
        }
        // Building this class also builds the YValueDaoOld entry through its proxy, which adds
        // mVal and mXIndex if they are not already there, and the RealmString entry through
        // RealmStringRealmProxy.
        return realmSchema.create("WidgetDataDaoOld")
                .addField("mValue", Double.class)
                .addRealmListField("mXValues", RealmStringRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("mYValues", YValueDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Creates the table on first use and reuses it later, through the contains check in
        // createRealmObjectSchema.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // null is passed as the key name because the schema declares no primary key field.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // Schema class name with the class_ prefix.
        return "class_WidgetDataDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static WidgetDataDaoOld copyOrUpdate(Realm realm, WidgetDataDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Passes the update flag and the cache to Realm unchanged. Whether an update can match an
        // existing row is left to Realm, since this class has no primary key.
        return realm.copyOrUpdate(WidgetDataDaoOld.class, object, update, cache);
    }

    public static WidgetDataDaoOld createDetachedCopy(WidgetDataDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits and the cache are forwarded unchanged.
        return Realm.createDetachedCopy(WidgetDataDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static WidgetDataDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(WidgetDataDaoOld.class, json, update);
    }

    public static WidgetDataDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(WidgetDataDaoOld.class, reader);
    }

    public static long insert(Realm realm, WidgetDataDaoOld object, Map<RealmModel, Long> cache) {
        // update is false here and true in insertOrUpdate. The long comes from Realm.insert.
        return realm.insert(WidgetDataDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Each element is cast to WidgetDataDaoOld, and any other model class throws
            // ClassCastException. One cache serves the whole loop.
            insert(realm, (WidgetDataDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, WidgetDataDaoOld object, Map<RealmModel, Long> cache) {
        // The same Realm.insert call with update set to true.
        return realm.insert(WidgetDataDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (WidgetDataDaoOld) objects.next(), cache);
        }
    }
}
