/*
 * Earlier Realm schema for stored metric descriptions, keyed by dim and kept so that existing rows
 * can be turned into MetricInfoDao through convert. It lacks the disallowsBytime flag that the
 * newer class stores, so that value cannot be recovered from old rows.
 */
package ru.yandex.metrica.model.meta;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class MetricInfoDaoOld extends RealmObject {

    /**
     * Name of the primary-key field, for queries against this table.
     */
    public static final String FIELD_NAME_DIM = "dim";

    @PrimaryKey
    private String dim;
    private String name;
    private String shortName;
    private String type;
    private String sort;
    private boolean negative;
    private boolean allowNormalization;

    public boolean allowNormalization() {
        return allowNormalization;
    }

    /**
     * Copies the seven shared fields into a new MetricInfoDao. disallowsBytime is never set, so it
     * keeps its default of false. The result is a new unmanaged object, so it still has to be
     * written to Realm before it exists in the store.
     */
    public MetricInfoDao convert() {
        MetricInfoDao metricInfo = new MetricInfoDao();
        metricInfo.setDim(dim);
        metricInfo.setName(name);
        metricInfo.setShortName(shortName);
        metricInfo.setType(type);
        metricInfo.setSort(sort);
        metricInfo.setNegative(negative);
        metricInfo.setAllowNormalization(allowNormalization);
        return metricInfo;
    }

    public String getDim() {
        return dim;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public boolean isNegative() {
        return negative;
    }

    public void setAllowNormalization(boolean allowNormalization) {
        this.allowNormalization = allowNormalization;
    }

    public void setDim(String dim) {
        this.dim = dim;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegative(boolean negative) {
        this.negative = negative;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

}
