/*
 * Data holder for a filter entry read by Gson, with plain getters and setters and no logic of its
 * own. Fields whose JSON keys are snake_case carry SerializedName mappings, and the rest are
 * matched by field name.
 */
package ru.yandex.metrica.model.filter;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Filter implements Serializable {

    /**
     * Carries Realm's PrimaryKey annotation, so id is what identifies a stored entry when the
     * class is used with Realm.
     */
    @PrimaryKey
    private int id;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private String action;

    /**
     * Unlike its neighbours, this field has no suppression annotation, but Gson still maps it by
     * name from the attr key.
     */
    private String attr;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("end_ip")
    private String endIp;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("start_ip")
    private String startIp;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private String status;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private String type;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private String value;

    /**
     * Kept as an int rather than a boolean, so the JSON value must be numeric for Gson to read it.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @SerializedName("with_subdomains")
    private int withSubdomains;

    public String getAction() {
        return action;
    }

    public String getAttr() {
        return attr;
    }

    public String getEndIp() {
        return endIp;
    }

    public int getId() {
        return id;
    }

    public String getStartIp() {
        return startIp;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getWithSubdomains() {
        return withSubdomains;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setEndIp(String endIp) {
        this.endIp = endIp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartIp(String startIp) {
        this.startIp = startIp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWithSubdomains(int withSubdomains) {
        this.withSubdomains = withSubdomains;
    }
}
