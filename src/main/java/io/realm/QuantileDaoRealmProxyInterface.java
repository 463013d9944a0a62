/*
 * Declares Realm accessor pairs for a quantile entry: an int id, a String value and a boolean
 * isDefault flag.
 */
package io.realm;

public interface QuantileDaoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
}
