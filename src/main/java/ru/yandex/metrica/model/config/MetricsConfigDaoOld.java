/*
 * Older Realm layout of the same metric settings, marked deprecated. Conversion goal metrics are a
 * RealmList of RealmString rows rather than one joined string, and widget metrics use ItemDaoOld
 * instead of ItemDao. The id is 0 unless set otherwise.
 */
package ru.yandex.metrica.model.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.meta.ItemDaoOld;
import ru.yandex.metrica.model.primitive.RealmString;

/**
 * DAO for storing {@link MetricsConfigDao} fields.
 *
 * @see RealmObject
 */
@Deprecated
public class MetricsConfigDaoOld extends RealmObject {

    @PrimaryKey
    private int id;

    private String defaultWidgetMetric;

    private RealmList<ItemDaoOld> widgetMetrics;

    /**
     * Each metric name is stored as its own RealmString object, so names may contain ";" without
     * being split.
     */
    private RealmList<RealmString> conversionGoalMetrics;

    private String defaultGoalMetric;

    public MetricsConfigDaoOld() {
        this.id = 0;
    }

    /**
     * Returns the stored list itself, not a new copy as MetricsConfigDao's getter does.
     */
    public RealmList<RealmString> getConversionGoalMetrics() {
        return conversionGoalMetrics;
    }

    public String getDefaultGoalMetric() {
        return defaultGoalMetric;
    }

    public String getDefaultWidgetMetric() {
        return defaultWidgetMetric;
    }

    public int getId() {
        return id;
    }

    public RealmList<ItemDaoOld> getWidgetMetrics() {
        return widgetMetrics;
    }

    public void setConversionGoalMetrics(@Nullable final RealmList<RealmString> conversionGoalMetrics) {
        this.conversionGoalMetrics = conversionGoalMetrics;
    }

    public void setDefaultGoalMetric(@Nullable final String defaultGoalMetric) {
        this.defaultGoalMetric = defaultGoalMetric;
    }

    public void setDefaultWidgetMetric(@Nullable final String defaultWidgetMetric) {
        this.defaultWidgetMetric = defaultWidgetMetric;
    }

    public void setId(final int id) {
        this.id = id;
    }

    /**
     * Marked non-null, unlike the other setters, which accept null.
     */
    public void setWidgetMetrics(@NonNull final RealmList<ItemDaoOld> widgetMetrics) {
        this.widgetMetrics = widgetMetrics;
    }

}
