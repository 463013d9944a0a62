/*
 * Supplies a DebugInfoProvider built from a Context, ClientStorage, AccountManagerHelper,
 * AccountsProvider and ExperimentsStorage, which get() resolves and passes to
 * PassportModule.providePackageInfoProvider. The module and the five providers are stored at
 * construction, and resolution waits until get(). Each call queries all five providers and the
 * module again and keeps nothing between calls. A null result is rejected with a
 * NullPointerException.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.experiments.ExperimentsStorage;
import com.yandex.passport.support.misc.DebugInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DebugInfoProviderFactory implements Factory<DebugInfoProvider> {
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    public final Provider<ClientStorage> clientStorageProvider;
    public final Provider<AccountManagerHelper> accountManagerHelperProvider;
    /**
     * Yields the AccountsProvider that the module receives as accountProvider.
     */
    public final Provider<AccountsProvider> accountProviderProvider;
    public final Provider<ExperimentsStorage> experimentsStorageProvider;

    public DebugInfoProviderFactory(PassportModule module, Provider<Context> contextProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountManagerHelper> accountManagerHelperProvider, Provider<AccountsProvider> accountProviderProvider, Provider<ExperimentsStorage> experimentsStorageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.accountManagerHelperProvider = accountManagerHelperProvider;
        this.accountProviderProvider = accountProviderProvider;
        this.experimentsStorageProvider = experimentsStorageProvider;
    }

    public static DebugInfoProviderFactory create(PassportModule module, Provider<Context> contextProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountManagerHelper> accountManagerHelperProvider, Provider<AccountsProvider> accountProviderProvider, Provider<ExperimentsStorage> experimentsStorageProvider) {
        return new DebugInfoProviderFactory(module, contextProvider, clientStorageProvider, accountManagerHelperProvider, accountProviderProvider, experimentsStorageProvider);

    }

    /**
     * Returns whatever providePackageInfoProvider builds, typed as DebugInfoProvider, once it
     * passes the null check.
     */
    public static DebugInfoProvider provideDebugInfoProvider(PassportModule instance, Context context, ClientStorage clientStorage, AccountManagerHelper accountManagerHelper, AccountsProvider accountProvider, ExperimentsStorage experimentsStorage) {
        return Preconditions.checkNotNull(instance.providePackageInfoProvider(context, clientStorage, accountManagerHelper, accountProvider, experimentsStorage), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DebugInfoProvider get() {
        // Providers are queried in this order: context, client storage, account manager helper,
        // accounts provider, experiments storage. A throw from one skips the rest and the module
        // is not called.
        return provideDebugInfoProvider(module, contextProvider.get(), clientStorageProvider.get(), accountManagerHelperProvider.get(), accountProviderProvider.get(), experimentsStorageProvider.get());
    }

}
