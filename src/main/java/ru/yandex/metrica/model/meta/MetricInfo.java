/*
 * Holds one metric's description as read from JSON through Gson's SerializedName keys, and
 * converts it to and from the Realm-stored MetricInfoDao. Identity rests on dim alone: equals and
 * hashCode ignore every other field, which matches the dim primary key of MetricInfoDao. The
 * placeholder markers inside dim drive the isGoal, isCurrency and isQuantile tests. convertToGoal
 * inserts the goal marker, so a metric becomes a goal metric only after that call. convertToGoal
 * changes this instance in place, so the copy constructor is the way to derive a goal variant
 * while the source object stays as it was.
 */
package ru.yandex.metrica.model.meta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.yandex.metrica.model.Convertible;

public class MetricInfo implements Serializable, Convertible<MetricInfoDao> {

    /**
     * Marker text that isGoal searches for in dim and that convertToGoal appends after the goal
     * id.
     */
    private static final String GOAL_STUB = "goal<goal_id>";

    private static final String CURRENCY_STUB = "<currency>";

    private static final String QUANTILE_STUB = "<quantile>";

    /**
     * Metric identifier. When it is null, every marker test returns false and convertToGoal does
     * nothing.
     */
    @SerializedName("dim")
    @Nullable
    private String dim;

    @SerializedName("name")
    private String name;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("type")
    private String type;

    @SerializedName("default_sort")
    private String sort;

    @SerializedName("negative")
    private boolean negative;

    /**
     * The JSON key is spelled allow_normalisation, while the field and its accessors use
     * allowNormalization.
     */
    @SerializedName("allow_normalisation")
    private boolean allowNormalization;

    @SerializedName("disallows_bytime")
    private boolean disallowsBytime;

    public MetricInfo() {
    }

    public boolean allowNormalization() {
        return allowNormalization;
    }

    /**
     * Rewrites every occurrence of goalId in dim as goalId followed by the goal marker. For
     * example, dim "a:b" with goalId "b" becomes "a:bgoal<goal_id>", after which isGoal returns
     * true. Returns this rather than a copy. A second call inserts the marker again, because
     * goalId is still present in dim.
     */
    public MetricInfo convertToGoal(@NonNull final String goalId) {
        if (dim != null) {
            dim = dim.replace(goalId, goalId + GOAL_STUB);
        }
        return this;
    }

    /**
     * Two metrics are equal when their dim values are equal or both null. hashCode follows the
     * same rule, so hash-based collections treat metrics with the same dim as duplicates even when
     * their names differ.
     */
    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        if (o == null || MetricInfo.class != o.getClass()) return false;

        final MetricInfo that = (MetricInfo) o;

        return dim != null ? dim.equals(that.dim) : that.dim == null;
    }

    @Nullable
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

    @Override
    public int hashCode() {
        return dim != null ? dim.hashCode() : 0;
    }

    public boolean isCurrency() {
        return dim != null && dim.contains(CURRENCY_STUB);
    }

    public boolean isDisallowsBytime() {
        return disallowsBytime;
    }

    public boolean isGoal() {
        return dim != null && dim.contains(GOAL_STUB);
    }

    public boolean isNegative() {
        return negative;
    }

    public boolean isQuantile() {
        return dim != null && dim.contains(QUANTILE_STUB);
    }

    public void setAllowNormalization(final boolean allowNormalization) {
        this.allowNormalization = allowNormalization;
    }

    public void setDim(@Nullable String dim) {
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
     * Returns name only, so two metrics with different dim values can print the same text.
     */
    @NonNull
    @Override
    public final String toString() {
        return name;
    }

    public MetricInfo(@NonNull final String name, @NonNull final String type, @NonNull final String dim) {
        this.name = name;
        this.type = type;
        this.dim = dim;
    }

    /**
     * Copies all eight fields into a new MetricInfoDao, where dim becomes the primary key.
     */
    @NonNull
    @Override
    public MetricInfoDao map() {
        MetricInfoDao dao = new MetricInfoDao();
        dao.setDim(dim);
        dao.setName(name);
        dao.setShortName(shortName);
        dao.setType(type);
        dao.setSort(sort);
        dao.setNegative(negative);
        dao.setAllowNormalization(allowNormalization);
        dao.setDisallowsBytime(disallowsBytime);
        return dao;
    }

    /**
     * Copies the source field by field. The strings are shared but immutable, so convertToGoal on
     * the copy replaces only the copy's dim.
     */
    public MetricInfo(@NonNull MetricInfo metricInfo) {
        dim = metricInfo.dim;
        name = metricInfo.name;
        shortName = metricInfo.shortName;
        type = metricInfo.type;
        sort = metricInfo.sort;
        negative = metricInfo.negative;
        allowNormalization = metricInfo.allowNormalization;
        disallowsBytime = metricInfo.disallowsBytime;
    }

}
