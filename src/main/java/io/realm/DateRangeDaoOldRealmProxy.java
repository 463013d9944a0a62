/*
 * Maps the DateRangeDaoOld model onto the table named class_DateRangeDaoOld, which holds two int
 * columns, startOffset and endOffset, and no primary key. createRealmObjectSchema defines the two
 * columns only if the class is not yet in the schema. initTable wraps it and returns the table,
 * and validateTable checks the table against FIELD_NAMES with a null key. The copy, JSON and
 * insert methods hand their arguments to Realm with the DateRangeDaoOld class literal, and each
 * iterator overload loops over its single-object form.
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

import ru.yandex.metrica.model.widget.DateRangeDaoOld;

/**
 * Managed DateRangeDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class DateRangeDaoOldRealmProxy extends DateRangeDaoOld implements RealmObjectProxy {
    /**
     * Two names, in the same order as the addField calls. ColumnInfo receives this list in
     * validateTable.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "startOffset", "endOffset"));

    /**
     * Returns the stored class when present, so a second call adds neither offset again. Both
     * offsets are primitive int columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("DateRangeDaoOld")) {
            return realmSchema.get("DateRangeDaoOld");
        }
        return realmSchema.create("DateRangeDaoOld")
                .addField("startOffset", int.class)
                .addField("endOffset", int.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // null key name: neither offset is marked PRIMARY_KEY.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, null, allowExtraColumns);
    }

    public static String getTableName() {
        return "class_DateRangeDaoOld";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static DateRangeDaoOld copyOrUpdate(Realm realm, DateRangeDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(DateRangeDaoOld.class, object, update, cache);
    }

    /**
     * currentDepth and maxDepth are passed through unchanged. This method does not itself compare
     * or change them.
     */
    public static DateRangeDaoOld createDetachedCopy(DateRangeDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(DateRangeDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static DateRangeDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(DateRangeDaoOld.class, json, update);
    }

    public static DateRangeDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(DateRangeDaoOld.class, reader);
    }

    /**
     * Calls realm.insert with update false and returns its long. The insertOrUpdate pair below
     * passes true.
     */
    public static long insert(Realm realm, DateRangeDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DateRangeDaoOld.class, object, false, cache);
    }

    /**
     * A non-DateRangeDaoOld element throws ClassCastException at the cast, with earlier elements
     * already inserted. The same cache map is passed on each iteration, and an empty iterator does
     * nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (DateRangeDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, DateRangeDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(DateRangeDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (DateRangeDaoOld) objects.next(), cache);
        }
    }
}
