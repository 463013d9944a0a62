/*
 * Stores one nullable Double as a Realm object, the element type of RealmDoubleArray's list.
 */
package ru.yandex.metrica.model.primitive;

import io.realm.RealmObject;

@Deprecated
public class RealmDouble extends RealmObject {

    private Double value;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
