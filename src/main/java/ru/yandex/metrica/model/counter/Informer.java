/*
 * Gson-mapped, Serializable value holder of eight settings with plain getters and setters and no
 * logic between them. SerializedName ties the four color fields to snake_case JSON keys, while
 * enabled, indicator, size and type are read under their own field names.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Informer implements Serializable {

    /**
     * Two colors arrive as ints and the start and end colors as strings, so the JSON must carry
     * those shapes for Gson to fill these fields.
     */
    @SerializedName("color_arrow")
    private int colorArrow;
    @SerializedName("color_end")
    private String colorEnd;
    @SerializedName("color_start")
    private String colorStart;
    @SerializedName("color_text")
    private int colorText;
    /**
     * Kept as an int rather than a boolean, so any numeric value the JSON sends is stored as it
     * is.
     */
    private int enabled;
    private String indicator;
    private int size;
    private String type;

    public int getColorArrow() {
        return colorArrow;
    }

    public String getColorEnd() {
        return colorEnd;
    }

    public String getColorStart() {
        return colorStart;
    }

    public int getColorText() {
        return colorText;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getIndicator() {
        return indicator;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setColorArrow(int colorArrow) {
        this.colorArrow = colorArrow;
    }

    public void setColorEnd(String colorEnd) {
        this.colorEnd = colorEnd;
    }

    public void setColorStart(String colorStart) {
        this.colorStart = colorStart;
    }

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

}
