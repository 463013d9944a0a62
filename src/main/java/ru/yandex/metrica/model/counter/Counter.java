/*
 * Models one counter as Gson reads it from the API, and converts it to CounterDao for Realm
 * storage through map(); CounterDao.map() converts it back. The permission checks parse the raw
 * permission string with Permission.fromString on every call. getCreateTime parses the stored
 * create_date text in the counter's own time zone. Setters store values without validation.
 */
package ru.yandex.metrica.model.counter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.Convertible;

public class Counter implements Serializable, Convertible<CounterDao> {

    /**
     * Pattern for create_date, with day precision and no time part.
     */
    private static String COUNTER_DATE_PATTERN = "yyyy-MM-dd";

    private int id;

    private String status;

    @SerializedName("owner_login")
    private String ownerLogin;

    @SerializedName("code_status")
    private String codeStatus;

    @SerializedName("code_status_info")
    private CodeStatusInfo codeStatusInfo;

    private String name;

    private String site;

    private int favorite;

    private String type;

    private String code;

    /**
     * Boxed, so a missing filter_robots key stays null instead of becoming 0.
     */
    @SerializedName("filter_robots")
    private Integer filterRobots;

    private String permission;

    /**
     * Stored as raw text; getCreateTime parses it on each call rather than caching a Date.
     */
    @SerializedName("create_date")
    private String createTime;

    @SerializedName("time_zone_name")
    private String timeZoneName;

    private List<String> mirrors;

    @SerializedName("update_time")
    private String updateTime;

    /**
     * Можно ли редактировать счетчик
     *
     * @return true, если можно
     */
    public boolean canEdit() {
        // Editing is allowed for every permission except VIEW and AGENCY_VIEW, and the string is
        // parsed again on each call.
        Permission permissionEnum = Permission.fromString(permission);
        return !permissionEnum.equals(Permission.VIEW) &&
                !permissionEnum.equals(Permission.AGENCY_VIEW);
    }

    public String getCode() {
        return code;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public CodeStatusInfo getCodeStatusInfo() {
        return codeStatusInfo;
    }

    public Date getCreateTime() {
        // Parses the raw string each time with the pattern above, in the zone from getTimeZone, so
        // the same text gives different instants for counters in different zones.
        return DateFormatter.parseDate(createTime, COUNTER_DATE_PATTERN, getTimeZone());
    }

    public int getFavorite() {
        return favorite;
    }

    public Integer getFilterRobots() {
        return filterRobots;
    }

    public int getId() {
        return id;
    }

    public List<String> getMirrors() {
        return mirrors;
    }

    public String getName() {
        return name;
    }

    public String getOwnerLogin() {
        return ownerLogin;
    }

    public String getPermission() {
        return permission;
    }

    public String getSite() {
        return site;
    }

    public String getStatus() {
        return status;
    }

    public TimeZone getTimeZone() {
        // TimeZone.getTimeZone falls back to GMT when the name is not a recognised zone ID.
        return TimeZone.getTimeZone(timeZoneName);
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Проверяет, является ли право доступа агентским
     *
     * @return true, если право агентское
     */
    public boolean isAgencyPermission() {
        // True only for AGENCY_EDIT and AGENCY_VIEW, so a counter with AGENCY_EDIT is both
        // agency-held and editable by canEdit.
        Permission permissionEnum = Permission.fromString(permission);
        return permissionEnum.equals(Permission.AGENCY_EDIT) ||
                permissionEnum.equals(Permission.AGENCY_VIEW);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setCodeStatusInfo(CodeStatusInfo codeStatusInfo) {
        this.codeStatusInfo = codeStatusInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setFilterRobots(Integer filterRobots) {
        this.filterRobots = filterRobots;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMirrors(List<String> mirrors) {
        this.mirrors = mirrors;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerLogin(String ownerLogin) {
        this.ownerLogin = ownerLogin;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public CounterDao map() {
        // Copies thirteen scalar fields into a new unmanaged CounterDao. codeStatusInfo,
        // filterRobots and mirrors are not copied, so a counter read back through CounterDao.map()
        // has them null.
        CounterDao dao = new CounterDao();
        dao.setId(id);
        dao.setStatus(status);
        dao.setOwnerLogin(ownerLogin);
        dao.setCodeStatus(codeStatus);
        dao.setName(name);
        dao.setSite(site);
        dao.setType(type);
        dao.setFavorite(favorite);
        dao.setPermission(permission);
        dao.setCreateTime(createTime);
        dao.setCode(code);
        dao.setTimeZoneName(timeZoneName);
        dao.setUpdateTime(updateTime);
        return dao;
    }

    @Nullable
    public String getWarningHtmlText(@NonNull final Context context) {
        // Returns null for every counter, so callers must handle the @Nullable result.
        return null;
    }
}
