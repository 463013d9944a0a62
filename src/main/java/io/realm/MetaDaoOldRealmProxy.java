/*
 * Registers the MetaDaoOld class in a Realm schema as two lists, dimensionInfo and metricsInfo,
 * whose element schemas come from DimensionInfoDaoOldRealmProxy and MetricInfoDaoOldRealmProxy,
 * and forwards every mediator operation for MetaDaoOld to Realm. The class has no primary key, so
 * validateTable passes null where the other classes name their key column. The existing schema
 * entry is returned if MetaDaoOld is already defined. The insert and insertOrUpdate pairs differ
 * only in the update flag given to realm.insert.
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

import ru.yandex.metrica.model.meta.MetaDaoOld;

/**
 * Managed MetaDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class MetaDaoOldRealmProxy extends MetaDaoOld implements RealmObjectProxy {
    /**
     * No key field is listed; both entries are list fields, in the order they are added below.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "dimensionInfo", "metricsInfo"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("MetaDaoOld")) {
            return realmSchema.get("MetaDaoOld");
        }
        // Both element schemas are obtained while this class is being built, so creating
        // MetaDaoOld also reaches the two linked classes.
        return realmSchema.create("MetaDaoOld")
                .addRealmListField("dimensionInfo", DimensionInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("metricsInfo", MetricInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // null stands for no primary key column, matching a schema built without
        // FieldAttribute.PRIMARY_KEY.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        return "class_MetaDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static MetaDaoOld copyOrUpdate(Realm realm, MetaDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(MetaDaoOld.class, object, update, cache);
    }

    public static MetaDaoOld createDetachedCopy(MetaDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(MetaDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static MetaDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(MetaDaoOld.class, json, update);
    }

    public static MetaDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(MetaDaoOld.class, reader);
    }

    public static long insert(Realm realm, MetaDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(MetaDaoOld.class, object, false, cache);
    }

    /**
     * Casts each element to MetaDaoOld; an empty iterator does nothing, and a foreign type throws
     * ClassCastException after earlier inserts.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (MetaDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MetaDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(MetaDaoOld.class, object, true, cache);
    }

    /**
     * Same loop routed through insertOrUpdate, so each element goes to realm.insert with update
     * true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (MetaDaoOld) objects.next(), cache);
        }
    }
}
