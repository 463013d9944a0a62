/*
 * Declares Realm accessor pairs for a metric description. It has the String fields dim, name,
 * shortName, sort and type, and the boolean flags allowNormalization, negative and
 * disallowsBytime.
 */
package io.realm;

public interface MetricInfoDaoRealmProxyInterface {
    public String realmGet$dim();
    public void realmSet$dim(String value);
    public boolean realmGet$allowNormalization();
    public void realmSet$allowNormalization(boolean value);
    public boolean realmGet$negative();
    public void realmSet$negative(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$shortName();
    public void realmSet$shortName(String value);
    public String realmGet$sort();
    public void realmSet$sort(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * This disallowsBytime pair is the one that MetricInfoDaoOldRealmProxyInterface's seven pairs
     * lack.
     */
    public boolean realmGet$disallowsBytime();
    public void realmSet$disallowsBytime(boolean value);
}
