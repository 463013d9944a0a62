/*
 * Keeps data in the process's in-memory store for a configuration, where Realm keeps it in a
 * native database file. Model objects are copied into and out of that store field by field, by
 * name. Opening an instance creates or migrates the schema at once. JSON input is first parsed
 * into an unmanaged object and then stored the same way as a copied object.
 */
package io.realm;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

/**
 * Stand-in of the Realm runtime (the app targets the Realm 2.x/3.x API, whose native store does
 * not load on the JVM): an open instance of the in-memory store of a configuration. Stored
 * objects are the proxies that the configuration's module mediator builds; each write goes
 * through that mediator to the model class's proxy, which hands it back to the package-private
 * store operations below.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    private final RealmProxyMediator mediator;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfo = new HashMap<>();

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        this.mediator = configuration.getSchemaMediator();
    }

    /**
     * Stores are kept under the given context's files folder, so each new context starts on its
     * own stores.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // Unlike Realm.init, this only keeps the context and sets no default configuration, so
        // getDefaultInstance throws until setDefaultConfiguration is called.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Every call builds a new instance and runs the schema setup again, whereas Realm gives back a
     * cached, reference-counted instance for the same configuration on the same thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = new Realm(configuration);
        realm.initializeSchema();
        return realm;
    }

    /**
     * A new store gets a table for each model class. An older schema version runs the migration
     * first. Then each table is checked against its class, and the store takes this version.
     */
    private void initializeSchema() {
        synchronized (sharedRealm) {
            long version = sharedRealm.getSchemaVersion();
            long newVersion = configuration.getSchemaVersion();
            if (version == SharedRealm.UNVERSIONED) {
                for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                    mediator.createTable(clazz, sharedRealm);
                }
            } else if (version < newVersion) {
                if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(getPath(), "Realm on disk need to migrate from v" + version + " to v" + newVersion);
                }
                DynamicRealm dynamicRealm = new DynamicRealm(configuration);
                configuration.getMigration().migrate(dynamicRealm, version, newVersion);
                dynamicRealm.close();
            } else if (version > newVersion) {
                throw new IllegalArgumentException("Provided schema version " + newVersion + " is less than last set version " + version + ".");
            }
            for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                columnInfo.put(clazz, mediator.validateTable(clazz, sharedRealm, false));
            }
            sharedRealm.setSchemaVersion(newVersion);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        // checkIfValid here only tests whether this instance was closed. Realm also throws when an
        // instance is used from a thread other than the one that opened it.
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return mediator.copyOrUpdate(this, checkNotNull(object), false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    /**
     * Throws IllegalArgumentException for a class without a primary key.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkHasPrimaryKey(checkNotNull(object));
        return mediator.copyOrUpdate(this, object, true, new HashMap<RealmModel, RealmObjectProxy>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    public void insertOrUpdate(RealmModel object) {
        checkNotNull(object);
        mediator.insertOrUpdate(this, object, new HashMap<RealmModel, Long>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        mediator.insertOrUpdate(this, objects);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        sharedRealm.removeRows(table(clazz).getRows());
    }

    public void deleteAll() {
        checkIfInTransaction();
        List<Row> rows = new ArrayList<>();
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            rows.addAll(table(clazz).getRows());
        }
        sharedRealm.removeRows(rows);
    }

    /**
     * A null iterable gives an empty list.
     */
    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        Map<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects == null ? Collections.<E>emptyList() : objects) {
            if (update) {
                checkHasPrimaryKey(checkNotNull(object));
            }
            copies.add(mediator.copyOrUpdate(this, checkNotNull(object), update, cache));
        }
        return copies;
    }

    private static <E> E checkNotNull(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return object;
    }

    private void checkHasPrimaryKey(RealmModel object) {
        Class<? extends RealmModel> clazz = modelClass(object);
        if (table(clazz).getPrimaryKey() == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    private Table table(Class<? extends RealmModel> clazz) {
        return sharedRealm.getTable(mediator.getTableName(clazz));
    }

    static Class<? extends RealmModel> modelClass(RealmModel object) {
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return clazz.asSubclass(RealmModel.class);
    }

    // Store operations of the generated proxies.

    /**
     * The stored object for object: object itself when it is stored here already, else the row
     * with its primary key (updated when update is set) or a new row, with every field copied and
     * linked objects stored the same way.
     */
    <E extends RealmModel> E copyOrUpdate(Class<E> clazz, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        checkIfInTransaction();
        Row stored = object instanceof RealmObject ? ((RealmObject) object).row : null;
        if (stored != null && stored.isAttached() && stored.getTable().getSharedRealm() == sharedRealm) {
            return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return clazz.cast(cached);
        }
        Table table = table(clazz);
        String primaryKey = table.getPrimaryKey();
        Row row = primaryKey == null ? null : table.findFirst(primaryKey, Row.get(object, primaryKey));
        if (row != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Value already exists: " + Row.get(object, primaryKey));
        }
        E managed = row != null ? clazz.cast(row.getObject()) : newObject(clazz, table);
        cache.put(object, (RealmObjectProxy) managed);
        for (String fieldName : mediator.getFieldNames(clazz)) {
            Object value = Row.get(object, fieldName);
            if (value instanceof RealmModel) {
                value = mediator.copyOrUpdate(this, (RealmModel) value, update, cache);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(mediator.copyOrUpdate(this, (RealmModel) item, update, cache));
                }
                value = list;
            }
            Row.set(managed, fieldName, value);
        }
        return managed;
    }

    private <E extends RealmModel> E newObject(Class<E> clazz, Table table) {
        return mediator.newInstance(clazz, this, table.addRow(), columnInfo.get(clazz), false, Collections.<String>emptyList());
    }

    /**
     * Stores object as copyOrUpdate does and gives its row index.
     */
    <E extends RealmModel> long insert(Class<E> clazz, E object, boolean update, Map<RealmModel, Long> cache) {
        Long index = cache.get(object);
        if (index == null) {
            Row row = ((RealmObject) copyOrUpdate(clazz, object, update, new HashMap<RealmModel, RealmObjectProxy>())).row;
            index = row.getTable().getRowIndex(row);
            cache.put(object, index);
        }
        return index;
    }

    /**
     * An unmanaged copy of a stored object; links deeper than maxDepth are left null.
     */
    static <E extends RealmModel> E createDetachedCopy(Class<E> clazz, E realmObject, int currentDepth, int maxDepth,
                                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
        if (cached != null && currentDepth >= cached.minDepth) {
            return clazz.cast(cached.object);
        }
        E copy = cached != null ? clazz.cast(cached.object) : newUnmanaged(clazz);
        if (cached != null) {
            cached.minDepth = currentDepth;
        } else {
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copy));
        }
        for (String fieldName : ((RealmObject) realmObject).row.getTable().getColumnNames()) {
            Object value = Row.get(realmObject, fieldName);
            if (value instanceof RealmModel) {
                value = detachedLink((RealmModel) value, currentDepth + 1, maxDepth, cache);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = currentDepth == maxDepth ? null : new RealmList<>();
                for (Object item : list == null ? Collections.emptyList() : (RealmList<?>) value) {
                    list.add(detachedLink((RealmModel) item, currentDepth + 1, maxDepth, cache));
                }
                value = list;
            }
            Row.set(copy, fieldName, value);
        }
        return copy;
    }

    private static RealmModel detachedLink(RealmModel value, int depth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return createDetachedCopy(modelClass(value).asSubclass(RealmModel.class), value, depth, maxDepth, cache);
    }

    private static <E> E newUnmanaged(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz, e);
        }
    }

    <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        return copyOrUpdate(clazz, fromJson(clazz, json), update, new HashMap<RealmModel, RealmObjectProxy>());
    }

    <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, JsonReader reader) throws IOException {
        try {
            return createOrUpdateUsingJsonObject(clazz, (JSONObject) readJson(reader), false);
        } catch (JSONException | ClassCastException e) {
            throw new IOException(e);
        }
    }

    /**
     * An unmanaged object with the fields that json names; nested objects and arrays become
     * linked objects and lists.
     */
    private <E extends RealmModel> E fromJson(Class<E> clazz, JSONObject json) throws JSONException {
        E object = newUnmanaged(clazz);
        for (String fieldName : mediator.getFieldNames(clazz)) {
            if (!json.has(fieldName)) {
                continue;
            }
            Field field = Row.field(clazz, fieldName);
            Object value = json.isNull(fieldName) ? null : json.get(fieldName);
            if (value instanceof JSONObject) {
                value = fromJson(field.getType().asSubclass(RealmModel.class), (JSONObject) value);
            } else if (value instanceof JSONArray) {
                Class<?> itemClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                RealmList<RealmModel> list = new RealmList<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    list.add(fromJson(itemClass.asSubclass(RealmModel.class), ((JSONArray) value).getJSONObject(i)));
                }
                value = list;
            } else if (value instanceof Number) {
                BigDecimal number = new BigDecimal(value.toString());
                Class<?> type = field.getType();
                value = type == int.class || type == Integer.class ? (Object) number.intValue()
                        : type == long.class || type == Long.class ? (Object) number.longValue()
                        : type == float.class || type == Float.class ? (Object) number.floatValue()
                        : type == short.class || type == Short.class ? (Object) number.shortValue()
                        : type == byte.class || type == Byte.class ? (Object) number.byteValue()
                        : (Object) number.doubleValue();
            }
            Row.set(object, fieldName, value);
        }
        return object;
    }

    private static Object readJson(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), readJson(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readJson(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            case NUMBER:
                return new BigDecimal(reader.nextString());
            default:
                return reader.nextString();
        }
    }
}
