/*
 * Declares the objects the main graph exposes: the account resolver, the counters and dashboard
 * view-model factories, the settings editor and a UI component. It also declares everything
 * FeatureProvider declares.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.counters.CountersViewModel;
import ru.yandex.metrica.ui.dashboard.DashboardViewModel;
import ru.yandex.metrica.ui.report.ReportComponent;
import ru.yandex.metrica.ui.report.ReportModule;
import ru.yandex.metrica.ui.report.ReportFragmentModule;

public interface MainComponent extends FeatureProvider {

    @NonNull
    AccountResolver getAccountResolver();

    @NonNull
    CountersViewModel.Factory getCountersBuilder();

    @NonNull
    DefaultSettingsEditor getReportStorage();

    @NonNull
    DashboardViewModel.ViewModelFactory getDashboardBuilder();

    /**
     * Builds a ReportComponent from the two module instances the caller supplies. Both must be
     * non-null.
     */
    @NonNull
    ReportComponent getReportScreen(
            @NonNull ReportModule module,
            @NonNull ReportFragmentModule fragmentModule
    );

    @NonNull
    UiComponent uiComponent();
}
