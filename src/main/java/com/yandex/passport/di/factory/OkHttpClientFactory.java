/*
 * Builds an OkHttpClient from AccountsProperties via BackendModule.createOkHttpClient, and fails
 * with an exception instead of yielding null.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * A creation functor for "okhttp3.OkHttpClient"
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    public final BackendModule module;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    public OkHttpClientFactory(BackendModule module, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static OkHttpClient provideOkHttpClient(BackendModule module, AccountsProperties accountsProperties) {
        // If createOkHttpClient returns null, checkNotNull throws NullPointerException with the
        // message; otherwise the client is returned as created.
        return (OkHttpClient) Preconditions.checkNotNull(module.createOkHttpClient(accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // The factory stores no client, so each get asks for the properties again and returns
        // whatever createOkHttpClient yields for them.
        return provideOkHttpClient(this.module,this.accountsPropertiesProvider.get());
    }

    public static OkHttpClientFactory create(BackendModule module, Provider<AccountsProperties> accountsPropertiesProvider)  {
        return new OkHttpClientFactory(module,accountsPropertiesProvider);
    }
}
