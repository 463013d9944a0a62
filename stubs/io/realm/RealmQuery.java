/*
 * Filters the rows of one class's table with a few conditions. Realm's RealmQuery offers many more
 * conditions, and its findAll returns live results that follow later writes; findAll here copies
 * the matches once into a fixed list.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import io.realm.internal.Row;
import io.realm.internal.Table;

/**
 * Stand-in of the Realm runtime: conditions on the stored objects of one class. Conditions are
 * joined by AND; or() starts another AND group, and an object matches when one group matches.
 */
public class RealmQuery<E extends RealmModel> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<List<Predicate<Row>>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.sharedRealm.getTable(realm.configuration.getSchemaMediator().getTableName(clazz));
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Number.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Number.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Boolean.class);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, value -> value != null);
    }

    /**
     * Matches a string or list that is neither null nor empty.
     */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, value -> value instanceof String ? !((String) value).isEmpty()
                : value instanceof Collection && !((Collection<?>) value).isEmpty());
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (Row row : table.getRows()) {
            if (groups.stream().anyMatch(group -> group.stream().allMatch(condition -> condition.test(row)))) {
                found.add(clazz.cast(row.getObject()));
            }
        }
        return new RealmResults<>(realm, found);
    }

    /**
     * Null when nothing matches.
     */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /**
     * The value's kind (String, Number or Boolean) must be the field's, as the store requires.
     */
    private RealmQuery<E> equal(String fieldName, Object expected, Class<?> kind) {
        Class<?> type = Row.field(clazz, fieldName).getType();
        boolean number = type.isPrimitive() && type != boolean.class || Number.class.isAssignableFrom(type);
        if ((number ? Number.class : type == boolean.class ? Boolean.class : type) != kind) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + kind.getSimpleName()
                    + ", expected " + type.getSimpleName() + ".");
        }
        return add(fieldName, value -> Table.equal(value, expected));
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> condition) {
        if (!table.hasColumn(fieldName)) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + table.getClassName());
        }
        groups.get(groups.size() - 1).add(row -> condition.test(row.get(fieldName)));
        return this;
    }
}
