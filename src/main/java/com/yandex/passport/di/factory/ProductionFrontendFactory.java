/*
 * Exposes BackendModule.createProductionFrontend as a Factory<WebUrlBuilder>. get() reads an
 * AppContextHelper, a ClientStorage and AccountsProperties from their providers, in that order,
 * and passes them with the module to the static provideProductionFrontend, which returns the
 * module's result after rejecting null.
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
public final class ProductionFrontendFactory implements Factory<WebUrlBuilder> {
    /**
     * Builds the production WebUrlBuilder through createProductionFrontend. RcFrontendFactory
     * and TeamFrontendFactory take the same three inputs but call createRcFrontend and
     * createTeamFrontend, so the factory chosen decides which frontend is built.
     */
    public final BackendModule module;

    public final Provider<AppContextHelper> appContextHelperProvider;

    public final Provider<ClientStorage> clientStorageProvider;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * Stores the module and the three providers as given; the argument order matches
     * RcFrontendFactory's constructor.
     */
    public ProductionFrontendFactory(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.appContextHelperProvider = appContextHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static WebUrlBuilder provideProductionFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        // NullPointerException with the message below is thrown if createProductionFrontend yields
        // null, so a WebUrlBuilder returned from this method is never null.
        return (WebUrlBuilder) Preconditions.checkNotNull(module.createProductionFrontend(appContextHelper,clientStorage,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebUrlBuilder get() {
        // The providers are queried again and the module is invoked again on each call; nothing is
        // remembered between calls.
        return provideProductionFrontend(this.module,this.appContextHelperProvider.get(),this.clientStorageProvider.get(),this.accountsPropertiesProvider.get());
    }

    public static ProductionFrontendFactory create(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider)  {
        // Static alternative to the constructor, with the same argument order.
        return new ProductionFrontendFactory(module,appContextHelperProvider,clientStorageProvider,accountsPropertiesProvider);
    }
}
