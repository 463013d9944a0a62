/*
 * Holds the metric settings as a Realm row whose id is 0 unless set otherwise. The conversion goal
 * metrics are kept as one string joined with ";". The setter joins the list and the getter splits
 * it again on every read. The widget metrics are stored as a RealmList of ItemDao.
 */
package ru.yandex.metrica.model.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.yandex.metrica.model.meta.ItemDao;

public class MetricsConfigDao extends RealmObject {

    /**
     * A metric name containing ";" splits into several entries on read. For example, ["a;b"] comes
     * back as ["a", "b"].
     */
    private static final String DELIMITER = ";";

    @PrimaryKey
    private int id;

    private String defaultWidgetMetric;

    private RealmList<ItemDao> widgetMetrics;

    private String conversionGoalMetrics;

    private String defaultGoalMetric;

    public MetricsConfigDao() {
        this.id = 0;
    }

    /**
     * Returns a new ArrayList on each call, so edits to it reach storage only through the setter.
     * For example, stored "visits;users" gives [visits, users], an empty stored string gives an
     * empty list, and null gives null.
     */
    public List<String> getConversionGoalMetrics() {
        return conversionGoalMetrics != null
                ? new ArrayList<>(Arrays.asList(TextUtils.split(conversionGoalMetrics, DELIMITER)))
                : null;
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

    public RealmList<ItemDao> getWidgetMetrics() {
        return widgetMetrics;
    }

    /**
     * A null list stores null and an empty list stores an empty string, so the getter can still
     * tell the two apart.
     */
    public void setConversionGoalMetrics(@Nullable final List<String> conversionGoalMetrics) {
        if (conversionGoalMetrics != null) {
            this.conversionGoalMetrics = TextUtils.join(DELIMITER, conversionGoalMetrics);
        } else {
            this.conversionGoalMetrics = null;
        }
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

    public void setWidgetMetrics(@NonNull final RealmList<ItemDao> widgetMetrics) {
        this.widgetMetrics = widgetMetrics;
    }

}
