/*
 * Builds an AccountsManager by resolving six dependencies from their providers and passing them,
 * with the PassportModule, to the module's provideAccountsManager method. The static create method
 * and the constructor only store the module and providers, and nothing is resolved until get()
 * runs. Each get() call resolves every provider again and calls the module again, so the factory
 * keeps no instance of its own. A null result from the module is turned into a
 * NullPointerException instead of being returned.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.DomikErrorReporter;
import com.yandex.passport.experiments.AccountsManager;
import com.yandex.passport.experiments.ExperimentsStorage;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so callers use get() the same way as any javax.inject.Provider.
 */
public final class AccountsManagerFactory implements Factory<AccountsManager> {
    /**
     * Module that actually constructs the AccountsManager; it must not be null, because get()
     * calls a method on it.
     */
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;
    public final Provider<ExperimentsStorage> experimentsStorageProvider;
    public final Provider<ClientStorage> clientStorageProvider;
    public final Provider<DomikErrorReporter> errorReporterProvider;
    public final Provider<Clock> clockProvider;

    /**
     * Stores references only and queries no provider, so building the factory cannot fail because
     * a dependency is unavailable.
     */
    public AccountsManagerFactory(PassportModule module, Provider<Context> contextProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<ExperimentsStorage> experimentsStorageProvider, Provider<ClientStorage> clientStorageProvider, Provider<DomikErrorReporter> errorReporterProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
        this.experimentsStorageProvider = experimentsStorageProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.clockProvider = clockProvider;
    }

    public static AccountsManagerFactory create(PassportModule module, Provider<Context> contextProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<ExperimentsStorage> experimentsStorageProvider, Provider<ClientStorage> clientStorageProvider, Provider<DomikErrorReporter> errorReporterProvider, Provider<Clock> clockProvider) {
        return new AccountsManagerFactory(module, contextProvider, environmentUrlProvidersProvider, experimentsStorageProvider, clientStorageProvider, errorReporterProvider, clockProvider);

    }

    /**
     * Static so that code already holding concrete values can skip the providers; checkNotNull
     * throws NullPointerException with the given message when the module returns null.
     */
    public static AccountsManager provideAccountsManager(PassportModule instance, Context context, EnvironmentUrlProviders environmentUrlProviders, ExperimentsStorage experimentsStorage, ClientStorage clientStorage, DomikErrorReporter errorReporter, Clock clock) {
        return Preconditions.checkNotNull(instance.provideAccountsManager(context, environmentUrlProviders, experimentsStorage, clientStorage, errorReporter, clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountsManager get() {
        // Providers are queried left to right in argument order: context, URL providers,
        // experiments storage, client storage, error reporter, then clock. If one throws, the
        // later ones are never asked and the module is not called.
        return provideAccountsManager(module, contextProvider.get(), environmentUrlProvidersProvider.get(), experimentsStorageProvider.get(), clientStorageProvider.get(),
                errorReporterProvider.get(), clockProvider.get());
    }
}
