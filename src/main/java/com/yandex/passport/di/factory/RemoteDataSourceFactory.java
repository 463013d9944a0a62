/*
 * Supplies a RemoteDataSource built from a Context, AccountsProvider, Clients, LoginService and
 * AccountsRemover, passed in that order to PassportModule.provideRemoteDataSource. Construction
 * only stores the module and the five providers. Every get() resolves all five providers again and
 * calls the module again, keeping nothing between calls. A null result is rejected with a
 * NullPointerException.
 */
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

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    /**
     * Yields the AccountsProvider that the module receives as accountProvider.
     */
    public final Provider<AccountsProvider> accountProviderProvider;
    /**
     * Supplies the Clients.
     */
    public final Provider<Clients> clientsProvider;
    public final Provider<LoginService> loginServiceProvider;
    /**
     * Supplies the AccountsRemover, which is the last argument the module receives.
     */
    public final Provider<AccountsRemover> accountsRemoverProvider;

    public RemoteDataSourceFactory(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> accountProviderProvider, Provider<Clients> clientsProvider, Provider<LoginService> loginServiceProvider, Provider<AccountsRemover> accountsRemoverProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProviderProvider = accountProviderProvider;
        this.clientsProvider = clientsProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.accountsRemoverProvider = accountsRemoverProvider;
    }

    public static RemoteDataSourceFactory create(PassportModule module, Provider<Context> contextProvider, Provider<AccountsProvider> accountProviderProvider, Provider<Clients> clientsProvider, Provider<LoginService> loginServiceProvider, Provider<AccountsRemover> accountsRemoverProvider) {
        return new RemoteDataSourceFactory(module, contextProvider, accountProviderProvider, clientsProvider, loginServiceProvider, accountsRemoverProvider);
    }

    /**
     * Static entry point for callers that already hold all five values and need no providers.
     */
    public static RemoteDataSource provideRemoteDataSource(PassportModule instance, Context context, AccountsProvider accountProvider, Clients clients, LoginService loginService, AccountsRemover accountsRemover) {
        return Preconditions.checkNotNull(instance.provideRemoteDataSource(context, accountProvider, clients, loginService, accountsRemover), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteDataSource get() {
        // Providers are resolved from context through accounts remover, in that order; a throw
        // from one skips the rest and no data source is built.
        return provideRemoteDataSource(module, contextProvider.get(), accountProviderProvider.get(), clientsProvider.get(),
                loginServiceProvider.get(), accountsRemoverProvider.get());
    }

}
