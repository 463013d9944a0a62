/*
 * Builds the factory of the report screen's view models. get draws eight values from providers:
 * application, error handler, settings holder, settings editor, color picker, both report loaders
 * and config. It passes them with the module to provideReportViewModelFactory. The loaders and
 * config it pulls are the outputs of the sibling factories in this package when the graph wires
 * them together.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;

import ru.yandex.metrica.report.config.DaysReportLoader;
import ru.yandex.metrica.report.config.DefaultReportLoader;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;
import ru.yandex.metrica.ui.report.viewmodel.ReportViewModelFactory;
import ru.yandex.metrica.ui.report.viewmodel.SettingsHolder;

/**
 * Builds the factory of the report's view models from the screen's loaders and settings.
 */
public final class ReportViewModelFactoryProvider implements Factory<ReportViewModelFactory> {
    /**
     * The module does the building; the providers below only supply its arguments, in the order
     * that provide passes them on.
     */
    private final ReportFragmentModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<SettingsHolder> settingsHolderProvider;
    private final Provider<DefaultSettingsEditor> settingsEditorProvider;
    private final Provider<ReportColorPicker> colorPickerProvider;
    private final Provider<DaysReportLoader> daysLoaderProvider;
    private final Provider<DefaultReportLoader> defaultLoaderProvider;
    private final Provider<ReportConfig> configProvider;

    /**
     * Only stores references. No provider is touched until get, so building this factory builds
     * none of its dependencies.
     */
    public ReportViewModelFactoryProvider(ReportFragmentModule module, Provider<Application> applicationProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<SettingsHolder> settingsHolderProvider, Provider<DefaultSettingsEditor> settingsEditorProvider, Provider<ReportColorPicker> colorPickerProvider, Provider<DaysReportLoader> daysLoaderProvider, Provider<DefaultReportLoader> defaultLoaderProvider, Provider<ReportConfig> configProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.settingsHolderProvider = settingsHolderProvider;
        this.settingsEditorProvider = settingsEditorProvider;
        this.colorPickerProvider = colorPickerProvider;
        this.daysLoaderProvider = daysLoaderProvider;
        this.defaultLoaderProvider = defaultLoaderProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static entry that wraps the module and providers without resolving any of them.
     */
    public static ReportViewModelFactoryProvider create(ReportFragmentModule module, Provider<Application> applicationProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<SettingsHolder> settingsHolderProvider, Provider<DefaultSettingsEditor> settingsEditorProvider, Provider<ReportColorPicker> colorPickerProvider, Provider<DaysReportLoader> daysLoaderProvider, Provider<DefaultReportLoader> defaultLoaderProvider, Provider<ReportConfig> configProvider) {
        return new ReportViewModelFactoryProvider(module, applicationProvider, errorHandlerProvider, settingsHolderProvider, settingsEditorProvider, colorPickerProvider, daysLoaderProvider, defaultLoaderProvider, configProvider);
    }

    /**
     * Static path for callers that already hold every argument. checkNotNull throws
     * NullPointerException with the message below if the module's method returns null.
     */
    public static ReportViewModelFactory provide(ReportFragmentModule module, Application application, ErrorHandler errorHandler, SettingsHolder settingsHolder, DefaultSettingsEditor settingsEditor, ReportColorPicker colorPicker, DaysReportLoader daysLoader, DefaultReportLoader defaultLoader, ReportConfig config) {
        return Preconditions.checkNotNull(module.provideReportViewModelFactory(application, errorHandler, settingsHolder, settingsEditor, colorPicker, daysLoader, defaultLoader, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportViewModelFactory get() {
        // Each call resolves all eight providers in the order listed. If any of them builds a new
        // object per call, every get yields a view-model factory with its own fresh dependencies.
        return provide(module, applicationProvider.get(), errorHandlerProvider.get(), settingsHolderProvider.get(), settingsEditorProvider.get(), colorPickerProvider.get(), daysLoaderProvider.get(), defaultLoaderProvider.get(), configProvider.get());
    }
}
