/*
 * Wraps a DashboardWidget with values resolved for display. The type string becomes a
 * DashboardWidgetType, and the metric and preset names are looked up in the LocalRepository
 * singleton. Instances are built only through from, and getUri then encodes the type, id and
 * metric details into a Uri.
 */
package ru.yandex.metrica.model.dashboard;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.model.meta.PresetInfo;

public class DashboardWidgetInfo implements IDashboardWidgetInfo {
    @Nullable
    private String dimension;
    private int id;
    @Nullable
    private MetricInfo metrica;
    @Nullable
    private String name;
    @Nullable
    private PresetInfo preset;
    @NonNull
    private DashboardWidgetType type;
    @NonNull
    private DashboardWidget widget;

    /**
     * A lookup that finds nothing leaves metrica or preset null. An unknown type string becomes
     * NONE, so type itself is never null.
     */
    @NonNull
    public static DashboardWidgetInfo from(@NonNull DashboardWidget widget) {
        DashboardWidgetInfo dashboardWidgetInfo = new DashboardWidgetInfo();
        dashboardWidgetInfo.widget = widget;
        dashboardWidgetInfo.id = widget.getId();
        dashboardWidgetInfo.name = widget.getName();
        dashboardWidgetInfo.type = DashboardWidgetType.fromString(widget.getType());
        dashboardWidgetInfo.metrica = LocalRepository.getInstance().getMetricByDim(widget.getMetric());
        dashboardWidgetInfo.preset = LocalRepository.getInstance().getPresetByName(widget.getPreset());
        dashboardWidgetInfo.dimension = widget.getDimension();
        return dashboardWidgetInfo;
    }

    @Nullable
    public String getDimension() {
        return this.dimension;
    }

    public int getId() {
        return this.id;
    }

    @Nullable
    public MetricInfo getMetrica() {
        return this.metrica;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    @Nullable
    public PresetInfo getPreset() {
        return this.preset;
    }

    @Override
    @NonNull
    public DashboardWidgetType getType() {
        return this.type;
    }

    /**
     * The scheme comes from the type and the single path segment is the id. The type and negative
     * query parameters are added only when a metric was resolved, so a line widget 5 with a
     * non-negative metric gets scheme dashboard_line, path 5 and negative=false. NONE and
     * TYPE_PROMO match no case, so their URI has no scheme.
     */
    @Nullable
    public Uri getUri() {
        Uri.Builder builder = new Uri.Builder();
        switch (this.type) {
            case TYPE_INDEX:
                builder.scheme("dashboard_index");
                break;
            case TYPE_LINE:
                builder.scheme("dashboard_line");
                break;
            case TYPE_PIE:
                builder.scheme("dashboard_pie");
                break;
            case TYPE_TABLE:
                builder.scheme("dashboard_table");
                break;
        }
        builder.appendPath(String.valueOf(this.id));
        MetricInfo metricInfo = this.metrica;
        if (metricInfo != null) {
            builder.appendQueryParameter("type", metricInfo.getType()).appendQueryParameter("negative", String.valueOf(this.metrica.isNegative()));
        }
        return builder.build();
    }

    @NonNull
    public DashboardWidget getWidget() {
        return this.widget;
    }
}
