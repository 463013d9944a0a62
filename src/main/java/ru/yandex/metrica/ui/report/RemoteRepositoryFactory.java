/*
 * Supplies the repository used for report requests by passing the account resolver from its
 * provider to the module's provideApiClient. It follows the same create, provide and get pattern
 * as the other factories here.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.report.config.ReportRemoteRepository;

/**
 * Builds the report requests' repository on the account's token.
 */
public final class RemoteRepositoryFactory implements Factory<ReportRemoteRepository> {
    private final ReportFragmentModule module;
    private final Provider<AccountResolver> accountResolverProvider;

    public RemoteRepositoryFactory(ReportFragmentModule module, Provider<AccountResolver> accountResolverProvider) {
        this.module = module;
        this.accountResolverProvider = accountResolverProvider;
    }

    public static RemoteRepositoryFactory create(ReportFragmentModule module, Provider<AccountResolver> accountResolverProvider) {
        return new RemoteRepositoryFactory(module, accountResolverProvider);
    }

    /**
     * A null repository from the module ends in a NullPointerException with the message below.
     */
    public static ReportRemoteRepository provide(ReportFragmentModule module, AccountResolver accountResolver) {
        return Preconditions.checkNotNull(module.provideApiClient(accountResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportRemoteRepository get() {
        // The resolver is drawn from its provider on every call, and the module is asked again
        // each time.
        return provide(module, accountResolverProvider.get());
    }
}
