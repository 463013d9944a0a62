/*
 * Declares a realmGet$ and realmSet$ pair for each of seven fields of a metric description. Five
 * are Strings (dim, name, shortName, sort, type) and two are boolean flags.
 */
package io.realm;

public interface MetricInfoDaoOldRealmProxyInterface {
    public String realmGet$dim();
    public void realmSet$dim(String value);
    /**
     * The boolean accessors use primitive boolean, so these fields never read as null.
     */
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
}
