/*
 * Declares accessors for an int mId, a Double mValue, and x and y values held as single String
 * fields rather than the lists in WidgetDataDaoOldRealmProxyInterface.
 */
package io.realm;

public interface WidgetDataDaoRealmProxyInterface {
    public void realmSet$mId(int value);
    public int realmGet$mId();
    public void realmSet$mXValues(String value);
    public String realmGet$mXValues();
    public void realmSet$mYValues(String value);
    public String realmGet$mYValues();
    public void realmSet$mValue(Double value);
    public Double realmGet$mValue();
}
