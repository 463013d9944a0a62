/*
 * Earlier Realm schema for stored presets, keyed by name and linking to a MetaDaoOld. It carries
 * the same fields as PresetInfoDao but has no conversion method of its own. Unlike
 * PresetInfoDao.setMeta, it does not set any id on the linked meta.
 */
package ru.yandex.metrica.model.meta;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class PresetInfoDaoOld extends RealmObject {

    /**
     * Name of the primary-key field, for queries against this table.
     */
    public static final String FIELD_NAME_NAME = "name";

    @PrimaryKey
    private String name;
    private String title;
    private String table;
    private String countMetric;
    private String sort;
    private MetaDaoOld meta;

    public String getCountMetric() {
        return countMetric;
    }

    public MetaDaoOld getMeta() {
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

    public void setCountMetric(String countMetric) {
        this.countMetric = countMetric;
    }

    /**
     * Only stores the reference, and the meta's own fields are left as given.
     */
    public void setMeta(MetaDaoOld meta) {
        this.meta = meta;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
