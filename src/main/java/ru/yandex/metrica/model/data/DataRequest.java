/*
 * Collects the query parameters of a statistics request and the path prefix it is sent to.
 * newBuilder creates the inner Builder bound to a fresh DataRequest, and the builder writes most
 * fields of that instance directly. Counter, period, group and level stay in the builder until
 * build converts them. build must come after the setters: it checks the counter and period,
 * derives the dates and group, and returns the same DataRequest, so later builder calls still
 * change it. getPathSegment then uses the agency prefix chosen in build.
 */
package ru.yandex.metrica.model.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.meta.DimensionInfo;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.model.segment.Segment;
import ru.yandex.metrica.network.QueryParams;
import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.tracking.FeatureFlags;
import ru.yandex.metrica.tracking.FeatureSwitches;
import ru.yandex.metrica.tracking.ReportUtils;

public class DataRequest extends QueryParams {

    /**
     * Prefix placed before stat/v1/ when the counter has agency permission.
     */
    private static final String AGENCY_PATH_SEGMENT = "/internal/agency/";

    @Nullable
    private Double accuracy;

    @Nullable
    private String attribution;

    /**
     * Serialized under the key ids, although it holds a single counter id.
     */
    @SerializedName("ids")
    @NonNull
    private Integer counterIds;

    @Nullable
    private String date1;

    @Nullable
    private String date2;

    @Nullable
    private String dimensions;

    @Nullable
    private String filters;

    @SerializedName("goal_id")
    @Nullable
    private Integer goalId;

    @Nullable
    private String group;

    @SerializedName("include_undefined")
    @Nullable
    private Boolean includeUndefined;

    @Nullable
    private Integer limit;

    @NonNull
    private String metrics;

    @Nullable
    private Integer offset;

    @SerializedName("only_expandable_undefined")
    @Nullable
    private Boolean onlyExpandableUndefined;

    /**
     * Marked transient, so serialization that honours the keyword, as Gson does by default, leaves
     * it out of the parameters. Only getPathSegment reads it.
     */
    private transient String pathSegment;

    @NonNull
    private String preset;

    @SerializedName("proposed_accuracy")
    @Nullable
    private Boolean proposedAccuracy;

    @Nullable
    private String sort;

    @SerializedName("timezone")
    @Nullable
    private String timeZone;

    /**
     * Self-typed, so subclass builders such as ByTimeRequest.Builder keep their own type through
     * chained calls; getThis supplies the cast.
     */
    public class Builder<T extends Builder<T>> {

        private Integer counterId;

        private GroupType group;

        private int level;

        private BasePeriod period;

        public Builder() {
        }

        /**
         * Copies the period, group, accuracy, segment filter, attribution and goal from saved
         * settings. An empty segment clears filters and an empty goal clears goal_id. Unlike from,
         * it leaves the counter, metrics, dimensions and sort untouched.
         */
        @NonNull
        public T apply(@NonNull DefaultPeriodSettings defaultPeriodSettings) {
            this.period = defaultPeriodSettings.getPeriod();
            this.group = defaultPeriodSettings.getGroupType();
            DataRequest.this.accuracy = defaultPeriodSettings.getAccuracy();
            DataRequest.this.filters = Segment.isEmpty(defaultPeriodSettings.getSegment()) ? null : defaultPeriodSettings.getSegment().getExpression();
            DataRequest.this.attribution = defaultPeriodSettings.getAttribution();
            DataRequest.this.goalId = Goal.isEmpty(defaultPeriodSettings.getGoal()) ? null : Integer.valueOf(defaultPeriodSettings.getGoal().getId());
            return getThis();
        }

        /**
         * Throws IllegalArgumentException when the counter or the period is missing, and checks
         * the counter first.
         */
        @NonNull
        public DataRequest build() {
            if (this.counterId == null) {
                throw new IllegalArgumentException("Counter must not be null");
            } else if (this.period != null) {
                // Replaces the period with the result of BasePeriod.from before trimming it and
                // formatting dates. A missing group falls back to that period's default type.
                BasePeriod from = BasePeriod.from(this.period);
                this.period = from;
                if (this.group == null) {
                    this.group = from.getDefaultType();
                }
                // When the counter is known locally, the period start is trimmed against the
                // counter's creation time for the chosen group, and the agency prefix is set. For
                // an unknown counter neither happens, and pathSegment keeps its earlier value.
                Counter counter = LocalRepository.getInstance().getCounter(this.counterId.intValue());
                if (counter != null) {
                    this.period.trimStart(counter.getCreateTime(), this.group);
                    DataRequest.this.pathSegment = counter.isAgencyPermission() ? DataRequest.AGENCY_PATH_SEGMENT : null;
                }
                DataRequest.this.counterIds = this.counterId;
                DataRequest.this.date2 = this.period.getDate2AsString();
                DataRequest.this.date1 = this.period.getDate1AsString();
                DataRequest.this.group = this.group.getValue();
                DataRequest.this.proposedAccuracy = true;
                // Level 0 takes the include-undefined values from FeatureFlags; any other level
                // takes them from FeatureSwitches.
                int i = this.level;
                if (i == 0) {
                    DataRequest.this.includeUndefined = FeatureFlags.ENABLED;
                    DataRequest.this.onlyExpandableUndefined = FeatureFlags.DISABLED;
                } else {
                    DataRequest.this.includeUndefined = FeatureSwitches.ENABLED;
                    DataRequest.this.onlyExpandableUndefined = FeatureSwitches.DISABLED;
                }
                // Returns the enclosing instance itself, so the request shares state with this
                // builder.
                return DataRequest.this;
            } else {
                throw new IllegalArgumentException("Period must not be null");
            }
        }

        @NonNull
        public T forCounter(int i) {
            this.counterId = Integer.valueOf(i);
            return getThis();
        }

        /**
         * Sets the counter, period and group, as forCounter and apply do. It also derives metrics
         * and sort for the settings' goal id and takes dimensions from the preset config. Filters
         * join the config's filters with the segment expression, and the segment part is omitted
         * when the segment is empty.
         */
        @NonNull
        public T from(@NonNull DefaultPeriodSettings defaultPeriodSettings,
                      @NonNull PresetReportConfig presetReportConfig, int i) {
            this.counterId = Integer.valueOf(i);
            this.period = defaultPeriodSettings.getPeriod();
            this.group = defaultPeriodSettings.getGroupType();
            DataRequest.this.metrics = ReportUtils.metricsToString(
                    presetReportConfig.getMetrics(defaultPeriodSettings.getGoalId()));
            DataRequest.this.dimensions = ReportUtils.dimensionsToString(
                    presetReportConfig.getDimensions());
            DataRequest.this.sort = presetReportConfig.getSort(
                    defaultPeriodSettings.getGoalId());
            DataRequest.this.accuracy = defaultPeriodSettings.getAccuracy();
            DataRequest.this.filters = ReportUtils.joinWhereClauses(presetReportConfig.getFilters(),
                    Segment.isEmpty(defaultPeriodSettings.getSegment())
                            ? null
                            : defaultPeriodSettings.getSegment().getExpression());
            DataRequest.this.attribution = defaultPeriodSettings.getAttribution();
            DataRequest.this.goalId = Goal.isEmpty(defaultPeriodSettings.getGoal())
                    ? null : Integer.valueOf(defaultPeriodSettings.getGoal().getId());
            return getThis();
        }

        /**
         * Unchecked cast, valid when T is the concrete builder class in use.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public T getThis() {
            return (T) this;
        }

        /**
         * build only checks whether the level is zero or not.
         */
        @NonNull
        public T level(int i) {
            this.level = i;
            return getThis();
        }

        @NonNull
        public T limit(int i) {
            DataRequest.this.limit = i;
            return getThis();
        }

        @NonNull
        public T offset(int i) {
            DataRequest.this.offset = i;
            return getThis();
        }

        /**
         * The list overloads format through ReportUtils; the String overloads further down store
         * the text as given.
         */
        @NonNull
        public T setDimensions(List<DimensionInfo> list) {
            DataRequest.this.dimensions = ReportUtils.dimensionsToString(list);
            return getThis();
        }

        @NonNull
        public T setFilters(String str) {
            DataRequest.this.filters = str;
            return getThis();
        }

        /**
         * An empty goal clears goal_id instead of sending an id.
         */
        @NonNull
        public T setGoal(Goal goal) {
            DataRequest.this.goalId = Goal.isEmpty(goal) ? null : Integer.valueOf(goal.getId());
            return getThis();
        }

        @NonNull
        public T setGroup(GroupType groupType) {
            this.group = groupType;
            return getThis();
        }

        @NonNull
        public T setMetrics(List<MetricInfo> list) {
            DataRequest.this.metrics = ReportUtils.metricsToString(list);
            return getThis();
        }

        @NonNull
        public T setPeriod(BasePeriod basePeriod) {
            this.period = basePeriod;
            return getThis();
        }

        @NonNull
        public T setPreset(String str) {
            DataRequest.this.preset = str;
            return getThis();
        }

        @NonNull
        public T sort(String str) {
            DataRequest.this.sort = str;
            return getThis();
        }

        @NonNull
        public T setDimensions(String str) {
            DataRequest.this.dimensions = str;
            return getThis();
        }

        @NonNull
        public T setMetrics(String str) {
            DataRequest.this.metrics = str;
            return getThis();
        }
    }

    /**
     * Returns a raw Builder; call build last so the counter and period checks run.
     */
    @NonNull
    public static Builder newBuilder() {
        return (new DataRequest()).new Builder();
    }

    /**
     * Agency counters give /internal/agency/stat/v1/. Every other case gives stat/v1/, including
     * before build and for an unknown counter.
     */
    public String getPathSegment() {
        if (!TextUtils.isEmpty(pathSegment)) {
            return this.pathSegment + "stat/v1/";
        }
        return "stat/v1/";
    }
}
