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
public final class ProfileRequestFactory implements Factory<WebUrlBuilder> {
    /**
     * Builds the WebUrlBuilder through createTeamFrontend. It has the same inputs as
     * ProductionFrontendFactory and DomainRequestFactory, so only the module method called tells the
     * three apart.
     */
    public final BackendModule module;

    public final Provider<AppContextHelper> baseUrlProvider;

    public final Provider<ClientStorage> headersProvider;

    public final Provider<AccountsProperties> environmentProvider;

    public ProfileRequestFactory(BackendModule module, Provider<AppContextHelper> baseUrlProvider, Provider<ClientStorage> headersProvider, Provider<AccountsProperties> environmentProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.headersProvider = headersProvider;
        this.environmentProvider = environmentProvider;
    }

    public static WebUrlBuilder provideProfileRequest(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        // A null builder throws NullPointerException with the message below.
        return (WebUrlBuilder) Preconditions.checkNotNull(module.createTeamFrontend(appContextHelper,clientStorage,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebUrlBuilder get() {
        // Three providers are resolved in parameter order on every call, and no instance is kept.
        return provideProfileRequest(this.module,this.baseUrlProvider.get(),this.headersProvider.get(),this.environmentProvider.get());
    }

    public static ProfileRequestFactory create(BackendModule module, Provider<AppContextHelper> baseUrlProvider, Provider<ClientStorage> headersProvider, Provider<AccountsProperties> environmentProvider)  {
        return new ProfileRequestFactory(module,baseUrlProvider,headersProvider,environmentProvider);
    }
}
