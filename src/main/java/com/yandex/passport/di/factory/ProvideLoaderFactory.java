package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.bundle.AccountsBundleHelper;
import com.yandex.passport.accounts.update.AccountsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AccountsBundleHelper from PassportModule.provideLoader, which needs only an
 * AccountsProvider.
 */
public final class ProvideLoaderFactory implements Factory<AccountsBundleHelper> {
    public final PassportModule module;
    public final Provider<AccountsProvider> dependencyProvider;

    public ProvideLoaderFactory(PassportModule module, Provider<AccountsProvider> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static ProvideLoaderFactory create(PassportModule module, Provider<AccountsProvider> dependencyProvider) {
        return new ProvideLoaderFactory(module, dependencyProvider);
    }

    public static AccountsBundleHelper provideLoader(PassportModule module, AccountsProvider accountsProvider) {
        AccountsBundleHelper helper = module.provideFlowCoordinator(accountsProvider);
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }

    @Override
    public AccountsBundleHelper get() {
        // dependencyProvider is read again on every get(), and nothing is kept between calls.
        return provideLoader(this.module, this.dependencyProvider.get());
    }
}
