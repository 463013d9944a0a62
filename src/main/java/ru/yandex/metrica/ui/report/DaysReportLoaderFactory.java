/*
 * Supplies the loader for reports without dimensions to the injection graph. get pulls the
 * repository, settings editor and stored id from their providers and passes them with the module
 * to provideDaysReportLoader. create is the usual way to get the factory, and the static provide
 * lets the same call run without a factory instance.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.report.config.DaysReportLoader;
import ru.yandex.metrica.report.config.ReportRemoteRepository;
import ru.yandex.metrica.settings.DefaultSettingsEditor;

/**
 * Builds the loader of reports without dimensions.
 */
public final class DaysReportLoaderFactory implements Factory<DaysReportLoader> {
    private final ReportFragmentModule module;
    private final Provider<ReportRemoteRepository> remoteRepositoryProvider;
    private final Provider<DefaultSettingsEditor> settingsEditorProvider;
    private final Provider<StoredId> storedIdProvider;

    public DaysReportLoaderFactory(ReportFragmentModule module, Provider<ReportRemoteRepository> remoteRepositoryProvider, Provider<DefaultSettingsEditor> settingsEditorProvider, Provider<StoredId> storedIdProvider) {
        this.module = module;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.settingsEditorProvider = settingsEditorProvider;
        this.storedIdProvider = storedIdProvider;
    }

    public static DaysReportLoaderFactory create(ReportFragmentModule module, Provider<ReportRemoteRepository> remoteRepositoryProvider, Provider<DefaultSettingsEditor> settingsEditorProvider, Provider<StoredId> storedIdProvider) {
        return new DaysReportLoaderFactory(module, remoteRepositoryProvider, settingsEditorProvider, storedIdProvider);
    }

    /**
     * A null from the module's method is turned into a NullPointerException with the message
     * below, so no null loader enters the graph.
     */
    public static DaysReportLoader provide(ReportFragmentModule module, ReportRemoteRepository remoteRepository, DefaultSettingsEditor settingsEditor, StoredId storedId) {
        return Preconditions.checkNotNull(module.provideDaysReportLoader(remoteRepository, settingsEditor, storedId), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DaysReportLoader get() {
        // Each call asks all three providers again, so whether the loader's inputs are shared
        // depends on how those providers are scoped.
        return provide(module, remoteRepositoryProvider.get(), settingsEditorProvider.get(), storedIdProvider.get());
    }
}
