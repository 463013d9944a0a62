/*
 * Describes the GoalListWrapperDao class to a Realm schema as an int primary key id and goals, a
 * list of GoalDao taken from GoalDaoRealmProxy, and sends each mediator operation for this class
 * to Realm. If the schema already contains the class it is returned without changes. FIELD_NAMES
 * holds id and goals in the order they are added, and validateTable checks the
 * class_GoalListWrapperDao table against them with id as key. The copy, detach, JSON and insert
 * methods add nothing but the GoalListWrapperDao.class type argument.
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

import ru.yandex.metrica.model.goal.GoalListWrapperDao;

/**
 * Managed GoalListWrapperDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class GoalListWrapperDaoRealmProxy extends GoalListWrapperDao implements RealmObjectProxy {
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "goals"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("GoalListWrapperDao")) {
            return realmSchema.get("GoalListWrapperDao");
        }
        // The element schema for goals comes from GoalDaoRealmProxy, so building this class also
        // reaches the GoalDao schema, including its own steps list.
        return realmSchema.create("GoalListWrapperDao")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("goals", GoalDaoRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_GoalListWrapperDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * update and cache are passed on as received; the cast-free return works because Realm's
     * method is typed by the class argument.
     */
    public static GoalListWrapperDao copyOrUpdate(Realm realm, GoalListWrapperDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(GoalListWrapperDao.class, object, update, cache);
    }

    public static GoalListWrapperDao createDetachedCopy(GoalListWrapperDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(GoalListWrapperDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static GoalListWrapperDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(GoalListWrapperDao.class, json, update);
    }

    public static GoalListWrapperDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(GoalListWrapperDao.class, reader);
    }

    /**
     * Calls realm.insert with update false; insertOrUpdate below differs only by passing true.
     */
    public static long insert(Realm realm, GoalListWrapperDao object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalListWrapperDao.class, object, false, cache);
    }

    /**
     * Runs until hasNext is false, so an empty iterator is a no-op; each element is cast to
     * GoalListWrapperDao and all inserts share the caller's cache map.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (GoalListWrapperDao) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GoalListWrapperDao object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalListWrapperDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (GoalListWrapperDao) objects.next(), cache);
        }
    }
}
