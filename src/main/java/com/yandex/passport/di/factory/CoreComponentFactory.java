package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.authenticator.RemoteDataSource;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.internal.token.management.LoginService;
import com.yandex.passport.database.Clients;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for RemoteDataSource. It keeps no built instance, so every get() calls the module
 * method again.
 */
public final class CoreComponentFactory implements Factory<RemoteDataSource> {
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    public final Provider<AccountsProvider> accountProviderProvider;
    /**
     * Despite its name, this supplies Clients. Dagger matches it by type, so the field name has no
     * effect on wiring.
     */
    public final Provider<Clients> preferencesProvider;
    public final Provider<LoginService> loginServiceProvider;
    public final Provider<AccountsRemover> accountsRemoverProvider;

    /**
     * Providers are stored unresolved and are not null-checked. A null provider fails only when
     * get() runs.
     */
    public CoreComponentFactory(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> accountProviderProvider, Provider<Clients> preferencesProvider, Provider<LoginService> loginServiceProvider, Provider<AccountsRemover> accountsRemoverProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProviderProvider = accountProviderProvider;
        this.preferencesProvider = preferencesProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.accountsRemoverProvider = accountsRemoverProvider;
    }

    public static CoreComponentFactory create(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> accountProviderProvider, Provider<Clients> preferencesProvider, Provider<LoginService> loginServiceProvider, Provider<AccountsRemover> accountsRemoverProvider) {
        return new CoreComponentFactory(module, contextProvider, accountProviderProvider, preferencesProvider, loginServiceProvider, accountsRemoverProvider);
    }

    /**
     * Takes already-resolved values, bypassing the providers. If the module returns null, this
     * throws NullPointerException with the message below.
     */
    public static RemoteDataSource provideCoreComponent(PassportModule instance, Context context, AccountsProvider accountProvider, Clients preferences, LoginService loginService, AccountsRemover accountsRemover) {
        return Preconditions.checkNotNull(instance.provideRemoteDataSource(context, accountProvider, preferences, loginService, accountsRemover), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteDataSource get() {
        // Java evaluates arguments left to right, so providers resolve in constructor order before
        // the module runs. If one throws, the module method is never called.
        return provideCoreComponent(module, contextProvider.get(), accountProviderProvider.get(), preferencesProvider.get(),
                loginServiceProvider.get(), accountsRemoverProvider.get());
    }

}
