/*
 * Immutable set of five switches that say which report settings may be used: group type, sample
 * accuracy, segment, attribution and goal. PeriodSettings reads them in clearUnusedFields and
 * matchesFlags, and SettingsEditor reads the group type flag when the period changes. Static
 * factories build common presets or derive flags from a ReportConfig, and and() combines two sets.
 */
package ru.yandex.metrica.settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import ru.yandex.metrica.report.config.ReportConfig;

public class UpdateFlags implements Serializable {

    private boolean groupTypeEnabled;
    private boolean sampleAccuracyEnabled;
    private boolean segmentEnabled;
    private boolean attributionEnabled;
    private boolean goalEnabled;

    public UpdateFlags(final boolean groupTypeEnabled,
                       final boolean sampleAccuracyEnabled,
                       final boolean segmentEnabled,
                       final boolean attributionEnabled,
                       final boolean goalEnabled) {
        this.groupTypeEnabled = groupTypeEnabled;
        this.sampleAccuracyEnabled = sampleAccuracyEnabled;
        this.segmentEnabled = segmentEnabled;
        this.attributionEnabled = attributionEnabled;
        this.goalEnabled = goalEnabled;
    }

    /**
     * Element-wise AND: a setting stays enabled only if both inputs enable it. For example,
     * partial() combined with all() gives partial().
     */
    @NonNull
    public static UpdateFlags and(@NonNull final UpdateFlags flag1,
                                  @NonNull final UpdateFlags flag2) {
        return new UpdateFlags(
                flag1.isGroupTypeEnabled() && flag2.isGroupTypeEnabled(),
                flag1.isSampleAccuracyEnabled() && flag2.isSampleAccuracyEnabled(),
                flag1.isSegmentEnabled() && flag2.isSegmentEnabled(),
                flag1.isAttributionEnabled() && flag2.isAttributionEnabled(),
                flag1.isGoalEnabled() && flag2.isGoalEnabled());
    }

    /**
     * Enables only the goal flag, and only when the config reports empty metrics. Every other flag
     * is off.
     */
    @NonNull
    public static UpdateFlags fromGoalOnly(@NonNull final ReportConfig config) {
        return new UpdateFlags(false, false, false, false, config.isMetricsEmpty());
    }

    /**
     * Same flags as disabled() and allDisabled(): everything off.
     */
    @NonNull
    public static UpdateFlags none() {
        return disabled();
    }

    /**
     * Group type, sample accuracy and segment are on; attribution and goal are off.
     */
    @NonNull
    public static UpdateFlags partial() {
        return new UpdateFlags(true, true, true, false, false);
    }

    @NonNull
    public static UpdateFlags allDisabled() {
        return disabled();
    }

    @NonNull
    public static UpdateFlags disabled() {
        return new UpdateFlags(false, false, false, false, false);
    }

    @NonNull
    public static UpdateFlags all() {
        return new UpdateFlags(true, true, true, true, true);
    }

    public boolean isGoalEnabled() {
        return goalEnabled;
    }

    public boolean isGroupTypeEnabled() {
        return groupTypeEnabled;
    }

    public boolean isSegmentEnabled() {
        return segmentEnabled;
    }

    public boolean isAttributionEnabled() {
        return attributionEnabled;
    }

    /**
     * Group type, accuracy and segment are always on, while attribution and goal follow the
     * config's own switches.
     */
    @NonNull
    public static UpdateFlags fromConfig(@NonNull final ReportConfig config) {
        return new UpdateFlags(
                true,
                true,
                true,
                config.isAttributionEnabled(),
                config.isGoalEnabled());
    }

    public boolean isSampleAccuracyEnabled() {
        return sampleAccuracyEnabled;
    }
}
