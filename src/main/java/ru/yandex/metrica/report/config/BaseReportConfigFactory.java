/*
 * Turns a report screen's argument Bundle into a PresetReportConfig and a title. Each bundle value
 * (preset name, selected goal, parent id, current id) is read lazily on first access and then
 * cached, and the title is cached the same way. computeTitle and buildConfig choose among these
 * values in different orders. computeTitle checks the preset first, then the goal, then the
 * parent/current pair. buildConfig checks the pair first, then the goal, then the preset.
 * withNextId derives a drill-down config from an existing one, and createSettings turns percent
 * mode off for parent/current reports.
 */
package ru.yandex.metrica.report.config;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.report.ReportType;
import ru.yandex.metrica.actions.EventNames;
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig;
import ru.yandex.mobile.appmetrica.R;

public abstract class BaseReportConfigFactory {

    /**
     * Title supplied by the caller. buildConfig applies it only when it is non-empty. withNextId
     * always copies it onto the new config, even when it is null.
     */
    @Nullable
    private final String reportTitle;

    /**
     * Cached result of computeTitle. It is null when the bundle holds no preset, no goal and not
     * both ids.
     */
    @NonNull
    private final Lazy<String> title = LazyKt.lazy(new Function0<String>() {

        @Override
        public final String invoke() {
            return computeTitle();
        }

    });

    /**
     * An absent extra, or one that is not a Goal, yields null, so the goal branches only run for a
     * real Goal parcelable.
     */
    @NonNull
    private final Lazy<Goal> selectedGoal = LazyKt.lazy(new Function0<Goal>() {

        @Override
        public final Goal invoke() {
            Goal selectedGoal = null;
            if (args != null) {
                Parcelable parcelable = args.getParcelable("ru.yandex.metrica.EXTRA_SELECTED_GOAL");
                if (parcelable instanceof Goal) {
                    selectedGoal = (Goal) parcelable;
                }
            }
            return selectedGoal;
        }

    });

    @NonNull
    private final Lazy<String> reportPreset = LazyKt.lazy(new Function0<String>() {

        @Override
        @Nullable
        public final String invoke() {
            return args != null ? args.getString("ru.yandex.metrica.EXTRA_REPORT_PRESET") : null;
        }

    });

    /**
     * The parent and current ids only take effect together. A bundle with just one of them falls
     * through to the goal or preset branch.
     */
    @NonNull
    private final Lazy<String> parentId = LazyKt.lazy(new Function0<String>() {

        @Override
        @Nullable
        public final String invoke() {
            return args != null ? args.getString("ru.yandex.metrica.EXTRA_SELECTED_PARENT_ID", null) : null;
        }

    });

    @NonNull
    private final Lazy<String> currentId = LazyKt.lazy(new Function0<String>() {

        @Override
        @Nullable
        public final String invoke() {
            return args != null ? args.getString("ru.yandex.metrica.EXTRA_SELECTED_CURRENT_ID", null)
                    : null;
        }

    });

    @Nullable
    private final Context context;

    @Nullable
    private final Bundle args;

    @NonNull
    private final ReportType reportType;

    /**
     * The context and args may both be null, as the two-argument ReportConfigFactory constructor
     * passes. Such an instance can still use withNextId and getTitle (the title is then null), but
     * buildConfig throws.
     */
    public BaseReportConfigFactory(@Nullable Context context, @Nullable Bundle args,
            @NonNull ReportType reportType, @Nullable String reportTitle) {
        Intrinsics.checkNotNullParameter(reportType, "reportType");
        this.context = context;
        this.args = args;
        this.reportType = reportType;
        this.reportTitle = reportTitle;
    }

    @Nullable
    private final Goal getSelectedGoal() {
        return (Goal) selectedGoal.getValue();
    }

    @Nullable
    private final String getReportPreset() {
        return (String) reportPreset.getValue();
    }

    @Nullable
    private final String getCurrentId() {
        return (String) currentId.getValue();
    }

    @Nullable
    private final String getParentId() {
        return (String) parentId.getValue();
    }

    /**
     * Example: a bundle with both a preset and a goal but no ids gets the page event name of the
     * preset here. buildConfig would build the goal report for the same bundle.
     */
    @Nullable
    private final String computeTitle() {
        String title = null;
        if (getReportPreset() != null) {
            title = EventNames.pageEventName(getReportPreset());
        } else if (getSelectedGoal() != null) {
            title = EventNames.goalEventName(getSelectedGoal());
        } else if (getCurrentId() != null && getParentId() != null) {
            // The parent id goes first in the array and the current id second.
            title = EventNames.tagEventName(new String[] {getParentId(), getCurrentId()});
        }
        return title;
    }

    @NonNull
    public final ReportConfig withNextId(@NonNull ReportConfig previousConfig, @NonNull String nextId) {
        Intrinsics.checkNotNullParameter(previousConfig, "previousConfig");
        Intrinsics.checkNotNullParameter(nextId, "nextId");
        ReportConfig reportAdapter;
        if (reportType == ReportType.DEFAULT && (previousConfig instanceof PresetReportConfig)) {
            reportAdapter = PresetReportConfig.factory.withNextId((PresetReportConfig) previousConfig, nextId);
            ((PresetReportConfig) reportAdapter).setTitle(reportTitle);
        } else {
            throw new IllegalArgumentException("Unknown reportType or type of previousConfig");
        }
        return reportAdapter;
    }

    public final String getTitle() {
        return title.getValue();
    }

    @NonNull
    public final ReportDisplayConfig createSettings() {
        ReportDisplayConfig settings = new ReportDisplayConfig();
        if (getParentId() != null && getCurrentId() != null) {
            settings.setPercentModeOn(false);
        }
        return settings;
    }

    @NonNull
    protected final PresetReportConfig buildConfig() {
        if (context == null || args == null) {
            throw new IllegalArgumentException("The context and the args must not be null");
        }
        PresetReportConfig reportAdapter;
        if (getParentId() != null && getCurrentId() != null) {
            // Builds a traffic_sources preset one level deep. The parent id becomes its parent id,
            // and the current id filters the dimension at depth 1.
            reportAdapter = PresetReportConfig.factory
                    .withParentAndCurrent(new PresetReportConfig(reportType, "traffic_sources"),
                            getParentId() != null ? getParentId() : "", getCurrentId() != null ? getCurrentId() : "");
        } else if (getSelectedGoal() != null) {
            // A goal report uses the traffic_0d preset. Its title comes from the goal_title
            // resource, formatted with the goal's name as the single argument.
            reportAdapter = new PresetReportConfig(reportType, "traffic_0d");
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = context.getString(R.string.goal_title);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.goal_title)");
            Object[] formatArgs = new Object[] {
                    getSelectedGoal() != null ? getSelectedGoal().getName() : null
            };
            String formattedTitle = String.format(format, Arrays.copyOf(formatArgs, 1));
            Intrinsics.checkNotNullExpressionValue(formattedTitle, "java.lang.String.format(format, *args)");
            reportAdapter.setTitle(formattedTitle);
            // Clearing the metrics makes isMetricsEmpty return true for goal reports.
            reportAdapter.withMetrics(CollectionsKt.emptyList());
        } else {
            // This is reached when there are neither both ids nor a goal. The preset name must
            // then be present, or the null check fails.
            String preset = getReportPreset();
            Intrinsics.checkNotNull(preset);
            Intrinsics.checkNotNullExpressionValue(preset, "preset!!");
            reportAdapter = new PresetReportConfig(reportType, preset);
        }
        // A null or empty caller title keeps the preset or goal title. Any other value replaces
        // it.
        if (!(reportTitle == null || reportTitle.length() == 0)) {
            reportAdapter.setTitle(reportTitle);
        }
        return reportAdapter;
    }

}
