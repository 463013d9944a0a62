/*
 * Builds an AutoLoginAccountSelector by passing an AccountsRemover, PreferencesHelper and
 * AccountsProperties to PassportModule.provideCredentials. The constructor and create only store
 * the providers. get() resolves them in that order and passes the values through the static
 * provideAutoLoginAccountSelector, which turns a null result into an exception.
 * AccountFacadeFactory takes a Provider of this same selector type.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.accounts.autologin.AutoLoginAccountSelector;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.database.PreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AutoLoginAccountSelectorFactory implements Factory<AutoLoginAccountSelector> {
    /**
     * Held directly and shared by every get() call on this factory.
     */
    public final PassportModule module;
    /**
     * Supplies the AccountsRemover, the first argument to provideCredentials.
     */
    public final Provider<AccountsRemover> accountsRemoverProvider;
    public final Provider<PreferencesHelper> preferencesHelperProvider;
    /**
     * Supplies the AccountsProperties, passed as the last argument.
     */
    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * Stores the providers without calling any of them.
     */
    public AutoLoginAccountSelectorFactory(PassportModule module, Provider<AccountsRemover> accountsRemoverProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.accountsRemoverProvider = accountsRemoverProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    /**
     * Forwards to the constructor with the arguments unchanged.
     */
    public static AutoLoginAccountSelectorFactory create(PassportModule module, Provider<AccountsRemover> accountsRemoverProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        return new AutoLoginAccountSelectorFactory(module, accountsRemoverProvider, preferencesHelperProvider, accountsPropertiesProvider);

    }

    /**
     * Static, so built dependencies can be passed in without Providers. The module method it calls
     * is provideCredentials.
     */
    public static AutoLoginAccountSelector provideAutoLoginAccountSelector(PassportModule instance, AccountsRemover accountsRemover, PreferencesHelper preferencesHelper, AccountsProperties accountsProperties) {
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideCredentials(accountsRemover, preferencesHelper, accountsProperties), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AutoLoginAccountSelector get() {
        // The providers are called left to right on every call, and this class caches nothing
        // between calls.
        return provideAutoLoginAccountSelector(module, accountsRemoverProvider.get(), preferencesHelperProvider.get(), accountsPropertiesProvider.get());
    }

}
