/*
 * Declares a getter and a setter for each of the thirteen fields named in CounterDaoOldRealmProxy,
 * with id and favorite as int and the other eleven as String.
 */
package io.realm;

/**
 * Methods come in pairs for the same field, the setter taking the type its getter returns.
 */
public interface CounterDaoOldRealmProxyInterface {
    /**
     * id is the field CounterDaoOldRealmProxy marks as primary key.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$ownerLogin();
    public void realmSet$ownerLogin(String value);
    public String realmGet$codeStatus();
    public void realmSet$codeStatus(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$site();
    public void realmSet$site(String value);
    public int realmGet$favorite();
    public void realmSet$favorite(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$permission();
    public void realmSet$permission(String value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    public String realmGet$timeZoneName();
    public void realmSet$timeZoneName(String value);
    public String realmGet$updateTime();
    public void realmSet$updateTime(String value);
}
