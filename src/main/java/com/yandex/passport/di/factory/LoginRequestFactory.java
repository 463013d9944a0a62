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
public final class LoginRequestFactory implements Factory<WebUrlBuilder> {
    /**
     * Builds the production WebUrlBuilder through createProductionFrontend. DomainRequestFactory
     * and ProfileRequestFactory take the same three inputs but call createRcFrontend and
     * createTeamFrontend, so the factory chosen decides which frontend is built.
     */
    public final BackendModule module;

    public final Provider<AppContextHelper> baseUrlProvider;

    public final Provider<ClientStorage> headersProvider;

    public final Provider<AccountsProperties> environmentProvider;

    public LoginRequestFactory(BackendModule module, Provider<AppContextHelper> baseUrlProvider, Provider<ClientStorage> headersProvider, Provider<AccountsProperties> environmentProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.headersProvider = headersProvider;
        this.environmentProvider = environmentProvider;
    }

    public static WebUrlBuilder provideLoginRequest(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        // A null result from the module throws NullPointerException instead of reaching callers.
        return (WebUrlBuilder) Preconditions.checkNotNull(module.createProductionFrontend(appContextHelper,clientStorage,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebUrlBuilder get() {
        // All three providers are resolved in parameter order on every call.
        return provideLoginRequest(this.module,this.baseUrlProvider.get(),this.headersProvider.get(),this.environmentProvider.get());
    }

    public static LoginRequestFactory create(BackendModule module, Provider<AppContextHelper> baseUrlProvider, Provider<ClientStorage> headersProvider, Provider<AccountsProperties> environmentProvider)  {
        return new LoginRequestFactory(module,baseUrlProvider,headersProvider,environmentProvider);
    }
}
