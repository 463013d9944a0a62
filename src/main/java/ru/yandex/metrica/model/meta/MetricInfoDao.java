/*
 * Realm-persisted form of MetricInfo, keyed by dim as its primary key, which is the same identity
 * that MetricInfo.equals uses. MetricInfo.map fills it, and its own map rebuilds a plain
 * MetricInfo carrying all eight values. The public string constants name the stored fields and the
 * table, so that Realm queries and schema code can refer to them.
 */
package ru.yandex.metrica.model.meta;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;

public class MetricInfoDao extends RealmObject implements Convertible<MetricInfo> {

    public static final String FIELD_DIM = "dim";

    public static final String FIELD_NAME = "name";

    public static final String FIELD_TYPE = "type";

    public static final String FIELD_DISALLOWS_BYTIME = "disallowsBytime";

    public static final String TABLE_NAME = "MetricInfoDao";

    /**
     * Primary key: each dim value identifies at most one row in this table.
     */
    @PrimaryKey
    private String dim;

    private String name;

    private String shortName;

    private String type;

    private String sort;

    private boolean negative;

    private boolean allowNormalization;

    private boolean disallowsBytime;

    public boolean allowNormalization() {
        return allowNormalization;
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

    public boolean isDisallowsBytime() {
        return disallowsBytime;
    }

    public boolean isNegative() {
        return negative;
    }

    public void setAllowNormalization(final boolean allowNormalization) {
        this.allowNormalization = allowNormalization;
    }

    public void setDim(String dim) {
        this.dim = dim;
    }

    public void setDisallowsBytime(final boolean disallowsBytime) {
        this.disallowsBytime = disallowsBytime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegative(final boolean negative) {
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

    /**
     * Builds a plain MetricInfo that holds copies of all eight values. The marker tests on the
     * result work on the copied dim, so a stored goal or currency metric is still recognised after
     * reading it back.
     */
    @Override
    public MetricInfo map() {
        MetricInfo metricInfo = new MetricInfo();
        metricInfo.setDim(dim);
        metricInfo.setName(name);
        metricInfo.setShortName(shortName);
        metricInfo.setType(type);
        metricInfo.setSort(sort);
        metricInfo.setNegative(negative);
        metricInfo.setAllowNormalization(allowNormalization);
        metricInfo.setDisallowsBytime(disallowsBytime);
        return metricInfo;
    }

}
