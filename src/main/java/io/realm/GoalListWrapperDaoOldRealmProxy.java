/*
 * Declares the GoalListWrapperDaoOld class in a Realm schema as an int primary key id plus goals,
 * a list whose element schema comes from GoalDaoOldRealmProxy, and routes the mediator operations
 * for this class to Realm. Building this schema therefore calls into GoalDaoOldRealmProxy for the
 * element type. validateTable checks a table named class_GoalListWrapperDaoOld for the fields id
 * and goals, with id as primary key. Every copy, detach, JSON and insert method passes
 * GoalListWrapperDaoOld.class and its arguments straight through.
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

import ru.yandex.metrica.model.goal.GoalListWrapperDaoOld;

/**
 * Managed GoalListWrapperDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class GoalListWrapperDaoOldRealmProxy extends GoalListWrapperDaoOld implements RealmObjectProxy {
    /**
     * Must stay in the order of the fields added in createRealmObjectSchema, since validateTable
     * checks the table against this list.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "goals"));

    /**
     * A schema that already contains GoalListWrapperDaoOld is returned from the check below as it
     * stands, so repeated calls do not add id and goals twice.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("GoalListWrapperDaoOld")) {
            return realmSchema.get("GoalListWrapperDaoOld");
        }
        // The shape matches GoalListWrapperDao except for the element type of goals, which is
        // GoalDaoOld here instead of GoalDao.
        return realmSchema.create("GoalListWrapperDaoOld")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("goals", GoalDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_GoalListWrapperDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static GoalListWrapperDaoOld copyOrUpdate(Realm realm, GoalListWrapperDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(GoalListWrapperDaoOld.class, object, update, cache);
    }

    /**
     * Both depth counters and the cache go through untouched; how far links are followed is
     * decided inside Realm.createDetachedCopy.
     */
    public static GoalListWrapperDaoOld createDetachedCopy(GoalListWrapperDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(GoalListWrapperDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static GoalListWrapperDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(GoalListWrapperDaoOld.class, json, update);
    }

    public static GoalListWrapperDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(GoalListWrapperDaoOld.class, reader);
    }

    public static long insert(Realm realm, GoalListWrapperDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalListWrapperDaoOld.class, object, false, cache);
    }

    /**
     * Loops until the iterator is exhausted, casting each element to GoalListWrapperDaoOld; an
     * element of another type stops the loop with ClassCastException after earlier inserts have
     * run.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (GoalListWrapperDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GoalListWrapperDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalListWrapperDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (GoalListWrapperDaoOld) objects.next(), cache);
        }
    }
}
