/*
 * Exposes BackendModule.createRcFrontend as a Factory<WebUrlBuilder>. get() takes an
 * AppContextHelper, a ClientStorage and AccountsProperties from their providers and passes them,
 * with the module, to the static provideRcFrontend, which calls the module and null-checks the
 * result.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.internal.network.parsers.WebUrlBuilder"
 */
public final class RcFrontendFactory implements Factory<WebUrlBuilder> {
    /**
     * Builds the WebUrlBuilder through createRcFrontend. ProductionFrontendFactory takes identical
     * providers but calls createProductionFrontend, so swapping the two changes which frontend is
     * built without any type error.
     */
    public final BackendModule module;

    public final Provider<AppContextHelper> appContextHelperProvider;

    public final Provider<ClientStorage> clientStorageProvider;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * Takes the module and providers in the same order as ProductionFrontendFactory and stores
     * them without checks.
     */
    public RcFrontendFactory(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.appContextHelperProvider = appContextHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static WebUrlBuilder provideRcFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        // A null from createRcFrontend becomes a NullPointerException with this message rather
        // than a null WebUrlBuilder.
        return (WebUrlBuilder) Preconditions.checkNotNull(module.createRcFrontend(appContextHelper,clientStorage,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebUrlBuilder get() {
        // The three providers are read left to right on each call; if one throws, createRcFrontend
        // is not reached. Nothing is cached, so every call reaches the module again.
        return provideRcFrontend(this.module,this.appContextHelperProvider.get(),this.clientStorageProvider.get(),this.accountsPropertiesProvider.get());
    }

    public static RcFrontendFactory create(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider)  {
        // Static shortcut to the constructor, with no added logic.
        return new RcFrontendFactory(module,appContextHelperProvider,clientStorageProvider,accountsPropertiesProvider);
    }
}
