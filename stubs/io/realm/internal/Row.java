package io.realm.internal;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import io.realm.RealmModel;

/**
 * Stand-in of the Realm runtime: one stored object of a table. The object is the managed proxy,
 * and its column values are its fields.
 */
public final class Row {
    private static final Map<String, Field> FIELDS = new HashMap<>();

    private final Table table;
    private RealmModel object;
    private boolean attached = true;

    Row(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }

    public RealmModel getObject() {
        return object;
    }

    public void setObject(RealmModel object) {
        this.object = object;
    }

    public boolean isAttached() {
        return attached;
    }

    void detach() {
        attached = false;
    }

    public Object get(String columnName) {
        return get(object, columnName);
    }

    public void set(String columnName, Object value) {
        set(object, columnName, value);
    }

    /**
     * Reads the proxy's Java field by reflection; Realm's rows read typed values from the store by
     * column index.
     */
    public static Object get(RealmModel object, String fieldName) {
        try {
            return field(object.getClass(), fieldName).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(RealmModel object, String fieldName, Object value) {
        try {
            field(object.getClass(), fieldName).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The model field of that name, looked up from the class through its superclasses.
     */
    public static synchronized Field field(Class<?> clazz, String fieldName) {
        String key = clazz.getName() + '.' + fieldName;
        Field field = FIELDS.get(key);
        for (Class<?> c = clazz; field == null && c != null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                FIELDS.put(key, field);
            } catch (NoSuchFieldException e) {
                // looked up in the superclass next
            }
        }
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
        }
        return field;
    }
}
