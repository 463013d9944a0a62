/*
 * Describes a preset as read from JSON, including the table it belongs to and a nested Meta, and
 * converts it into the Realm-stored PresetInfoDao through map. The nested Meta is converted by
 * Mapper.map. Inside PresetInfoDao.setMeta it is then tied to the preset's name, so the preset
 * name doubles as the key of its stored meta.
 */
package ru.yandex.metrica.model.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class PresetInfo implements Convertible<PresetInfoDao>, Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("table")
    private String table;

    @SerializedName("count_metric")
    private String countMetric;

    @SerializedName("sort")
    private String sort;

    /**
     * Nested object that map converts with Mapper.map when the preset is turned into its stored
     * form.
     */
    @SerializedName("meta")
    private Meta meta;

    public PresetInfo() {
    }

    public String getCountMetric() {
        return countMetric;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public void setCountMetric(final String countMetric) {
        this.countMetric = countMetric;
    }

    public void setMeta(final Meta meta) {
        this.meta = meta;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSort(final String sort) {
        this.sort = sort;
    }

    public void setTable(final String table) {
        this.table = table;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Sets name before meta, because PresetInfoDao.setMeta copies the current name into the meta's
     * id. Moving setName after setMeta would leave that id unset. setMeta also requires the
     * converted meta to be non-null, since it calls setId on it.
     */
    @Override
    public PresetInfoDao map() {
        PresetInfoDao dao = new PresetInfoDao();
        dao.setName(name);
        dao.setTitle(title);
        dao.setTable(title);
        dao.setTable(table);
        dao.setCountMetric(countMetric);
        dao.setSort(sort);
        dao.setMeta(Mapper.map(meta));
        return dao;
    }

}
