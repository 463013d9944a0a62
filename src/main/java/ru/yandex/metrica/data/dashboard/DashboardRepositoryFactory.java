/*
 * Dagger factory for DashboardRepository. Each get() call takes a StoredId, an AccountResolver and
 * an ActivationState from their providers and builds a new repository. Because the repository
 * reads isActivated() in its constructor, its promo decision depends on when get() is called. The
 * static create wraps the three providers, and newInstance builds the repository from ready
 * objects.
 */
package ru.yandex.metrica.data.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.yandex.metrica.activation.ActivationState;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.prefs.StoredId;

public final class DashboardRepositoryFactory implements Factory<DashboardRepository> {
    private final Provider<StoredId> counterIdSourceProvider;

    private final Provider<AccountResolver> uidSourceProvider;

    private final Provider<ActivationState> settingsProvider;

    public DashboardRepositoryFactory(Provider<StoredId> counterIdSourceProvider,
        Provider<AccountResolver> uidSourceProvider,
        Provider<ActivationState> settingsProvider) {
        this.counterIdSourceProvider = counterIdSourceProvider;
        this.uidSourceProvider = uidSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DashboardRepository get() {
        return newInstance(counterIdSourceProvider.get(), uidSourceProvider.get(),
            settingsProvider.get());
    }

    public static DashboardRepositoryFactory create(Provider<StoredId> counterIdSourceProvider,
        Provider<AccountResolver> uidSourceProvider, Provider<ActivationState> settingsProvider) {
        return new DashboardRepositoryFactory(counterIdSourceProvider, uidSourceProvider, settingsProvider);
    }

    public static DashboardRepository newInstance(StoredId counterIdSource,
        AccountResolver uidResolver, ActivationState settings) {
        return new DashboardRepository(counterIdSource, uidResolver, settings);
    }
}
