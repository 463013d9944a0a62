/*
 * Describes the ItemDao class to a Realm schema as two String fields, name as primary key and
 * items, and forwards copying, detaching, JSON loading and inserting of ItemDao objects to Realm.
 * Here items is a single String column, where ItemDaoOld keeps a list of RealmString rows under
 * the same field name. validateTable checks class_ItemDao for name and items with name as key. A
 * schema already containing ItemDao is returned without changes.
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

import ru.yandex.metrica.model.meta.ItemDao;

/**
 * Managed ItemDao: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class ItemDaoRealmProxy extends ItemDao implements RealmObjectProxy {
    /**
     * Order matches the addField calls in createRealmObjectSchema, which validateTable relies on
     * when checking columns.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "name", "items"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("ItemDao")) {
            return realmSchema.get("ItemDao");
        }
        return realmSchema.create("ItemDao")
                .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("items", String.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "name", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_ItemDao";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static ItemDao copyOrUpdate(Realm realm, ItemDao object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(ItemDao.class, object, update, cache);
    }

    public static ItemDao createDetachedCopy(ItemDao realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(ItemDao.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * The update flag is passed on unchanged, and a JSONException thrown from the Realm call
     * reaches the caller.
     */
    public static ItemDao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(ItemDao.class, json, update);
    }

    public static ItemDao createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(ItemDao.class, reader);
    }

    public static long insert(Realm realm, ItemDao object, Map<RealmModel, Long> cache) {
        return realm.insert(ItemDao.class, object, false, cache);
    }

    /**
     * Each element is cast to ItemDao; an element of another type stops the loop with
     * ClassCastException after the earlier inserts.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (ItemDao) objects.next(), cache);
        }
    }

    /**
     * Calls the same realm.insert as insert above but with update set to true.
     */
    public static long insertOrUpdate(Realm realm, ItemDao object, Map<RealmModel, Long> cache) {
        return realm.insert(ItemDao.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (ItemDao) objects.next(), cache);
        }
    }
}
