/*
 * Produces a WebUrlBuilder for the test team frontend, built like the plain test frontend but
 * through module.createTestTeamFrontend. The factory stores the module and three providers when
 * constructed or created. Each get() resolves the providers and hands the values to the static
 * provideTestTeamFrontend, which rejects a null builder. Nothing is cached in this class, so every
 * get() consults the providers and the module again.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTestTeamFrontendFactory implements Factory<WebUrlBuilder> {

    /**
     * Held for the factory's lifetime; if it is null, the failure shows only when get() calls
     * createTestTeamFrontend, as a NullPointerException.
     */
    public final BackendModule module;
    public final Provider<AppContextHelper> appContextHelperProvider;
    public final Provider<ClientStorage> clientStorageProvider;
    public final Provider<AccountsProperties> accountsPropertiesProvider;

    public ProvideTestTeamFrontendFactory(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.appContextHelperProvider = appContextHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static ProvideTestTeamFrontendFactory create(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        return new ProvideTestTeamFrontendFactory(module, appContextHelperProvider, clientStorageProvider, accountsPropertiesProvider);
    }

    /**
     * The argument order is AppContextHelper, ClientStorage, AccountsProperties. appContextHelperProvider
     * feeds the first and accountsPropertiesProvider the last.
     */
    public static WebUrlBuilder provideTestTeamFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        // Whatever the module returns is passed straight on, so any caching or sharing of builders
        // is decided inside BackendModule.
        WebUrlBuilder builder = module.createTestTeamFrontend(appContextHelper, clientStorage, accountsProperties);
        // A null builder here throws NullPointerException with this message rather than being
        // injected.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    @Override
    public WebUrlBuilder get() {
        // Each provider is read once per call, in argument order; if one throws, the rest and the
        // module are skipped.
        return provideTestTeamFrontend(this.module, this.appContextHelperProvider.get(), this.clientStorageProvider.get(), this.accountsPropertiesProvider.get());
    }

}
