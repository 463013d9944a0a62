/*
 * Supplies ReportColorPicker instances for dependency injection by reading a ReportConfig from its
 * provider on each get() and passing it to ReportFragmentModule.provideReportColorPicker. The
 * module and provider are held for the factory's lifetime, and nothing is cached between calls.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;

public final class ReportColorPickerFactory implements Factory<ReportColorPicker> {
    private final ReportFragmentModule module;
    private final Provider<ReportConfig> configProvider;

    public ReportColorPickerFactory(ReportFragmentModule module,
                              Provider<ReportConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    /**
     * Static counterpart of the constructor; neither argument is used until get() runs.
     */
    public static ReportColorPickerFactory create(ReportFragmentModule module,
                                            Provider<ReportConfig> configProvider) {
        return new ReportColorPickerFactory(module, configProvider);
    }

    /**
     * Wraps the module call so a null picker raises a NullPointerException with this message
     * rather than propagating null.
     */
    public static ReportColorPicker provideReportColorPicker(ReportFragmentModule module, ReportConfig reportConfig) {
        return Preconditions.checkNotNull(module.provideReportColorPicker(reportConfig), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportColorPicker get() {
        // The config is fetched at call time, so the picker is built from whatever config the
        // provider yields then.
        return provideReportColorPicker(module, configProvider.get());
    }
}
