/*
 * Defines the stored layout of SegmentDaoOld: an int primary key segmentId, an int counterId, and
 * two String fields, name and expression. It has the same layout as SegmentDao, but keeps its own
 * class and table, class_SegmentDaoOld. createRealmObjectSchema builds or reuses the definition,
 * validateTable checks it with segmentId as the key, and the remaining methods pass the object to
 * Realm along with SegmentDaoOld.class.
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

import ru.yandex.metrica.model.segment.SegmentDaoOld;

/**
 * Managed SegmentDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class SegmentDaoOldRealmProxy extends SegmentDaoOld implements RealmObjectProxy {
    /**
     * Four names, in the order of the addField calls below.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "segmentId", "counterId", "name", "expression"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the definition if one exists, so SegmentDaoOld is never created twice in the
        // same schema.
        if (realmSchema.contains("SegmentDaoOld")) {
            return realmSchema.get("SegmentDaoOld");
        }
        return realmSchema.create("SegmentDaoOld")
                .addField("segmentId", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("counterId", int.class)
                .addField("name", String.class)
                .addField("expression", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // segmentId must match the field carrying PRIMARY_KEY in the schema above.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "segmentId", allowExtraColumns);
    }

    public static String getTableName() {
        // The class_ prefix plus the model name, giving class_SegmentDaoOld.
        return "class_SegmentDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static SegmentDaoOld copyOrUpdate(Realm realm, SegmentDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(SegmentDaoOld.class, object, update, cache);
    }

    public static SegmentDaoOld createDetachedCopy(SegmentDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(SegmentDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static SegmentDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(SegmentDaoOld.class, json, update);
    }

    public static SegmentDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(SegmentDaoOld.class, reader);
    }

    public static long insert(Realm realm, SegmentDaoOld object, Map<RealmModel, Long> cache) {
        // With update false, an object whose segmentId already exists is not merged into that row.
        return realm.insert(SegmentDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Each element is cast to SegmentDaoOld, so other model types throw ClassCastException.
        // All elements share the one cache map, returned values are dropped, and an empty iterator
        // does nothing.
        while (objects.hasNext()) {
            insert(realm, (SegmentDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, SegmentDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(SegmentDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (SegmentDaoOld) objects.next(), cache);
        }
    }
}
