/*
 * Getter and setter pairs for four string fields, dim, name, shortName and type, the names the
 * DimensionInfoDaoOld table declares.
 */
package io.realm;

public interface DimensionInfoDaoOldRealmProxyInterface {
    public String realmGet$dim();
    public void realmSet$dim(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$shortName();
    public void realmSet$shortName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
