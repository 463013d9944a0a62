/*
 * Wraps one nullable Integer as a Realm object and converts it back to the plain value through
 * map.
 */
package ru.yandex.metrica.model.primitive;

import io.realm.RealmObject;

import ru.yandex.metrica.model.Convertible;

@Deprecated
public class RealmInteger extends RealmObject implements Convertible<Integer> {

    private Integer value;

    /**
     * Realm needs a public no-argument constructor to create instances; value stays null here.
     */
    public RealmInteger() {
    }

    public RealmInteger(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public Integer map() {
        // Returns the stored value as is, so a null value maps to null.
        return getValue();
    }

}
