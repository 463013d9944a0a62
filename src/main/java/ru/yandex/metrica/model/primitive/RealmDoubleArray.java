/*
 * Holds a Realm list of RealmDouble wrappers, so a sequence of Double values persists as one Realm
 * object.
 */
package ru.yandex.metrica.model.primitive;

import io.realm.RealmList;
import io.realm.RealmObject;

@Deprecated
public class RealmDoubleArray extends RealmObject {

    private RealmList<RealmDouble> value;

    public RealmList<RealmDouble> getValue() {
        return value;
    }

    public void setValue(RealmList<RealmDouble> value) {
        this.value = value;
    }
}
