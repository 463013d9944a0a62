/*
 * Widget description read by Gson from the mobile config, which converts itself into a
 * DashboardWidgetDao for Realm storage. map() copies the fields and uses the numeric id as a
 * string. map(priority) builds on map() and replaces that id with the id and priority joined by a
 * hyphen. isDefault is not copied into the DAO; DashboardDao reads it to build its default id
 * lists.
 */
package ru.yandex.metrica.model.dashboard;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ru.yandex.metrica.model.Convertible;

public class DashboardWidget implements Convertible<DashboardWidgetDao> {

    private String name;
    private String type;
    private String metric;
    private String dimension;
    private String preset;
    private int id;
    /**
     * The JSON key "default" is a Java keyword, so SerializedName maps it onto isDefault.
     */
    @SerializedName("default")
    private boolean isDefault;

    public String getDimension() {
        return dimension;
    }

    public int getId() {
        return id;
    }

    public String getMetric() {
        return metric;
    }

    public String getName() {
        return name;
    }

    public String getPreset() {
        return preset;
    }

    public String getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DashboardWidgetDao map(int priority) {
        DashboardWidgetDao result = map();
        // For example, id 12 with priority 1 gives "12-1", so the same widget stored in both
        // DashboardDao lists gets two distinct ids.
        result.setId(TextUtils.join("-", new Object[]{id, priority}));
        return result;
    }

    @Override
    public DashboardWidgetDao map() {
        DashboardWidgetDao result = new DashboardWidgetDao();
        result.setId(String.valueOf(id));
        result.setName(name);
        result.setType(type);
        result.setMetric(metric);
        result.setDimension(dimension);
        result.setDimension(dimension);
        result.setPreset(preset);
        return result;
    }
}
