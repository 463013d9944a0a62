/*
 * Gson-mapped, Serializable holder of four settings with plain accessors. Three fields are read
 * from snake_case keys through SerializedName, and urls is read under its own name.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Webvisor implements Serializable {

    /**
     * Kept as an int, so the numeric value from the JSON is stored unchanged.
     */
    @SerializedName("arch_enabled")
    private int archEnabled;
    @SerializedName("arch_type")
    private String archType;
    @SerializedName("load_player_type")
    private String loadPlayerType;
    /**
     * A single String, so several URLs, if sent, arrive as one unparsed value.
     */
    private String urls;

    public int getArchEnabled() {
        return archEnabled;
    }

    public String getArchType() {
        return archType;
    }

    public String getLoadPlayerType() {
        return loadPlayerType;
    }

    public String getUrls() {
        return urls;
    }

    public void setArchEnabled(int archEnabled) {
        this.archEnabled = archEnabled;
    }

    public void setArchType(String archType) {
        this.archType = archType;
    }

    public void setLoadPlayerType(String loadPlayerType) {
        this.loadPlayerType = loadPlayerType;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

}
