package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.accounts.autologin.AutoLoginAccountSelector;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.database.PreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an AutoLoginAccountSelector through the module's provideCredentials. No instance is kept,
 * so each get() builds again.
 */
public final class SessionFactory implements Factory<AutoLoginAccountSelector> {
    public final PassportModule module;
    public final Provider<AccountsRemover> accountsRemoverProvider;
    public final Provider<PreferencesHelper> preferencesHelperProvider;
    /**
     * Despite its name, this supplies AccountsProperties, passed as the last argument.
     */
    public final Provider<AccountsProperties> accountProvider;

    public SessionFactory(PassportModule module, Provider<AccountsRemover> accountsRemoverProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AccountsProperties> accountProvider) {
        this.module = module;
        this.accountsRemoverProvider = accountsRemoverProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.accountProvider = accountProvider;
    }

    public static SessionFactory create(PassportModule module, Provider<AccountsRemover> accountsRemoverProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AccountsProperties> accountProvider) {
        return new SessionFactory(module, accountsRemoverProvider, preferencesHelperProvider, accountProvider);

    }

    /**
     * If provideCredentials returns null, this fails with NullPointerException carrying the
     * message below.
     */
    public static AutoLoginAccountSelector provideSession(PassportModule instance, AccountsRemover accountsRemover, PreferencesHelper preferencesHelper, AccountsProperties account) {
        return Preconditions.checkNotNull(instance.provideCredentials(accountsRemover, preferencesHelper, account), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AutoLoginAccountSelector get() {
        // Providers resolve in argument order. A throwing provider stops the module call.
        return provideSession(module, accountsRemoverProvider.get(), preferencesHelperProvider.get(), accountProvider.get());
    }

}
