/*
 * Declares and serves the stored table for PresetInfoDaoOld objects, keyed by the String column
 * "name". Besides five text columns, it has one link, meta, to a MetaDaoOld object, whose schema
 * createRealmObjectSchema builds first through MetaDaoOldRealmProxy. initTable returns the table
 * behind that schema, and validateTable hands FIELD_NAMES and "name" to ColumnInfo. Copy, JSON and
 * insert requests go to Realm with the PresetInfoDaoOld class literal, and the iterator variants
 * call the single-object methods element by element, with one cache map.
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

import ru.yandex.metrica.model.meta.PresetInfoDaoOld;

/**
 * Managed PresetInfoDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class PresetInfoDaoOldRealmProxy extends PresetInfoDaoOld implements RealmObjectProxy {
    /**
     * Six names matching createRealmObjectSchema's field order, ending with the meta link.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "name", "title", "table", "countMetric", "sort", "meta"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Finding "PresetInfoDaoOld" already registered returns it without rebuilding it.
        if (realmSchema.contains("PresetInfoDaoOld")) {
            return realmSchema.get("PresetInfoDaoOld");
        }
        // "name" is the String primary key. The meta field is a single object link, not a list,
        // and needs the MetaDaoOld schema to be obtained from the same realmSchema first.
        return realmSchema.create("PresetInfoDaoOld")
                .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("title", String.class)
                .addField("table", String.class)
                .addField("countMetric", String.class)
                .addField("sort", String.class)
                .addRealmObjectField("meta", MetaDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // The nested call also registers MetaDaoOld in the freshly built RealmSchema.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The key passed here is "name", the same column marked PRIMARY_KEY in
        // createRealmObjectSchema.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "name", allowExtraColumns);
    }

    public static String getTableName() {
        // Schema name "PresetInfoDaoOld" with the "class_" prefix.
        return "class_PresetInfoDaoOld";
    }

    public static List<String> getFieldNames() {
        // The unmodifiable list is returned directly; callers cannot alter it.
        return FIELD_NAMES;
    }

    public static PresetInfoDaoOld copyOrUpdate(Realm realm, PresetInfoDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only the class literal is added; update and cache are forwarded unchanged.
        return realm.copyOrUpdate(PresetInfoDaoOld.class, object, update, cache);
    }

    public static PresetInfoDaoOld createDetachedCopy(PresetInfoDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Static Realm call; the depth arguments are passed as given.
        return Realm.createDetachedCopy(PresetInfoDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static PresetInfoDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The update flag and the JSONObject are forwarded unchanged.
        return realm.createOrUpdateUsingJsonObject(PresetInfoDaoOld.class, json, update);
    }

    public static PresetInfoDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The stream variant has no update flag, and IOException propagates.
        return realm.createUsingJsonStream(PresetInfoDaoOld.class, reader);
    }

    public static long insert(Realm realm, PresetInfoDaoOld object, Map<RealmModel, Long> cache) {
        // false is the only difference from insertOrUpdate's call.
        return realm.insert(PresetInfoDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Elements must be PresetInfoDaoOld instances, or the cast throws ClassCastException;
        // nothing happens for an empty iterator.
        while (objects.hasNext()) {
            insert(realm, (PresetInfoDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, PresetInfoDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(PresetInfoDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The cache map is shared across all elements.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (PresetInfoDaoOld) objects.next(), cache);
        }
    }
}
