/*
 * Defines the stored table for MetricInfoDaoOld objects and passes each create, copy, JSON and
 * insert request to the Realm instance, adding the MetricInfoDaoOld class literal.
 * createRealmObjectSchema declares seven columns keyed by "dim". initTable builds that schema over
 * a shared realm and returns its table, and validateTable hands FIELD_NAMES and the same key to
 * ColumnInfo. The static methods keep no state of their own. The batch insert variants loop over
 * the single-object ones, passing one cache map to every element.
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

import ru.yandex.metrica.model.meta.MetricInfoDaoOld;

/**
 * Managed MetricInfoDaoOld: the object the store keeps for one row of its table. The static members
 * describe the table and hand each operation of the mediators to the store.
 */
public class MetricInfoDaoOldRealmProxy extends MetricInfoDaoOld implements RealmObjectProxy {
    /**
     * Holds the same seven names, in the same order, as the fields added in
     * createRealmObjectSchema. A column added there has to be added here too, or validateTable
     * receives an incomplete list.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
            "dim", "name", "shortName", "type", "sort", "negative", "allowNormalization"));

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Returning the already registered schema makes the method safe to call again, for example
        // from another class's schema setup, without creating the class twice.
        if (realmSchema.contains("MetricInfoDaoOld")) {
            return realmSchema.get("MetricInfoDaoOld");
        }
        // "dim" is the primary key, so its value must be unique per row. negative and
        // allowNormalization are primitive booleans, and the other four columns are Strings.
        return realmSchema.create("MetricInfoDaoOld")
                .addField("dim", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("name", String.class)
                .addField("shortName", String.class)
                .addField("type", String.class)
                .addField("sort", String.class)
                .addField("negative", boolean.class)
                .addField("allowNormalization", boolean.class);
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // A new RealmSchema is wrapped around sharedRealm on each call, and only the table behind
        // the resulting class schema is returned.
        return createRealmObjectSchema(new RealmSchema(sharedRealm)).getTable();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // allowExtraColumns is forwarded unchanged, together with "dim" as the primary key column.
        return new ColumnInfo(sharedRealm, getTableName(), FIELD_NAMES, "dim", allowExtraColumns);
    }

    public static String getTableName() {
        // Differs from the schema name used in createRealmObjectSchema only by the "class_"
        // prefix.
        return "class_MetricInfoDaoOld";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list itself, so a caller calling add or remove on it
        // gets UnsupportedOperationException.
        return FIELD_NAMES;
    }

    public static MetricInfoDaoOld copyOrUpdate(Realm realm, MetricInfoDaoOld object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // update and cache go through unchanged; this method only supplies the class literal.
        return realm.copyOrUpdate(MetricInfoDaoOld.class, object, update, cache);
    }

    public static MetricInfoDaoOld createDetachedCopy(MetricInfoDaoOld realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other operations, this one calls a static Realm method, so no Realm instance
        // is needed; both depth limits pass through as given.
        return Realm.createDetachedCopy(MetricInfoDaoOld.class, realmObject, currentDepth, maxDepth, cache);
    }

    public static MetricInfoDaoOld createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createOrUpdateUsingJsonObject(MetricInfoDaoOld.class, json, update);
    }

    public static MetricInfoDaoOld createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createUsingJsonStream(MetricInfoDaoOld.class, reader);
    }

    public static long insert(Realm realm, MetricInfoDaoOld object, Map<RealmModel, Long> cache) {
        // Passing false is the only difference from insertOrUpdate, which makes the same call with
        // true.
        return realm.insert(MetricInfoDaoOld.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // An empty iterator inserts nothing. Each element is cast to MetricInfoDaoOld, so an
        // element of another model class throws ClassCastException when it is reached.
        while (objects.hasNext()) {
            insert(realm, (MetricInfoDaoOld) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, MetricInfoDaoOld object, Map<RealmModel, Long> cache) {
        return realm.insert(MetricInfoDaoOld.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // One cache map is shared by every element of the batch.
        while (objects.hasNext()) {
            insertOrUpdate(realm, (MetricInfoDaoOld) objects.next(), cache);
        }
    }
}
