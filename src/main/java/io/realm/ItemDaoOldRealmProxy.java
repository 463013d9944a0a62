/*
 * Defines the ItemDaoOld class in a Realm schema as a String primary key name and items, a list
 * whose element schema comes from RealmStringRealmProxy, and forwards all mediator operations for
 * ItemDaoOld to Realm. Compared with ItemDao, which stores items as one String column, this class
 * holds items as linked RealmString rows. validateTable checks class_ItemDaoOld for name and items
 * with name as key. A schema already holding ItemDaoOld is returned unchanged.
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

import ru.yandex.metrica.model.meta.ItemDaoOld;

/**
 * Managed ItemDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class ItemDaoOldRealmProxy extends ItemDaoOld implements RealmObjectProxy {
    /**
     * Same names and order as the schema below; getFieldNames returns this list, which cannot be
     * modified.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "name", "items"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("ItemDaoOld")) {
            return realmSchema.get("ItemDaoOld");
        }
        return realmSchema.create("ItemDaoOld")
                .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("items", RealmStringRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "name", allowExtraColumns);
    }

    public static String getTableName() {
        return "class_ItemDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static ItemDaoOld copyOrUpdate(Realm realm, ItemDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(ItemDaoOld.class, object, update, cache);
    }

    /**
     * Depth counters and cache are handed through unchanged; any depth limit is applied by
     * Realm.createDetachedCopy.
     */
    public static ItemDaoOld createDetachedCopy(ItemDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(ItemDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static ItemDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(ItemDaoOld.class, json, update);
    }

    public static ItemDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(ItemDaoOld.class, reader);
    }

    public static long insert(Realm realm, ItemDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(ItemDaoOld.class, object, false, cache);
    }

    /**
     * Casts each element to ItemDaoOld; an empty iterator does nothing, and one cache map serves
     * all elements.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (ItemDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, ItemDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(ItemDaoOld.class, object, true, cache);
    }

    /**
     * Same loop as insert, with each element sent through insertOrUpdate and so written with
     * update true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (ItemDaoOld) objects.next(), cache);
        }
    }
}
