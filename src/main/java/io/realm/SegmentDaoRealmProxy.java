/*
 * Defines the stored layout of SegmentDao: an int primary key segmentId, an int counterId, and two
 * String fields, name and expression. createRealmObjectSchema builds or reuses the definition,
 * initTable turns it into the class_SegmentDao table, and validateTable checks it with segmentId
 * as the key. The copy, JSON and insert methods pass the object to Realm along with
 * SegmentDao.class and the caller's update flag.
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

import ru.yandex.metrica.model.segment.SegmentDao;

/**
 * Managed SegmentDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class SegmentDaoRealmProxy extends SegmentDao implements RealmObjectProxy {
    /**
     * Names in builder order; the layout is the same as SegmentDaoOld but in a separate table.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "segmentId", "counterId", "name", "expression"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing definition is reused, so create runs at most once per schema for SegmentDao.
        if (realmSchema.contains("SegmentDao")) {
            return realmSchema.get("SegmentDao");
        }
        return realmSchema.create("SegmentDao")
                .addField("segmentId", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("counterId", int.class)
                .addField("name", String.class)
                .addField("expression", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The key name passed here matches the PRIMARY_KEY field in the schema.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "segmentId", allowExtraColumns);
    }

    public static String getTableName() {
        // Prefix class_ plus the model name: class_SegmentDao.
        return "class_SegmentDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static SegmentDao copyOrUpdate(Realm realm, SegmentDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(SegmentDao.class, object, update, cache);
    }

    public static SegmentDao createDetachedCopy(SegmentDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(SegmentDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static SegmentDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(SegmentDao.class, json, update);
    }

    public static SegmentDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(SegmentDao.class, reader);
    }

    public static long insert(Realm realm, SegmentDao object, Map<RealmModel, Long> cache) {
        // Passes update false; insertOrUpdate passes true to the same call.
        return realm.insert(SegmentDao.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Casts every element to SegmentDao, so another model type throws ClassCastException. The
        // cache map is shared across the loop, and results are discarded.
        while (objects.hasNext()) {
            insert(realm, (SegmentDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, SegmentDao object, Map<RealmModel, Long> cache) {
        return realm.insert(SegmentDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (SegmentDao) objects.next(), cache);
        }
    }
}
