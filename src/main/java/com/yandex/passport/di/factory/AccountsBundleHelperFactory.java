/*
 * Supplies an AccountsBundleHelper by passing one AccountsProvider to
 * PassportModule.provideFlowCoordinator. The factory stores the module and that single provider.
 * get() resolves the provider and delegates to the static provideAccountsBundleHelper, which
 * throws if the module returns null.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.bundle.AccountsBundleHelper;
import com.yandex.passport.accounts.update.AccountsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AccountsBundleHelper from PassportModule.provideFlowCoordinator, which needs only an
 * AccountsProvider.
 */
public final class AccountsBundleHelperFactory implements Factory<AccountsBundleHelper> {
    /**
     * Held directly, so each get() on this factory calls the same module object.
     */
    public final PassportModule module;
    public final Provider<AccountsProvider> accountsProviderProvider;

    public AccountsBundleHelperFactory(PassportModule module, Provider<AccountsProvider> accountsProviderProvider) {
        this.module = module;
        this.accountsProviderProvider = accountsProviderProvider;
    }

    /**
     * Only forwards to the constructor. No provider is read here.
     */
    public static AccountsBundleHelperFactory create(PassportModule module, Provider<AccountsProvider> accountsProviderProvider) {
        return new AccountsBundleHelperFactory(module, accountsProviderProvider);
    }

    /**
     * Static, so a caller with a ready AccountsProvider can build the helper without a Provider.
     * The module parameter here is named module, not instance.
     */
    public static AccountsBundleHelper provideAccountsBundleHelper(PassportModule module, AccountsProvider accountsProvider) {
        AccountsBundleHelper helper = module.provideFlowCoordinator(accountsProvider);
        // Throws a NullPointerException with this message when provideFlowCoordinator returns
        // null.
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }

    @Override
    public AccountsBundleHelper get() {
        // accountsProviderProvider is read again on every get(), and nothing is kept between calls.
        return provideAccountsBundleHelper(this.module, this.accountsProviderProvider.get());
    }
}
