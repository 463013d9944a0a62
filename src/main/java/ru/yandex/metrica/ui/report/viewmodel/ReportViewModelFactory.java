/*
 * Creates the report view model for a screen. When the preset config has dimensions it builds a
 * DefaultReportViewModel with a drill-down loader; otherwise it builds a DaysReportViewModel with
 * a days loader. Each call creates a new loader and a Paginator over it with the same page config.
 * That one loader is both the view model's report source and the paginator's source, so paging and
 * report updates go through the same object. The requested modelClass is not consulted, and the
 * config alone decides the type.
 */
package ru.yandex.metrica.ui.report.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.report.config.DaysReportLoader;
import ru.yandex.metrica.report.config.DefaultReportLoader;
import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.PopupCapableScreen;
import ru.yandex.metrica.ui.paging.core.Paginator;
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;

public class ReportViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    private final Application application;
    @NonNull
    private final ErrorHandler<PopupCapableScreen> dataLoader;
    @NonNull
    private final PresetReportConfig settingsConfig;
    @NonNull
    private final ReportDisplayConfig viewSource;
    /**
     * When null, the view model keeps whatever metric viewSource already holds, or picks the first
     * available one.
     */
    @Nullable
    private final MetricInfo initialValue;
    @NonNull
    private final ReportColorPicker tableState;
    @NonNull
    private final DefaultSettingsEditor settingsManager;
    /**
     * The days-report strategy, handed to the days loader.
     */
    @NonNull
    private final DaysReportLoader defaultStrategy;
    /**
     * The strategy for reports with dimensions, handed to the drill-down loader.
     */
    @NonNull
    private final DefaultReportLoader reportStrategy;
    @NonNull
    private final ru.yandex.metrica.ui.report2.ReportViewModel settingsProvider;

    public ReportViewModelFactory(@NonNull Application application,
                                  @NonNull ErrorHandler<PopupCapableScreen> dataLoader,
                                  @NonNull ru.yandex.metrica.ui.report2.ReportViewModel sharedViewModel,
                                  @NonNull PresetReportConfig settingsConfig,
                                  @NonNull ReportDisplayConfig viewSource,
                                  @Nullable MetricInfo initialValue,
                                  @NonNull ReportColorPicker tableState,
                                  @NonNull DefaultSettingsEditor settingsManager,
                                  @NonNull DaysReportLoader defaultStrategy,
                                  @NonNull DefaultReportLoader reportStrategy) {
        this.application = application;
        this.dataLoader = dataLoader;
        this.settingsProvider = sharedViewModel;
        this.settingsConfig = settingsConfig;
        this.viewSource = viewSource;
        this.initialValue = initialValue;
        this.tableState = tableState;
        this.settingsManager = settingsManager;
        this.defaultStrategy = defaultStrategy;
        this.reportStrategy = reportStrategy;
    }

    @NonNull
    @Override
    public ReportViewModel create(@NonNull Class modelClass) {
        // Both branches use this page config.
        Paginator.PageConfig pageConfig = new Paginator.PageConfig(20, 1);

        if (settingsConfig.hasDimensions()) {
            // Fully qualified because this loader class shares its simple name with the imported
            // strategy type passed into it.
            ru.yandex.metrica.ui.report.loader.DefaultReportLoader defaultReportRepository =
                    new ru.yandex.metrica.ui.report.loader.DefaultReportLoader(reportStrategy, settingsManager, settingsConfig);
            return new DefaultReportViewModel(application, dataLoader, settingsProvider,
                    settingsConfig, viewSource, initialValue, tableState, defaultReportRepository, settingsManager,
                    new Paginator<>(pageConfig, defaultReportRepository));
        }

        // Fully qualified for the same reason: the imported DaysReportLoader is the strategy, not
        // this loader.
        ru.yandex.metrica.ui.report.loader.DaysReportLoader daysReportRepository =
                new ru.yandex.metrica.ui.report.loader.DaysReportLoader(defaultStrategy, settingsManager, settingsConfig);
        return new DaysReportViewModel(application, dataLoader, settingsProvider,
                settingsConfig, viewSource, initialValue, tableState, daysReportRepository, settingsManager,
                new Paginator<>(pageConfig, daysReportRepository));
    }
}
