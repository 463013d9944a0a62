/*
 * Registers the GoalDao class in a Realm schema and forwards each copy, detach, JSON and insert
 * request for GoalDao to Realm with GoalDao.class as the type. The schema has an int primary key
 * named id, three string fields, two int fields and steps, a list whose element type is GoalDao
 * itself. FIELD_NAMES, the addField chain and validateTable describe the same seven fields in the
 * same order, so a field added in one place must be added in the others.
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

import ru.yandex.metrica.model.goal.GoalDao;

/**
 * Managed GoalDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class GoalDaoRealmProxy extends GoalDao implements RealmObjectProxy {
    /**
     * Same order as the addField chain below; validateTable expects exactly these columns, and
     * getFieldNames hands out this unmodifiable list.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "name", "type", "clazz", "isRetargeting", "flag", "steps"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("GoalDao")) {
            return realmSchema.get("GoalDao");
        }
        // Java evaluates create("GoalDao") and every addField call before the steps argument, so
        // the nested call to this same method runs after GoalDao already exists in this schema,
        // which lets the list point at GoalDao's own schema.
        return realmSchema.create("GoalDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("name", String.class)
                .addField("type", String.class)
                .addField("clazz", int.class)
                .addField("isRetargeting", int.class)
                .addField("flag", String.class)
                .addRealmListField("steps", GoalDaoRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_GoalDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static GoalDao copyOrUpdate(Realm realm, GoalDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(GoalDao.class, object, update, cache);
    }

    public static GoalDao createDetachedCopy(GoalDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(GoalDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static GoalDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(GoalDao.class, json, update);
    }

    public static GoalDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(GoalDao.class, reader);
    }

    public static long insert(Realm realm, GoalDao object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalDao.class, object, false, cache);
    }

    /**
     * Each element is cast to GoalDao, so an element of another model type throws
     * ClassCastException after the earlier ones were already inserted; an empty iterator inserts
     * nothing, and every insert shares the one cache map.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (GoalDao) objects.next(), cache);
        }
    }

    /**
     * Same Realm call as insert above; only the update flag differs, true here against false
     * there.
     */
    public static long insertOrUpdate(Realm realm, GoalDao object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (GoalDao) objects.next(), cache);
        }
    }
}
