/*
 * Getter and setter pairs for ItemDao's name and items, both strings.
 */
package io.realm;

public interface ItemDaoRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$items();
    public void realmSet$items(String value);
}
