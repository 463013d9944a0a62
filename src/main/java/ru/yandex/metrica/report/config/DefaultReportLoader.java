/*
 * Loads a report as a table plus chart. The drill-down request fetches one page of rows at the
 * current depth. The ids of those rows are then set on the by-time request, so the chart covers
 * the rows shown in the table. Both fetches share one token from executeRequest and run in order
 * inside Single.fromCallable. The sampling share is saved after both succeed. A config that is not
 * a PresetReportConfig gets an empty DefaultReport and no network call.
 */
package ru.yandex.metrica.report.config;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.metrica.model.data.ByTimeRequest;
import ru.yandex.metrica.model.data.DefaultReport;
import ru.yandex.metrica.model.data.DrillDownRequest;
import ru.yandex.metrica.model.data.DrillDownResponse;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.settings.SampleShare;

public final class DefaultReportLoader implements ReportLoader<DefaultReport> {

    private final ReportRemoteRepository remoteRepository;

    private final DefaultSettingsEditor settingsManager;

    private final StoredId counterInteractor;

    public DefaultReportLoader(@NonNull final ReportRemoteRepository reportRemoteRepository,
            @NonNull final DefaultSettingsEditor settingsManager,
            @NonNull final StoredId counterInteractor) {
        Intrinsics.checkNotNullParameter(reportRemoteRepository, "reportRemoteRepository");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        Intrinsics.checkNotNullParameter(counterInteractor, "counterInteractor");
        this.remoteRepository = reportRemoteRepository;
        this.settingsManager = settingsManager;
        this.counterInteractor = counterInteractor;
    }

    @NonNull
    @Override
    public Single<DefaultReport> load(@NonNull final DefaultPeriodSettings settings,
            @NonNull final ReportConfig reportConfig, final int offset, final int limit) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(reportConfig, "reportConfig");
        // Non-preset configs return at once with an empty report.
        if (!(reportConfig instanceof PresetReportConfig)) {
            final Single<DefaultReport> emptyReport = Single.just(new DefaultReport());
            Intrinsics.checkNotNullExpressionValue(emptyReport, "Single.just(DefaultReport())");
            return emptyReport;
        }
        final int counterId = counterInteractor.getId();
        // The level equals the number of parent ids (0 when the list is null). The offset and
        // limit page only the drill-down rows. The by-time request is not paged, since its rows
        // come from the drill-down data.
        final DrillDownRequest.Builder drillDownBuilder = DrillDownRequest
                .newBuilder()
                .from(settings, (PresetReportConfig) reportConfig, counterId)
                .offset(offset)
                .limit(limit)
                .level(((PresetReportConfig) reportConfig).getParentIds() == null
                        ? 0 : ((PresetReportConfig) reportConfig).getParentIds().size());
        // Passing the parent ids makes the chart query follow the same drill-down path as the
        // table.
        final ByTimeRequest.Builder byTimeBuilder = ByTimeRequest
                .newBuilder()
                .from(settings, (PresetReportConfig) reportConfig, counterId)
                .setParentIds(((PresetReportConfig) reportConfig).getParentIds())
                .withExtraOptions(settings, (PresetReportConfig) reportConfig);
        Intrinsics.checkNotNullExpressionValue(byTimeBuilder,
                "ByTimeRequest.newBuilder\u2026s(settings, reportConfig)");
        final Single<DefaultReport> reportSingle = remoteRepository.executeRequest(
                new Function<String, Single<DefaultReport>>() {
                    @Override
                    public Single<DefaultReport> apply(final String token) {
                        Intrinsics.checkNotNullParameter(token, "token");
                        return Single.fromCallable(
                                new Callable<DefaultReport>() {
                                    @Override
                                    public DefaultReport call() throws Exception {
                                        DefaultReport report = new DefaultReport();
                                        // The drill-down must finish first, because the by-time
                                        // request depends on its rows.
                                        final DrillDownResponse drillDownResponse =
                                                remoteRepository.fetchDrillDown(token, drillDownBuilder.build());
                                        report.addTableData(drillDownResponse);
                                        // The result of createRowIds is discarded, so it works on
                                        // byTimeBuilder itself, which the next statement builds. A
                                        // null drill-down response fails here with
                                        // NullPointerException, before the by-time request is
                                        // sent.
                                        byTimeBuilder.createRowIds(
                                                Objects.requireNonNull(drillDownResponse)
                                                        .getData());
                                        report.addChartData(
                                                remoteRepository.fetchByTime(token, byTimeBuilder.build()));
                                        // This runs only after both fetches have succeeded.
                                        settingsManager.setSampleInfo(
                                                new SampleShare(
                                                        drillDownResponse.getSampleShare(),
                                                        drillDownResponse.getMaxSampleShare())
                                        );
                                        return report;
                                    }
                                });
                    }
                }
        );
        Intrinsics.checkNotNullExpressionValue(reportSingle, "reportRemoteRepository.w…e\n            }\n        }");
        return reportSingle;
    }
}
