/*
 * Loads a report as a daily time series. It builds a drill-down request for the totals, a by-time
 * request for the table and chart, and, for groupings that include a time part, a second by-time
 * request grouped by DAY. The requests run one after another inside Single.fromCallable with a
 * single token from executeRequest, and their results are merged into a DaysReport. The sampling
 * share from the drill-down response is saved to the settings editor last.
 */
package ru.yandex.metrica.report.config;

import androidx.annotation.NonNull;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import ru.yandex.metrica.model.data.ByTimeRequest;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.DaysReport;
import ru.yandex.metrica.model.data.DrillDownRequest;
import ru.yandex.metrica.model.data.DrillDownResponse;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.settings.SampleShare;

public class DaysReportLoader
        implements ReportLoader {

    @NonNull
    private final ReportRemoteRepository remoteRepository;

    @NonNull
    private final DefaultSettingsEditor settingsManager;

    @NonNull
    private final StoredId counterInteractor;

    public DaysReportLoader(@NonNull ReportRemoteRepository remoteRepository,
            @NonNull DefaultSettingsEditor settingsManager, @NonNull StoredId counterInteractor) {
        this.remoteRepository = remoteRepository;
        this.settingsManager = settingsManager;
        this.counterInteractor = counterInteractor;
    }

    @Override
    @NonNull
    public Single<DaysReport> load(@NonNull DefaultPeriodSettings settings, @NonNull ReportConfig reportConfig,
            int offset, int limit) {
        // The unchecked cast means any config other than PresetReportConfig throws
        // ClassCastException here. DefaultReportLoader instead returns an empty report for such
        // configs.
        PresetReportConfig presetReportConfig = (PresetReportConfig) reportConfig;
        final int counterId = counterInteractor.getId();
        // The level is the drill-down depth, the number of parent ids; a null list counts as 0.
        // Example: after two withNextId steps the level is 2. The paging offset and limit apply
        // only to this request.
        final DrillDownRequest.Builder drillDownBuilder = DrillDownRequest
                .newBuilder()
                .from(settings, presetReportConfig, counterId)
                .offset(offset)
                .limit(limit)
                .level(presetReportConfig.getParentIds() == null
                        ? 0 : presetReportConfig.getParentIds().size());
        // Uses the period's own grouping and extra options. Its rows feed both the table and the
        // chart.
        final ByTimeRequest.Builder byTimeDefaultBuilder = ByTimeRequest
                .newBuilder()
                .from(settings, presetReportConfig, counterId)
                .withExtraOptions(settings, presetReportConfig);
        final ByTimeRequest.Builder byTimeExtraBuilder;
        // Groupings with a time part get a second request grouped by DAY, whose rows go only to the
        // table, not to the chart.
        if (settings.getGroupType().withTime()) {
            byTimeExtraBuilder = ByTimeRequest
                    .newBuilder()
                    .from(settings, presetReportConfig, counterId)
                    .setGroup(GroupType.DAY);
        } else {
            byTimeExtraBuilder = null;
        }
        // executeRequest supplies the token, and the same token is used for every fetch below.
        return remoteRepository.executeRequest(new Function<String, Single<DaysReport>>() {
            @Override
            public Single<DaysReport> apply(@NonNull String token) {
                return Single.fromCallable(() -> {
                            DaysReport report = new DaysReport();
                            // Any Error thrown by a fetch fails the Single. Because setSampleInfo
                            // runs last, a failed load leaves the stored sample info untouched.
                            DrillDownResponse drillDownResponse = remoteRepository
                                    .fetchDrillDown(token, drillDownBuilder.build());
                            // A null drill-down response fails the load here, before any by-time
                            // request is sent.
                            report.setTotals(Objects.requireNonNull(drillDownResponse).getTotals());
                            ByTimeResponse byTimeDefaultResponse = remoteRepository
                                    .fetchByTime(token, byTimeDefaultBuilder.build());
                            report.addTableData(byTimeDefaultResponse);
                            report.addChartData(byTimeDefaultResponse);
                            if (byTimeExtraBuilder != null) {
                                ByTimeResponse byTimeExtraResponse = remoteRepository
                                        .fetchByTime(token, byTimeExtraBuilder.build());
                                report.addTableData(byTimeExtraResponse);
                            }
                            settingsManager.setSampleInfo(new SampleShare(drillDownResponse.getSampleShare(),
                                    drillDownResponse.getMaxSampleShare()));
                            return report;
                        }
                );
            }
        });
    }

}
