/*
 * Defines the MetaDao class in a Realm schema as a String primary key id plus two lists,
 * dimensionInfo and metricsInfo, with element schemas from DimensionInfoDaoRealmProxy and
 * MetricInfoDaoRealmProxy, and forwards all mediator operations for MetaDao to Realm. It has the
 * same two lists as MetaDaoOld but adds the id key and links the non-Old element classes.
 * validateTable checks class_MetaDao for the three fields with id as key. An existing MetaDao
 * definition in the schema is returned as it is.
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

import ru.yandex.metrica.model.meta.MetaDao;

/**
 * Managed MetaDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class MetaDaoRealmProxy extends MetaDao implements RealmObjectProxy {
    /**
     * id comes first here because it is added first in createRealmObjectSchema; the two list
     * fields follow in their schema order.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "dimensionInfo", "metricsInfo"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("MetaDao")) {
            return realmSchema.get("MetaDao");
        }
        // The id key is added before the list fields, whose element schemas are built through the
        // other proxy classes during this same call.
        return realmSchema.create("MetaDao")
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("dimensionInfo", DimensionInfoDaoRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("metricsInfo", MetricInfoDaoRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Unlike MetaDaoOld, which passes null, this check names id as the primary key column.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_MetaDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static MetaDao copyOrUpdate(Realm realm, MetaDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(MetaDao.class, object, update, cache);
    }

    public static MetaDao createDetachedCopy(MetaDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(MetaDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static MetaDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(MetaDao.class, json, update);
    }

    public static MetaDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(MetaDao.class, reader);
    }

    public static long insert(Realm realm, MetaDao object, Map<RealmModel, Long> cache) {
        return realm.insert(MetaDao.class, object, false, cache);
    }

    /**
     * Each element is cast to MetaDao and inserted with the shared cache; an empty iterator does
     * nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (MetaDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MetaDao object, Map<RealmModel, Long> cache) {
        return realm.insert(MetaDao.class, object, true, cache);
    }

    /**
     * Same loop through insertOrUpdate, so every element goes to realm.insert with update true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (MetaDao) objects.next(), cache);
        }
    }
}
