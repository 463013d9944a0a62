/*
 * Supplies the report screen's tips presenter by passing the config from its provider to the
 * module's provideReportTipsPresenter.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.ui.report.tips.ReportTipsPresenter;

/**
 * Builds the tips presenter of the report screen for its config.
 */
public final class TipsPresenterFactory implements Factory<ReportTipsPresenter> {
    private final ReportFragmentModule module;
    private final Provider<ReportConfig> configProvider;

    public TipsPresenterFactory(ReportFragmentModule module, Provider<ReportConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static TipsPresenterFactory create(ReportFragmentModule module, Provider<ReportConfig> configProvider) {
        return new TipsPresenterFactory(module, configProvider);
    }

    /**
     * A null presenter from the module is rejected with a NullPointerException carrying the
     * message below.
     */
    public static ReportTipsPresenter provide(ReportFragmentModule module, ReportConfig config) {
        return Preconditions.checkNotNull(module.provideReportTipsPresenter(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportTipsPresenter get() {
        // Config and presenter are resolved on each call. Any sharing depends on how the provider
        // and module are scoped.
        return provide(module, configProvider.get());
    }
}
