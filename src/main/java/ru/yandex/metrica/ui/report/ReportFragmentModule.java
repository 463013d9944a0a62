/*
 * Supplies the objects the report screen's component needs, building a new instance on every call.
 * The report config comes from the fragment's getReportInfo, while the display config and starting
 * metric are read from the fragment on demand, so those calls need the fragment's arguments to be
 * set. The fragment's context is used for the chart configurator and marker view, so those can be
 * built only while the fragment is attached. The color picker, adapter and view model factory are
 * all configured from a ReportConfig.
 */
package ru.yandex.metrica.ui.report;

import android.app.Application;

import androidx.annotation.NonNull;

import timber.log.Timber;

import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.report.config.DaysReportLoader;
import ru.yandex.metrica.report.config.DefaultReportLoader;
import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.report.config.ReportRemoteRepository;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.settings.UpdateFlags;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;
import ru.yandex.metrica.ui.report.adapter.ReportAdapter;
import ru.yandex.metrica.ui.report.chart.LineChartConfigurator;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;
import ru.yandex.metrica.ui.report.tips.ReportTipsPresenter;
import ru.yandex.metrica.ui.report.viewmodel.ReportViewModelFactory;
import ru.yandex.metrica.ui.report.viewmodel.SettingsHolder;
import ru.yandex.metrica.views.ReportMarkerView;

public class ReportFragmentModule {

    /**
     * Typed as the component interface, so configuration is read through it, although the
     * constructor accepts only a ReportFragment.
     */
    @NonNull
    private final ReportFragmentComponent fragment;

    public ReportFragmentModule(@NonNull ReportFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    ReportConfig getReportConfig() {
        // Delegates to the fragment, which caches the config from its arguments after the first
        // read.
        return fragment.getReportInfo();
    }

    @NonNull
    LineChartConfigurator provideLineChartConfigurator(@NonNull final ReportMarkerView markerView) {
        // requireContext throws if the fragment is not attached when this runs.
        return new LineChartConfigurator(fragment.requireContext(), markerView);
    }

    @NonNull
    DefaultReportLoader provideLoader(@NonNull final ReportRemoteRepository remoteRepository,
                                      @NonNull final DefaultSettingsEditor settingsEditor,
                                      @NonNull final StoredId storedId) {
        return new DefaultReportLoader(remoteRepository, settingsEditor, storedId);
    }

    @NonNull
    ReportAdapter provideReportAdapter(@NonNull final ReportConfig reportInfo) {
        // Rows are clickable only when the config has dimensions, and compact mode follows
        // isEnabled.
        final ReportAdapter adapter = new ReportAdapter(reportInfo.getDimType());
        adapter.setClickable(reportInfo.hasDimensions());
        adapter.setCompact(reportInfo.isEnabled());
        return adapter;
    }

    @NonNull
    ReportMarkerView provideReportMarkerView(@NonNull final ReportConfig config) {
        // Built from the display config in the fragment's arguments, not from the view model's
        // current one.
        return new ReportMarkerView(fragment.requireContext(),
                fragment.getEventHandler());
    }

    @NonNull
    ReportPeriodSource provideReportPeriodSource(@NonNull final ReportConfig config) {
        // Both methods recompute their flags from the captured config on each call: the period via
        // UpdateFlags.fromConfig and the default via UpdateFlags.fromGoalOnly.
        return new ReportPeriodSource() {
            @NonNull
            @Override
            public UpdateFlags getPeriod() {
                return UpdateFlags.fromConfig(config);
            }

            @NonNull
            @Override
            public UpdateFlags getDefaultPeriod() {
                return UpdateFlags.fromGoalOnly(config);
            }
        };
    }

    @NonNull
    ReportRemoteRepository provideApiClient(@NonNull AccountResolver authSource) {
        return new ReportRemoteRepository(authSource);
    }

    @NonNull
    ReportTipsPresenter provideReportTipsPresenter(@NonNull final ReportConfig config) {
        // Gets the concrete fragment through getFragment rather than the component interface.
        return new ReportTipsPresenter(fragment.getFragment(), config);
    }

    @NonNull
    DaysReportLoader provideDaysReportLoader(@NonNull final ReportRemoteRepository remoteRepository,
                                       @NonNull final DefaultSettingsEditor settingsEditor,
                                       @NonNull final StoredId storedId) {
        // Takes the same three dependencies as provideLoader but builds a DaysReportLoader.
        return new DaysReportLoader(remoteRepository, settingsEditor, storedId);
    }

    @NonNull
    ReportViewModelFactory provideReportViewModelFactory(@NonNull final Application application,
                                                         @NonNull final ErrorHandler errorHandler,
                                                         @NonNull final SettingsHolder settingsManager,
                                                         @NonNull final DefaultSettingsEditor settingsEditor,
                                                         @NonNull final ReportColorPicker reportColorPicker,
                                                         @NonNull final DaysReportLoader daysReportLoader,
                                                         @NonNull final DefaultReportLoader reportLoader,
                                                         @NonNull final ReportConfig reportInfo) {
        Timber.d("provideReportViewModelFactory");
        // The config is cast to PresetReportConfig, so any other ReportConfig subtype fails with
        // ClassCastException; the starting metric passed along may be null.
        return new ReportViewModelFactory(application,
                errorHandler,
                settingsManager,
                (PresetReportConfig) reportInfo,
                fragment.getEventHandler(),
                fragment.getMetricInfo(),
                reportColorPicker,
                settingsEditor,
                daysReportLoader,
                reportLoader
        );
    }

    @NonNull
    ReportColorPicker provideReportColorPicker(@NonNull final ReportConfig reportConfig) {
        // Colour choice depends only on whether the report has dimensions.
        return new ReportColorPicker(reportConfig.hasDimensions());
    }

    @NonNull
    SettingsHolder provideSettingsHolder(@NonNull final DefaultSettingsEditor settings,
                                          @NonNull final ReportPeriodSource periodSource) {
        // Combines the stored settings with a ReportPeriodSource, such as the one from
        // provideReportPeriodSource.
        return new SettingsHolder(settings, periodSource);
    }
}
