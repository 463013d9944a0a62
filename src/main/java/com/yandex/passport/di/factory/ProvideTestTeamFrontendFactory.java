package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a WebUrlBuilder from module.createTestTeamFrontend. Unlike the backend factories it
 * needs no HTTP client, parser or request helper.
 */
public final class ProvideTestTeamFrontendFactory implements Factory<WebUrlBuilder> {

    public final BackendModule module;
    public final Provider<AppContextHelper> accountsProvider;
    public final Provider<ClientStorage> environmentProvider;
    public final Provider<AccountsProperties> contextProvider;

    public ProvideTestTeamFrontendFactory(BackendModule module, Provider<AppContextHelper> accountsProvider, Provider<ClientStorage> environmentProvider, Provider<AccountsProperties> contextProvider) {
        this.module = module;
        this.accountsProvider = accountsProvider;
        this.environmentProvider = environmentProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideTestTeamFrontendFactory create(BackendModule module, Provider<AppContextHelper> accountsProvider, Provider<ClientStorage> environmentProvider, Provider<AccountsProperties> contextProvider) {
        return new ProvideTestTeamFrontendFactory(module, accountsProvider, environmentProvider, contextProvider);
    }

    /**
     * The argument order is AppContextHelper, ClientStorage, AccountsProperties. accountsProvider
     * feeds the first and contextProvider the last.
     */
    public static WebUrlBuilder provideTestTeamFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        WebUrlBuilder builder = module.createTestTeamFrontend(appContextHelper, clientStorage, accountsProperties);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    @Override
    public WebUrlBuilder get() {
        // The three providers are read on each call, and nothing is cached here.
        return provideTestTeamFrontend(this.module, this.accountsProvider.get(), this.environmentProvider.get(), this.contextProvider.get());
    }

}
