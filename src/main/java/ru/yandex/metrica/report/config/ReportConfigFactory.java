/*
 * Builds report configs on top of BaseReportConfigFactory. The report type and optional title are
 * read from the bundle or passed in directly. createConfig supports only DEFAULT and throws
 * IllegalArgumentException for any other type. An instance made from a type and title alone has no
 * context or args, so its createConfig always throws.
 */
package ru.yandex.metrica.report.config;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.report.ReportType;

public final class ReportConfigFactory extends BaseReportConfigFactory {

    /**
     * The base class keeps its own reportType private, so the type is stored again here for the
     * switch in createConfig.
     */
    @NonNull
    private final ReportType reportType;

    private ReportConfigFactory(@Nullable Context context, @Nullable Bundle args, @NonNull ReportType reportType,
            @Nullable String reportTitle) {
        super(context, args, reportType, reportTitle);
        this.reportType = reportType;
    }

    @NonNull
    public ReportConfig createConfig() {
        switch (reportType) {
            case DEFAULT:
                return buildConfig();
            default:
                throw new IllegalArgumentException("Unknown reportType");
        }
    }

    public ReportConfigFactory(@NonNull Context context, @NonNull Bundle args) {
        this(context, args, ReportType.Companion.fromString(args.getString("ru.yandex.metrica.REPORT_TYPE")),
                args.getString("ru.yandex.metrica.EXTRA_REPORT_TITLE", null));
    }

    public ReportConfigFactory(@NonNull ReportType reportType, @NonNull String reportTitle) {
        this(null, null, reportType, reportTitle);
    }
}
