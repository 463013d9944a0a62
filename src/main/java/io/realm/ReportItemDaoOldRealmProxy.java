/*
 * Defines the stored layout of ReportItemDaoOld: two String fields, name and preset, plus a list
 * named items whose elements are ReportItemDaoOld again, so items can nest.
 * createRealmObjectSchema builds or reuses that definition, initTable turns it into a table, and
 * validateTable checks it against FIELD_NAMES. The remaining methods hand the object to Realm
 * along with ReportItemDaoOld.class, and ReportsTreeDaoOldRealmProxy uses this same definition for
 * its own items list.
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

import ru.yandex.metrica.model.report.ReportItemDaoOld;

/**
 * Managed ReportItemDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class ReportItemDaoOldRealmProxy extends ReportItemDaoOld implements RealmObjectProxy {
    /**
     * Three names, in the order of the builder calls; items is the list column.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "name", "preset", "items"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Besides stopping a second create, this check is the path that the nested call for items
        // goes through.
        if (realmSchema.contains("ReportItemDaoOld")) {
            return realmSchema.get("ReportItemDaoOld");
        }
        return realmSchema.create("ReportItemDaoOld")
                .addField("name", String.class)
                .addField("preset", String.class)
                .addRealmListField("items", ReportItemDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // No primary key name is passed, since none of the three fields carries PRIMARY_KEY.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        // The class_ prefix plus the model name, giving class_ReportItemDaoOld.
        return "class_ReportItemDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static ReportItemDaoOld copyOrUpdate(Realm realm, ReportItemDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(ReportItemDaoOld.class, object, update, cache);
    }

    public static ReportItemDaoOld createDetachedCopy(ReportItemDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(ReportItemDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static ReportItemDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(ReportItemDaoOld.class, json, update);
    }

    public static ReportItemDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(ReportItemDaoOld.class, reader);
    }

    public static long insert(Realm realm, ReportItemDaoOld object, Map<RealmModel, Long> cache) {
        // Passes update false; insertOrUpdate passes true to the same call.
        return realm.insert(ReportItemDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Each element is cast to ReportItemDaoOld, so any other model type throws
        // ClassCastException. The one cache map is shared across the loop, and results are
        // dropped.
        while (objects.hasNext()) {
            insert(realm, (ReportItemDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ReportItemDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(ReportItemDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (ReportItemDaoOld) objects.next(), cache);
        }
    }
}
