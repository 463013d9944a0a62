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
public final class DomainRequestFactory implements Factory<WebUrlBuilder> {
    /**
     * Builds the WebUrlBuilder through createRcFrontend. ProductionFrontendFactory takes identical
     * providers but calls createProductionFrontend, so swapping the two changes which frontend is
     * built without any type error.
     */
    public final BackendModule module;

    public final Provider<AppContextHelper> baseUrlProvider;

    public final Provider<ClientStorage> headersProvider;

    public final Provider<AccountsProperties> environmentProvider;

    public DomainRequestFactory(BackendModule module, Provider<AppContextHelper> baseUrlProvider, Provider<ClientStorage> headersProvider, Provider<AccountsProperties> environmentProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.headersProvider = headersProvider;
        this.environmentProvider = environmentProvider;
    }

    public static WebUrlBuilder provideDomainRequest(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        // A null builder throws NullPointerException.
        return (WebUrlBuilder) Preconditions.checkNotNull(module.createRcFrontend(appContextHelper,clientStorage,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebUrlBuilder get() {
        // Providers are resolved in parameter order on every call, and the result is not kept.
        return provideDomainRequest(this.module,this.baseUrlProvider.get(),this.headersProvider.get(),this.environmentProvider.get());
    }

    public static DomainRequestFactory create(BackendModule module, Provider<AppContextHelper> baseUrlProvider, Provider<ClientStorage> headersProvider, Provider<AccountsProperties> environmentProvider)  {
        return new DomainRequestFactory(module,baseUrlProvider,headersProvider,environmentProvider);
    }
}
