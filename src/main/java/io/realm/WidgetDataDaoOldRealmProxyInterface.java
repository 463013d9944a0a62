/*
 * Declares get and set accessors for three fields: a RealmList of RealmString x values, a
 * RealmList of YValueDaoOld y values, and one mValue.
 */
package io.realm;

import ru.yandex.metrica.model.primitive.RealmString;
import ru.yandex.metrica.model.widget.YValueDaoOld;

public interface WidgetDataDaoOldRealmProxyInterface {
    public void realmSet$mXValues(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$mXValues();
    public void realmSet$mYValues(RealmList<YValueDaoOld> value);
    public RealmList<YValueDaoOld> realmGet$mYValues();
    /**
     * mValue uses the boxed Double type, so it can hold null where a primitive double could not.
     */
    public void realmSet$mValue(Double value);
    public Double realmGet$mValue();
}
