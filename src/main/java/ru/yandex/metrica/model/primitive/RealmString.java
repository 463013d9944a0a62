/*
 * Wraps one nullable String as a Realm object and converts it back to the plain value through map.
 */
package ru.yandex.metrica.model.primitive;

import io.realm.RealmObject;

import ru.yandex.metrica.model.Convertible;

@Deprecated
public class RealmString extends RealmObject implements Convertible<String> {

    private String value;

    /**
     * Realm needs a public no-argument constructor to create instances; value stays null here.
     */
    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String map() {
        // A null value maps to null.
        return this.getValue();
    }
}
