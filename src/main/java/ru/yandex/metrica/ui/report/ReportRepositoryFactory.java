package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.report.config.DefaultReportLoader;
import ru.yandex.metrica.report.config.ReportRemoteRepository;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.settings.DefaultSettingsEditor;

/**
 * Despite the field names, loaderProvider supplies the remote repository, requestProvider the
 * settings editor and cacheProvider the stored id. Arguments pass to provideLoader in that order.
 */
public final class ReportRepositoryFactory implements Factory<DefaultReportLoader> {
    private final ReportFragmentModule module;
    private final Provider<ReportRemoteRepository> loaderProvider;
    private final Provider<DefaultSettingsEditor> requestProvider;
    private final Provider<StoredId> cacheProvider;

    public ReportRepositoryFactory(ReportFragmentModule module,
                                   Provider<ReportRemoteRepository> loaderProvider,
                                   Provider<DefaultSettingsEditor> requestProvider,
                                   Provider<StoredId> cacheProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.requestProvider = requestProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ReportRepositoryFactory create(ReportFragmentModule module,
                                                 Provider<ReportRemoteRepository> loaderProvider,
                                                 Provider<DefaultSettingsEditor> requestProvider,
                                                 Provider<StoredId> cacheProvider) {
        return new ReportRepositoryFactory(module, loaderProvider, requestProvider, cacheProvider);
    }

    /**
     * Throws NullPointerException with this message if the module returns null.
     */
    public static DefaultReportLoader provideRepository(ReportFragmentModule module, ReportRemoteRepository remoteRepository, DefaultSettingsEditor settingsEditor, StoredId storedId) {
        return Preconditions.checkNotNull(module.provideLoader(remoteRepository, settingsEditor, storedId), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DefaultReportLoader get() {
        // Each call pulls fresh values from all three providers and builds a new loader.
        return provideRepository(module, loaderProvider.get(), requestProvider.get(), cacheProvider.get());
    }
}
