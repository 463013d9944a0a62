/*
 * Deprecated Realm-stored pair of a float value and an integer x index. It has the same getters
 * and setters as YValue but no conversion to or from Entry.
 */
package ru.yandex.metrica.model.widget;

import io.realm.RealmObject;
import io.realm.YValueDaoOldRealmProxyInterface;

@Deprecated
public class YValueDaoOld extends RealmObject implements YValueDaoOldRealmProxyInterface {

    private float mVal;
    private int mXIndex;

    /**
     * Both values start at 0 and are written through the realmSet$ methods, matching the defaults
     * of YValue.
     */
    public YValueDaoOld() {
        realmSet$mVal(0f);
        realmSet$mXIndex(0);
    }

    public float getVal() {
        return realmGet$mVal();
    }

    public int getXIndex() {
        return realmGet$mXIndex();
    }

    public void setVal(float val) {
        realmSet$mVal(val);
    }

    public void setXIndex(int xIndex) {
        realmSet$mXIndex(xIndex);
    }

    /**
     * Proxy interface methods for Realm that read and write the fields directly; the public
     * getters and setters call them instead of the fields.
     */
    @Override
    public float realmGet$mVal() {
        return mVal;
    }

    @Override
    public int realmGet$mXIndex() {
        return mXIndex;
    }

    @Override
    public void realmSet$mVal(float mVal) {
        this.mVal = mVal;
    }

    @Override
    public void realmSet$mXIndex(int mXIndex) {
        this.mXIndex = mXIndex;
    }
}
