/*
 * Holds one dimension's metadata: its key, its full and short display names, and its type. Gson
 * fills the fields from JSON keys through SerializedName, so short_name maps to shortName. The
 * setters let other code build or change an instance. map turns it into its stored DAO form.
 */
package ru.yandex.metrica.model.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.yandex.metrica.model.Convertible;

/**
 * Dimension metadata parsed from the config's dimensions and a preset's meta; stored as
 * DimensionInfoDao, keyed by dim.
 */
public class DimensionInfo implements Serializable, Convertible<DimensionInfoDao> {

    @SerializedName("dim")
    private String dim;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is short_name. Renaming the field keeps the mapping working only while this
     * annotation stays.
     */
    @SerializedName("short_name")
    private String shortName;

    @SerializedName("type")
    private String type;

    public String getDim() {
        return dim;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public void setDim(String dim) {
        this.dim = dim;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public DimensionInfoDao map() {
        // The conversion is delegated to DimensionInfoDao.from, which receives this whole object.
        return DimensionInfoDao.from(this);
    }
}
