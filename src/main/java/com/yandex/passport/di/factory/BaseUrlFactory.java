/*
 * Supplies the backend base URL string by passing the AccountsProperties from its provider to
 * BackendModule.getBackendUrl, and rejects a null result.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "java.lang.String"
 */
public final class BaseUrlFactory implements Factory<String> {
    public final BackendModule module;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    public BaseUrlFactory(BackendModule module, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static String provideBaseUrl(BackendModule module, AccountsProperties accountsProperties) {
        // If getBackendUrl returns null, checkNotNull throws NullPointerException with the given
        // message; otherwise the URL is returned unchanged.
        return (String) Preconditions.checkNotNull(module.getBackendUrl(accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // The properties provider is consulted on every call, so the URL is worked out afresh each
        // time.
        return provideBaseUrl(this.module,this.accountsPropertiesProvider.get());
    }

    public static BaseUrlFactory create(BackendModule module, Provider<AccountsProperties> accountsPropertiesProvider)  {
        return new BaseUrlFactory(module,accountsPropertiesProvider);
    }
}
