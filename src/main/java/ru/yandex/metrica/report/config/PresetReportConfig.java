/*
 * Holds one report built from a named preset in LocalRepository: its table, dimensions, metrics,
 * title and default goal metric, plus a drill-down state of parent ids and filter expressions. The
 * depth is the number of parent ids, and it indexes the dimension list in getDimType and in both
 * factory methods. The Factory never changes the config it receives. It copies it with a fresh
 * uuid and new filter and parent-id lists, then appends the new filter and parent id. Copies share
 * the preset, table, metric and dimension references with their source.
 */
package ru.yandex.metrica.report.config;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.meta.DimType;
import ru.yandex.metrica.model.meta.DimensionInfo;
import ru.yandex.metrica.model.meta.Meta;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.model.meta.PresetInfo;
import ru.yandex.metrica.model.meta.TableInfo;
import ru.yandex.metrica.model.report.ReportType;
import ru.yandex.metrica.tracking.ReportUtils;

public final class PresetReportConfig implements ReportConfig {

    /**
     * The Factory constructor is private, so this is the only instance.
     */
    @NonNull
    public static final PresetReportConfig.Factory factory = new PresetReportConfig.Factory();

    @NonNull
    private final ReportType reportType;

    private final boolean enabled = true;

    /**
     * Each instance, copies included, gets a new random uuid. Two configs with identical filters
     * therefore still differ by uuid.
     */
    @NonNull
    private String uuid;

    @NonNull
    private PresetInfo preset;

    @NonNull
    private TableInfo table;

    private MetricInfo defaultGoalMetric;

    @NonNull
    private List<? extends MetricInfo> metrics;

    @NonNull
    private List<? extends DimensionInfo> dimensions;

    private String title;

    /**
     * Each entry has the form dim=='value' and is added by the Factory methods.
     */
    @NonNull
    private ArrayList<String> filters = new ArrayList<>();

    @NonNull
    private List<String> parentIds = new ArrayList<>();

    @NonNull
    public ReportType getReportType() {
        return reportType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MetricInfo getDefaultGoalMetric() {
        return defaultGoalMetric;
    }

    /**
     * The result is false whenever there are no dimensions, whatever the preset meta says.
     */
    public boolean isAttributionEnabled() {
        boolean result = false;
        if (!dimensions.isEmpty()) {
            final Meta meta = preset.getMeta();
            Intrinsics.checkNotNullExpressionValue(meta, "preset.meta");
            result = meta.isAttributionEnabled();
        }
        return result;
    }

    public boolean isGoalEnabled() {
        return table.isGoalEnabled();
    }

    public boolean hasDimensions() {
        return !dimensions.isEmpty();
    }

    public boolean isMetricsEmpty() {
        return metrics.isEmpty();
    }

    /**
     * Returns the type of the dimension at the current depth. Example: with dimensions [A, B, C]
     * and one parent id, B's type is returned. With three parent ids the index is out of range,
     * and UNKNOWN is returned.
     */
    @NonNull
    public DimType getDimType() {
        final int DIM_POSITION = countParentIds();
        if (DIM_POSITION > -1 && DIM_POSITION < dimensions.size()) {
            final DimType type = DimType.fromString(dimensions.get(DIM_POSITION).getType());
            Intrinsics.checkNotNullExpressionValue(type, "DimType.fromString(dimensions[position].type)");
            return type;
        }
        return DimType.UNKNOWN;
    }

    @NonNull
    @Override
    public String toString() {
        return "ReportConfig{uuid='" + uuid + '\'' + ", title='" + getTitle() + '\''
                + ", preset=" + preset + ", table=" + table
                + ", defaultGoalMetric=" + getDefaultGoalMetric() + ", metrics=" + metrics
                + ", dimensions=" + dimensions + ", filters=" + filters
                + ", parentIds=" + parentIds + '}';
    }

    /**
     * The preset name, and the table that preset refers to, must both exist in LocalRepository, or
     * requireNonNull throws. A new config has no filters and no parent ids, takes the preset's
     * title, and may get a null default goal metric.
     */
    public PresetReportConfig(@NonNull final ReportType reportType, @NonNull final String presetName) {
        Intrinsics.checkNotNullParameter(reportType, "reportType");
        Intrinsics.checkNotNullParameter(presetName, "presetName");
        this.reportType = reportType;
        uuid = UUID.randomUUID().toString();
        preset = Objects.requireNonNull(LocalRepository.getInstance()
                .getPresetByName(presetName));
        table = Objects.requireNonNull(LocalRepository.getInstance().getTableById(preset.getTable()));
        final LocalRepository localRepository = LocalRepository.getInstance();
        Intrinsics.checkNotNullExpressionValue(localRepository, "LocalRepository.getInstance()");
        setDefaultGoalMetric(localRepository.getDefaultGoalMetric());
        final Meta dimensionMeta = preset.getMeta();
        Intrinsics.checkNotNullExpressionValue(dimensionMeta, "preset.meta");
        final List<DimensionInfo> dimensionInfo = dimensionMeta.getDimensionInfo();
        Intrinsics.checkNotNullExpressionValue(dimensionInfo, "preset.meta.dimensionInfo");
        dimensions = dimensionInfo;
        final Meta metricMeta = preset.getMeta();
        Intrinsics.checkNotNullExpressionValue(metricMeta, "preset.meta");
        final List<MetricInfo> metricsInfo = metricMeta.getMetricsInfo();
        Intrinsics.checkNotNullExpressionValue(metricsInfo, "preset.meta.metricsInfo");
        metrics = metricsInfo;
        setTitle(preset.getTitle());
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * An offset of 0 returns the configured list itself. Any other value builds a new list. It
     * starts with the table's goal metrics, then adds a goal-converted copy of each configured
     * metric that is not among the table's default metrics. Example: metrics [m1, m2], default
     * metrics containing m1, and goal metrics [g] give [g, m2 as a goal metric].
     */
    @NonNull
    public List<MetricInfo> getMetrics(int offset) {
        if (offset == 0) {
            return (List<MetricInfo>) metrics;
        }
        final List<MetricInfo> result = new ArrayList<>(table.getGoalMetrics());
        for (final MetricInfo metric : metrics) {
            if (!table.getDefaultMetrics().contains(metric)) {
                result.add(new MetricInfo(metric).convertToGoal(table.getNamespace()));
            }
        }
        return result;
    }

    private void setDefaultGoalMetric(final MetricInfo metric) {
        defaultGoalMetric = metric;
    }

    @NonNull
    public List<DimensionInfo> getDimensions() {
        return (List<DimensionInfo>) dimensions;
    }

    public List<String> getParentIds() {
        return parentIds;
    }

    private int countParentIds() {
        final List<String> parentIds = this.parentIds;
        return parentIds != null ? parentIds.size() : 0;
    }

    /**
     * Uses the preset's sort for offset 0 or when there is no default goal metric. Otherwise it
     * sorts by the default goal metric.
     */
    @NonNull
    public String getSort(final int offset) {
        final String sort;
        if (offset == 0 || getDefaultGoalMetric() == null) {
            sort = preset.getSort();
            Intrinsics.checkNotNullExpressionValue(sort, "preset.sort");
        } else {
            sort = ReportUtils.sortedDimension(getDefaultGoalMetric());
            Intrinsics.checkNotNullExpressionValue(sort, "ReportUtils.sortedDimension(defaultGoalMetric!!)");
        }
        return sort;
    }

    /**
     * This changes this instance in place and returns it. Copies made earlier keep the previous
     * list.
     */
    @NonNull
    public PresetReportConfig withMetrics(@NonNull final List<? extends MetricInfo> metrics) {
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        this.metrics = metrics;
        return this;
    }

    public List<String> getFilters() {
        return filters;
    }

    /**
     * The filters and parent ids are copied into new lists, so the Factory can append to the copy
     * without touching the source. All other references are shared.
     */
    private PresetReportConfig(@NonNull final PresetReportConfig config) {
        reportType = config.getReportType();
        uuid = UUID.randomUUID().toString();
        setTitle(config.getTitle());
        preset = config.preset;
        table = config.table;
        setDefaultGoalMetric(config.getDefaultGoalMetric());
        metrics = config.metrics;
        dimensions = config.dimensions;
        filters = new ArrayList<>(config.filters);
        parentIds = new ArrayList<>(config.parentIds);
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * First it filters the dimension at the current depth by nextId, then it records nextId as
         * a parent, going one level deeper. Example: dimensions [source, campaign] with no parents
         * and nextId x give the filter source=='x' and parent ids [x]. When the depth already
         * equals the dimension count, get throws IndexOutOfBoundsException. nextId is placed
         * between the quotes as it is.
         */
        @NonNull
        public final PresetReportConfig withNextId(@NonNull final PresetReportConfig config,
                @NonNull final String nextId) {
            Intrinsics.checkNotNullParameter(config, "orig");
            Intrinsics.checkNotNullParameter(nextId, "nextId");
            final PresetReportConfig rp = new PresetReportConfig(config);
            rp.getFilters().add(rp.getDimensions().get(rp.countParentIds()).getDim()
                    + "=='" + nextId + '\'');
            if (rp.getParentIds() != null) {
                rp.getParentIds().add(nextId);
            }
            return rp;
        }

        /**
         * The parent id is added first, so the filter targets the dimension one level deeper.
         * Example: on a fresh config, parent p and current c give parent ids [p] and a filter
         * dimensions[1]=='c'. No filter is added for the parent's dimension. The preset needs at
         * least two dimensions.
         */
        @NonNull
        public final PresetReportConfig withParentAndCurrent(@NonNull final PresetReportConfig config,
                @NonNull final String parentId, @NonNull final String currentId) {
            Intrinsics.checkNotNullParameter(config, "orig");
            Intrinsics.checkNotNullParameter(parentId, "parentId");
            Intrinsics.checkNotNullParameter(currentId, "currentId");
            final PresetReportConfig rp = new PresetReportConfig(config);
            if (rp.getParentIds() != null) {
                rp.getParentIds().add(parentId);
            }
            final String key = rp.getDimensions().get(rp.countParentIds()).getDim();
            rp.getFilters().add(key + "=='" + currentId + '\'');
            return rp;
        }

    }

}
