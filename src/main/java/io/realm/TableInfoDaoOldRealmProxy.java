/*
 * Describes the stored table for TableInfoDaoOld and passes each create, copy, JSON import and
 * insert request for that class to the Realm it is given. createRealmObjectSchema builds the
 * schema entry, with a String "id" primary key and two lists that link to MetricInfoDaoOld rows.
 * initTable turns that entry into its Table, and validateTable builds a ColumnInfo from the table
 * name, FIELD_NAMES and the key name. The other static methods keep no state: each passes
 * TableInfoDaoOld.class and its arguments to Realm, and the iterator overloads repeat the
 * single-object call for every element.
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

import ru.yandex.metrica.model.meta.TableInfoDaoOld;

/**
 * Managed TableInfoDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class TableInfoDaoOldRealmProxy extends TableInfoDaoOld implements RealmObjectProxy {
    /**
     * Column names in the order createRealmObjectSchema adds them. It is given to ColumnInfo and
     * returned by getFieldNames, so keep it in step with that method. Because it is wrapped as
     * unmodifiable, a caller that tries to change it gets UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "id", "countMetric", "name", "enableGoal", "namespace", "defaultMetrics", "goalMetrics"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returns the entry that already exists when the class is present, so calling this again
        // on the same schema does not create the class a second time.
        if (realmSchema.contains("TableInfoDaoOld")) {
            return realmSchema.get("TableInfoDaoOld");
        }
        // The two list fields, defaultMetrics and goalMetrics, take their element class from
        // MetricInfoDaoOldRealmProxy on the same realmSchema, so both lists point to one linked
        // class.
        return realmSchema.create("TableInfoDaoOld")
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("countMetric", String.class)
                .addField("name", String.class)
                .addField("enableGoal", boolean.class)
                .addField("namespace", String.class)
                .addRealmListField("defaultMetrics", MetricInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema))
                .addRealmListField("goalMetrics", MetricInfoDaoOldRealmProxy.createRealmObjectSchema(realmSchema));
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Wraps sharedRealm in a new RealmSchema. Because of the contains check above, the first
        // call creates the table and later calls return the one that is already there.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // "id" is named as the primary key column, and allowExtraColumns is passed to ColumnInfo
        // as given.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "id", allowExtraColumns);
    }

    public static String getTableName() {
        // Stored name with the class_ prefix, while createRealmObjectSchema uses the bare class
        // name "TableInfoDaoOld".
        return "class_TableInfoDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static TableInfoDaoOld copyOrUpdate(Realm realm, TableInfoDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The update flag and the cache of already copied models are passed to Realm as given.
        return realm.copyOrUpdate(TableInfoDaoOld.class, object, update, cache);
    }

    public static TableInfoDaoOld createDetachedCopy(TableInfoDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // currentDepth and maxDepth are passed on as given, so Realm decides how deep linked lists
        // are copied.
        return Realm.createDetachedCopy(TableInfoDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static TableInfoDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(TableInfoDaoOld.class, json, update);
    }

    public static TableInfoDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(TableInfoDaoOld.class, reader);
    }

    public static long insert(Realm realm, TableInfoDaoOld object, Map<RealmModel, Long> cache) {
        // Passes false as the update flag. insertOrUpdate makes the same call with true, and the
        // long result comes straight from Realm.insert.
        return realm.insert(TableInfoDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            // Each element is cast to TableInfoDaoOld, so an element of another model class throws
            // ClassCastException. One cache is shared by every element of the call.
            insert(realm, (TableInfoDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, TableInfoDaoOld object, Map<RealmModel, Long> cache) {
        // Same as insert but with the update flag set to true.
        return realm.insert(TableInfoDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (TableInfoDaoOld) objects.next(), cache);
        }
    }
}
