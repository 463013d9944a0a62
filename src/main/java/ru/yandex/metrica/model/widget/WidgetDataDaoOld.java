/*
 * A deprecated Realm layout for widget chart data. It keeps the summary value and stores the x
 * labels and y points as Realm lists of RealmString and YValueDaoOld objects, instead of the
 * encoded strings WidgetDataDao uses. It only stores and returns these lists and offers no
 * conversion to WidgetData. The public getters and setters delegate to the realmGet$/realmSet$
 * accessors.
 */
package ru.yandex.metrica.model.widget;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.WidgetDataDaoOldRealmProxyInterface;

import ru.yandex.metrica.model.primitive.RealmString;

@Deprecated
public class WidgetDataDaoOld extends RealmObject implements WidgetDataDaoOldRealmProxyInterface {

    private Double mValue;
    private RealmList<RealmString> mXValues;
    private RealmList<YValueDaoOld> mYValues;

    public Double getValue() {
        return realmGet$mValue();
    }

    public RealmList<RealmString> getXValues() {
        return realmGet$mXValues();
    }

    public RealmList<YValueDaoOld> getYValues() {
        return realmGet$mYValues();
    }

    public void setValue(Double value) {
        realmSet$mValue(value);
    }

    public void setXValues(RealmList<RealmString> xValues) {
        realmSet$mXValues(xValues);
    }

    public void setYValues(RealmList<YValueDaoOld> yValues) {
        realmSet$mYValues(yValues);
    }

    @Override
    public Double realmGet$mValue() {
        return mValue;
    }

    /**
     * The raw RealmList return and parameter types follow the accessor interface. The typed public
     * getters and setters rely on these fields holding the element types they declare.
     */
    @Override
    public RealmList realmGet$mXValues() {
        return mXValues;
    }

    @Override
    public RealmList realmGet$mYValues() {
        return mYValues;
    }

    @Override
    public void realmSet$mValue(Double value) {
        mValue = value;
    }

    @Override
    public void realmSet$mXValues(RealmList xValues) {
        mXValues = xValues;
    }

    @Override
    public void realmSet$mYValues(RealmList yValues) {
        mYValues = yValues;
    }
}
