/*
 * Defines the GoalInfo class in a Realm schema with two fields, goalId as primary key and
 * goalName, and forwards copying, detaching, JSON loading and inserting of GoalInfo objects to
 * Realm methods typed with GoalInfo.class. FIELD_NAMES lists the same two fields in schema order
 * and is what validateTable checks an existing table against, with goalId as the key column. A
 * schema that already holds GoalInfo is returned as it is, without adding fields.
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

import ru.yandex.metrica.model.goal.GoalInfo;

/**
 * Managed GoalInfo: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class GoalInfoRealmProxy extends GoalInfo implements RealmObjectProxy {
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "goalId", "goalName"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("GoalInfo")) {
            return realmSchema.get("GoalInfo");
        }
        return realmSchema.create("GoalInfo")
                .addField("goalId", Integer.class, FieldAttribute.PRIMARY_KEY)
                .addField("goalName", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "goalId", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_GoalInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static GoalInfo copyOrUpdate(Realm realm, GoalInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(GoalInfo.class, object, update, cache);
    }

    public static GoalInfo createDetachedCopy(GoalInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(GoalInfo.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * The update flag is passed on as given, and a JSONException thrown from the Realm call
     * reaches the caller unchanged.
     */
    public static GoalInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(GoalInfo.class, json, update);
    }

    public static GoalInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(GoalInfo.class, reader);
    }

    public static long insert(Realm realm, GoalInfo object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalInfo.class, object, false, cache);
    }

    /**
     * Casts each element to GoalInfo in turn; a foreign model type fails with ClassCastException
     * at that element, and an empty iterator does nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (GoalInfo) objects.next(), cache);
        }
    }

    /**
     * Same call as insert with the flag set to true; the returned long comes straight from Realm.
     */
    public static long insertOrUpdate(Realm realm, GoalInfo object, Map<RealmModel, Long> cache) {
        return realm.insert(GoalInfo.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (GoalInfo) objects.next(), cache);
        }
    }
}
