/*
 * Getter and setter pairs for the float mVal and int mXIndex fields.
 */
package io.realm;

public interface YValueDaoOldRealmProxyInterface {
    public float realmGet$mVal();
    public void realmSet$mVal(float value);
    public int realmGet$mXIndex();
    public void realmSet$mXIndex(int value);
}
