package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Twin of ProvideTestTeamFrontendFactory that calls createTestFrontend instead of
 * createTestTeamFrontend, with the same inputs.
 */
public final class ProvideTestFrontendFactory implements Factory<WebUrlBuilder> {

    public final BackendModule module;
    /**
     * Despite the names, accountsProvider yields the AppContextHelper, environmentProvider the
     * ClientStorage and contextProvider the AccountsProperties.
     */
    public final Provider<AppContextHelper> accountsProvider;
    public final Provider<ClientStorage> environmentProvider;
    public final Provider<AccountsProperties> contextProvider;

    public ProvideTestFrontendFactory(BackendModule module, Provider<AppContextHelper> accountsProvider, Provider<ClientStorage> environmentProvider, Provider<AccountsProperties> contextProvider) {
        this.module = module;
        this.accountsProvider = accountsProvider;
        this.environmentProvider = environmentProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideTestFrontendFactory create(BackendModule module, Provider<AppContextHelper> accountsProvider, Provider<ClientStorage> environmentProvider, Provider<AccountsProperties> contextProvider) {
        return new ProvideTestFrontendFactory(module, accountsProvider, environmentProvider, contextProvider);
    }

    public static WebUrlBuilder provideTestFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        WebUrlBuilder builder = module.createTestFrontend(appContextHelper, clientStorage, accountsProperties);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    @Override
    public WebUrlBuilder get() {
        // Each call reads the three providers in declaration order and asks the module again.
        return provideTestFrontend(this.module, this.accountsProvider.get(), this.environmentProvider.get(), this.contextProvider.get());
    }

}
