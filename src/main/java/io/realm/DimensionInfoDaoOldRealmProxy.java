/*
 * Maps the DimensionInfoDaoOld model onto the table named class_DimensionInfoDaoOld, with four
 * string columns, dim, name, shortName and type. dim is the primary key. createRealmObjectSchema
 * defines these columns unless the class already exists, and initTable returns the table of that
 * schema. validateTable checks the table against FIELD_NAMES, naming dim as the key. The copy,
 * JSON and insert methods forward to Realm with the DimensionInfoDaoOld class literal, and the
 * iterator versions repeat them per element with a shared cache map.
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

import ru.yandex.metrica.model.meta.DimensionInfoDaoOld;

/**
 * Managed DimensionInfoDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DimensionInfoDaoOldRealmProxy extends DimensionInfoDaoOld implements RealmObjectProxy {
    /**
     * Same order as the addField chain. validateTable passes this list and getFieldNames returns
     * it unmodifiable.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "dim", "name", "shortName", "type"));

    /**
     * Returns the existing definition when DimensionInfoDaoOld is already present, so repeated
     * calls define nothing new. dim, a String, is the only field with PRIMARY_KEY.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("DimensionInfoDaoOld")) {
            return realmSchema.get("DimensionInfoDaoOld");
        }
        return realmSchema.create("DimensionInfoDaoOld")
                .addField("dim", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("name", String.class)
                .addField("shortName", String.class)
                .addField("type", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // dim is given as the key name to match the PRIMARY_KEY attribute set in
        // createRealmObjectSchema.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "dim", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_DimensionInfoDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static DimensionInfoDaoOld copyOrUpdate(Realm realm, DimensionInfoDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DimensionInfoDaoOld.class, object, update, cache);
    }

    public static DimensionInfoDaoOld createDetachedCopy(DimensionInfoDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DimensionInfoDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * json and update are forwarded together with the class literal.
     */
    public static DimensionInfoDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DimensionInfoDaoOld.class, json, update);
    }

    public static DimensionInfoDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DimensionInfoDaoOld.class, reader);
    }

    /**
     * update=false. insertOrUpdate passes true to the same method.
     */
    public static long insert(Realm realm, DimensionInfoDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DimensionInfoDaoOld.class, object, false, cache);
    }

    /**
     * The cast throws ClassCastException for any element that is not DimensionInfoDaoOld, after
     * earlier elements are already inserted. An empty iterator does nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DimensionInfoDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DimensionInfoDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DimensionInfoDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DimensionInfoDaoOld) objects.next(), cache);
        }
    }
}
