/*
 * Supplies the default report loader to the injection graph by calling the module's provideLoader
 * with values drawn from three providers. It mirrors the days-loader factory: the instance path
 * goes through get and create, and the static path through provideDefaultReportLoader with ready
 * values.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.report.config.DefaultReportLoader;
import ru.yandex.metrica.report.config.ReportRemoteRepository;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.settings.DefaultSettingsEditor;

/**
 * remoteRepositoryProvider supplies the remote repository, settingsEditorProvider the
 * settings editor and storedIdProvider the stored id. Arguments pass to provideLoader in that order.
 */
public final class DefaultReportLoaderFactory implements Factory<DefaultReportLoader> {
    private final ReportFragmentModule module;
    private final Provider<ReportRemoteRepository> remoteRepositoryProvider;
    private final Provider<DefaultSettingsEditor> settingsEditorProvider;
    private final Provider<StoredId> storedIdProvider;

    /**
     * Only stores the module and providers. Nothing is fetched until get is called, so building
     * the factory never builds a loader.
     */
    public DefaultReportLoaderFactory(ReportFragmentModule module,
                                   Provider<ReportRemoteRepository> remoteRepositoryProvider,
                                   Provider<DefaultSettingsEditor> settingsEditorProvider,
                                   Provider<StoredId> storedIdProvider) {
        this.module = module;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.settingsEditorProvider = settingsEditorProvider;
        this.storedIdProvider = storedIdProvider;
    }

    public static DefaultReportLoaderFactory create(ReportFragmentModule module,
                                                 Provider<ReportRemoteRepository> remoteRepositoryProvider,
                                                 Provider<DefaultSettingsEditor> settingsEditorProvider,
                                                 Provider<StoredId> storedIdProvider) {
        return new DefaultReportLoaderFactory(module, remoteRepositoryProvider, settingsEditorProvider, storedIdProvider);
    }

    /**
     * Uses checkNotNull so that a module method returning null fails here with a
     * NullPointerException and its message, not later at the loader's first use.
     */
    public static DefaultReportLoader provideDefaultReportLoader(ReportFragmentModule module, ReportRemoteRepository remoteRepository, DefaultSettingsEditor settingsEditor, StoredId storedId) {
        return Preconditions.checkNotNull(module.provideLoader(remoteRepository, settingsEditor, storedId), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DefaultReportLoader get() {
        // Fetches a fresh value from each provider on every call. Repeated get calls therefore
        // rebuild the loader, unless the module or providers cache it.
        return provideDefaultReportLoader(module, remoteRepositoryProvider.get(), settingsEditorProvider.get(), storedIdProvider.get());
    }
}
