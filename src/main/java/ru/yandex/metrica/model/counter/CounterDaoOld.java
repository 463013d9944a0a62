/*
 * Keeps an older Realm schema of a counter, with the same thirteen fields and the same id primary
 * key as CounterDao, and converts each stored row into the current CounterDao through convert().
 * Like CounterDao, all of its getters and setters go through the realmGet$/realmSet$ pair, so a
 * Realm-managed proxy can override them. It does not implement Convertible and has no direct path
 * to the Counter model; getting one takes convert() followed by CounterDao.map().
 */
package ru.yandex.metrica.model.counter;

import io.realm.CounterDaoOldRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class CounterDaoOld extends RealmObject implements CounterDaoOldRealmProxyInterface {

    /**
     * Field name used for Realm queries on the primary key; it must match the id field name.
     */
    public static final String FIELD_NAME_ID = "id";

    @PrimaryKey
    private int id;

    private String status;

    private String ownerLogin;

    private String codeStatus;

    private String name;

    private String site;

    private int favorite;

    private String type;

    private String code;

    private String permission;

    private String createTime;

    private String timeZoneName;

    private String updateTime;

    /**
     * Reads each value through realmGet$, so a managed instance yields its stored values, and
     * writes them into a new unmanaged CounterDao. The caller must add that copy to a Realm for it
     * to be saved.
     */
    public CounterDao convert() {
        CounterDao dao = new CounterDao();
        // The id is carried over unchanged, so saving the copy where a CounterDao with that id
        // already exists needs an update-style insert.
        dao.setId(realmGet$id());
        dao.setStatus(realmGet$status());
        dao.setOwnerLogin(realmGet$ownerLogin());
        dao.setCodeStatus(realmGet$codeStatus());
        dao.setName(realmGet$name());
        dao.setSite(realmGet$site());
        dao.setType(realmGet$type());
        dao.setFavorite(realmGet$favorite());
        dao.setPermission(realmGet$permission());
        dao.setCreateTime(realmGet$createTime());
        dao.setCode(realmGet$code());
        dao.setTimeZoneName(realmGet$timeZoneName());
        dao.setUpdateTime(realmGet$updateTime());
        return dao;
    }

    /**
     * Reads through realmGet$, so a managed instance returns the stored value.
     */
    public String getCode() {
        return realmGet$code();
    }

    public String getCodeStatus() {
        return realmGet$codeStatus();
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public int getFavorite() {
        return realmGet$favorite();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getOwnerLogin() {
        return realmGet$ownerLogin();
    }

    public String getPermission() {
        return realmGet$permission();
    }

    public String getSite() {
        return realmGet$site();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getTimeZoneName() {
        return realmGet$timeZoneName();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getUpdateTime() {
        return realmGet$updateTime();
    }

    /**
     * Writes through realmSet$; on a managed instance this must run inside a Realm write
     * transaction.
     */
    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setCodeStatus(String codeStatus) {
        realmSet$codeStatus(codeStatus);
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    public void setFavorite(int favorite) {
        realmSet$favorite(favorite);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOwnerLogin(String ownerLogin) {
        realmSet$ownerLogin(ownerLogin);
    }

    public void setPermission(String permission) {
        realmSet$permission(permission);
    }

    public void setSite(String site) {
        realmSet$site(site);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setTimeZoneName(String timeZoneName) {
        realmSet$timeZoneName(timeZoneName);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setUpdateTime(String updateTime) {
        realmSet$updateTime(updateTime);
    }

    /**
     * Plain field read for an unmanaged instance; Realm's proxy overrides it for managed ones.
     */
    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$codeStatus() {
        return codeStatus;
    }

    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$favorite() {
        return favorite;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$ownerLogin() {
        return ownerLogin;
    }

    @Override
    public String realmGet$permission() {
        return permission;
    }

    @Override
    public String realmGet$site() {
        return site;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$timeZoneName() {
        return timeZoneName;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$updateTime() {
        return updateTime;
    }

    /**
     * Plain field write for an unmanaged instance; nothing reaches the database from here.
     */
    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$codeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$favorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$ownerLogin(String ownerLogin) {
        this.ownerLogin = ownerLogin;
    }

    @Override
    public void realmSet$permission(String permission) {
        this.permission = permission;
    }

    @Override
    public void realmSet$site(String site) {
        this.site = site;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$timeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
