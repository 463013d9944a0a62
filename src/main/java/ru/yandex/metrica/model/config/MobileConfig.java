/*
 * Model of the mobile configuration JSON, filled by Gson through the @SerializedName keys. It has
 * getters but no setters, so its values come only from deserialization. Each @Nullable field is
 * null when its key is missing. It carries widget and goal metric defaults, dashboard widgets and
 * reports with separate agency variants, dimensions, presets, custom presets, segments and tables.
 */
package ru.yandex.metrica.model.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import ru.yandex.metrica.model.dashboard.DashboardWidget;
import ru.yandex.metrica.model.meta.DimensionInfo;
import ru.yandex.metrica.model.meta.Item;
import ru.yandex.metrica.model.meta.PresetInfo;
import ru.yandex.metrica.model.meta.TableInfo;
import ru.yandex.metrica.model.report.ReportsTree;
import ru.yandex.metrica.model.segment.Segment;

public class MobileConfig {

    @Nullable
    @SerializedName("default_widget_metric")
    private String defaultWidgetMetric;

    @Nullable
    @SerializedName("widget_metrics")
    private List<Item> widgetMetrics;

    @Nullable
    @SerializedName("default_goal_metric")
    private String defaultGoalMetric;

    /**
     * A plain list of metric names, the same shape that MetricsConfigDao.setConversionGoalMetrics
     * accepts.
     */
    @Nullable
    @SerializedName("conversion_goal_metrics")
    private List<String> conversionGoalMetrics;

    @Nullable
    @SerializedName("widgets")
    private List<DashboardWidget> dashboardWidgets;

    /**
     * Agency variant of the dashboard widget list, read from its own key.
     */
    @Nullable
    @SerializedName("agency_widgets")
    private List<DashboardWidget> agencyDashboardWidgets;

    @Nullable
    @SerializedName("dimensions")
    private List<DimensionInfo> dimensions;

    @Nullable
    @SerializedName("presets")
    private List<PresetInfo> presets;

    /**
     * The JSON key "custom_presets" maps to this field, separate from "presets".
     */
    @Nullable
    @SerializedName("custom_presets")
    private List<PresetInfo> presetsCustom;

    @Nullable
    @SerializedName("segments")
    private List<Segment> segments;

    /**
     * Table info keyed by the member names of the "tables" JSON object.
     */
    @Nullable
    @SerializedName("tables")
    private Map<String, TableInfo> tables;

    @Nullable
    @SerializedName("reports")
    private ReportsTree reports;

    /**
     * Agency variant of the reports tree, read from its own key.
     */
    @Nullable
    @SerializedName("agency_reports")
    private ReportsTree agencyReports;

    @SerializedName("force_update_url")
    private String forceUpdateUrl;

    /**
     * A primitive that stays false when the key is missing.
     */
    @SerializedName("enable_update_lib")
    private boolean enableUpdateLib;

    @Nullable
    public String getDefaultWidgetMetric() {
        return defaultWidgetMetric;
    }

    @Nullable
    public List<Item> getWidgetMetrics() {
        return widgetMetrics;
    }

    @Nullable
    public String getDefaultGoalMetric() {
        return defaultGoalMetric;
    }

    @Nullable
    public List<String> getConversionGoalMetrics() {
        return conversionGoalMetrics;
    }

    @Nullable
    public List<DashboardWidget> getDashboardWidgets() {
        return dashboardWidgets;
    }

    @Nullable
    public List<DashboardWidget> getAgencyDashboardWidgets() {
        return agencyDashboardWidgets;
    }

    @Nullable
    public List<DimensionInfo> getDimensions() {
        return dimensions;
    }

    @Nullable
    public List<PresetInfo> getPresets() {
        return presets;
    }

    @Nullable
    public List<PresetInfo> getPresetsCustom() {
        return presetsCustom;
    }

    @Nullable
    public List<Segment> getSegments() {
        return segments;
    }

    @Nullable
    public Map<String, TableInfo> getTables() {
        return tables;
    }

    @Nullable
    public ReportsTree getReports() {
        return reports;
    }

    @Nullable
    public ReportsTree getAgencyReports() {
        return agencyReports;
    }
}
