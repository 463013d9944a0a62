/*
 * Supplies a WebUrlBuilder on demand. The constructor and create only store the module and the
 * three providers, so nothing is resolved until get runs. get takes one value from each provider
 * and passes them, with the module, to the static provideTeamFrontend, which calls the module and
 * refuses a null result.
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
public final class TeamFrontendFactory implements Factory<WebUrlBuilder> {
    /**
     * Builds the WebUrlBuilder through createTeamFrontend. It has the same inputs as
     * ProductionFrontendFactory and RcFrontendFactory, so only the module method called tells the
     * three apart.
     */
    public final BackendModule module;

    public final Provider<AppContextHelper> appContextHelperProvider;

    public final Provider<ClientStorage> clientStorageProvider;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    public TeamFrontendFactory(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.appContextHelperProvider = appContextHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static WebUrlBuilder provideTeamFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when
        // createTeamFrontend returns null, so get never hands out null. The cast only restates the
        // type of the checked value.
        return (WebUrlBuilder) Preconditions.checkNotNull(module.createTeamFrontend(appContextHelper,clientStorage,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebUrlBuilder get() {
        // Each call asks every provider again, in argument order: AppContextHelper, then
        // ClientStorage, then AccountsProperties. Whether instances are shared is therefore up to
        // those providers and the module, not this factory.
        return provideTeamFrontend(this.module,this.appContextHelperProvider.get(),this.clientStorageProvider.get(),this.accountsPropertiesProvider.get());
    }

    public static TeamFrontendFactory create(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider)  {
        return new TeamFrontendFactory(module,appContextHelperProvider,clientStorageProvider,accountsPropertiesProvider);
    }
}
