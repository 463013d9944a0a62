package ru.yandex.metrica.data.dashboard;

import j.b.e;

import l.a.a;

import ru.yandex.metrica.activation.ActivationState;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.prefs.StoredId;

/**
 * Builds DashboardRepository instances from three providers.
 */
public final class DashboardRepositoryFactory implements e<DashboardRepository> {
    private final a<StoredId> counterIdSourceProvider;

    private final a<AccountResolver> uidSourceProvider;

    private final a<ActivationState> settingsProvider;

    public DashboardRepositoryFactory(a<StoredId> counterIdSourceProvider,
        a<AccountResolver> uidSourceProvider,
        a<ActivationState> settingsProvider) {
        this.counterIdSourceProvider = counterIdSourceProvider;
        this.uidSourceProvider = uidSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call asks every provider again and returns a new repository, so the promo flag is read
     * anew from the activation state each time.
     */
    @Override
    public DashboardRepository get() {
        return newInstance(counterIdSourceProvider.get(), uidSourceProvider.get(),
            settingsProvider.get());
    }

    public static DashboardRepositoryFactory create(a<StoredId> counterIdSourceProvider,
        a<AccountResolver> uidSourceProvider, a<ActivationState> settingsProvider) {
        return new DashboardRepositoryFactory(counterIdSourceProvider, uidSourceProvider, settingsProvider);
    }

    /**
     * Builds directly from the given values. The argument order matches the DashboardRepository
     * constructor.
     */
    public static DashboardRepository newInstance(StoredId counterIdSource,
        AccountResolver uidResolver, ActivationState settings) {
        return new DashboardRepository(counterIdSource, uidResolver, settings);
    }
}
