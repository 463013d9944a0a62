/*
 * Defines the stored layout of ReportsTreeDaoOld, a holder with one list field named items whose
 * elements are ReportItemDaoOld objects. The element definition comes from
 * ReportItemDaoOldRealmProxy, so nesting below the top level is carried by that type's own items
 * list. validateTable checks the single column without a primary key, and the remaining methods
 * pass the object to Realm along with ReportsTreeDaoOld.class.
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

import ru.yandex.metrica.model.report.ReportsTreeDaoOld;

/**
 * Managed ReportsTreeDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class ReportsTreeDaoOldRealmProxy extends ReportsTreeDaoOld implements RealmObjectProxy {
    /**
     * A single name, items; the list is unmodifiable, so getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "items"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Reuses a definition that is already present, so ReportsTreeDaoOld is created at most
        // once per schema.
        if (realmSchema.contains("ReportsTreeDaoOld")) {
            return realmSchema.get("ReportsTreeDaoOld");
        }
        return realmSchema.create("ReportsTreeDaoOld")
                .addRealmListField("items", ReportItemDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Null key name: the only field is a list and has no PRIMARY_KEY attribute.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // Model name after the class_ prefix: class_ReportsTreeDaoOld.
        return "class_ReportsTreeDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static ReportsTreeDaoOld copyOrUpdate(Realm realm, ReportsTreeDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(ReportsTreeDaoOld.class, object, update, cache);
    }

    public static ReportsTreeDaoOld createDetachedCopy(ReportsTreeDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(ReportsTreeDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static ReportsTreeDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(ReportsTreeDaoOld.class, json, update);
    }

    public static ReportsTreeDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(ReportsTreeDaoOld.class, reader);
    }

    public static long insert(Realm realm, ReportsTreeDaoOld object, Map<RealmModel, Long> cache) {
        // Passes update false; insertOrUpdate passes true to the same Realm.insert.
        return realm.insert(ReportsTreeDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Casts each element to ReportsTreeDaoOld, so any other model type throws
        // ClassCastException. One cache map serves the whole loop, results are ignored, and an
        // empty iterator writes nothing.
        while (objects.hasNext()) {
            insert(realm, (ReportsTreeDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ReportsTreeDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(ReportsTreeDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (ReportsTreeDaoOld) objects.next(), cache);
        }
    }
}
