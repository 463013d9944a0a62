package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;

/**
 * Twin of ProvideTestTeamFrontendFactory that calls createTestFrontend instead of
 * createTestTeamFrontend, with the same inputs.
 */
public final class ProvideTestFrontendFactory implements j.b.e<WebUrlBuilder> {

    public final BackendModule module;
    /**
     * Despite the names, accountsProvider yields the AppContextHelper, environmentProvider the
     * ClientStorage and contextProvider the AccountsProperties.
     */
    public final l.a.a<AppContextHelper> accountsProvider;
    public final l.a.a<ClientStorage> environmentProvider;
    public final l.a.a<AccountsProperties> contextProvider;

    public ProvideTestFrontendFactory(BackendModule module, l.a.a<AppContextHelper> accountsProvider, l.a.a<ClientStorage> environmentProvider, l.a.a<AccountsProperties> contextProvider) {
        this.module = module;
        this.accountsProvider = accountsProvider;
        this.environmentProvider = environmentProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideTestFrontendFactory create(BackendModule module, l.a.a<AppContextHelper> accountsProvider, l.a.a<ClientStorage> environmentProvider, l.a.a<AccountsProperties> contextProvider) {
        return new ProvideTestFrontendFactory(module, accountsProvider, environmentProvider, contextProvider);
    }

    public static WebUrlBuilder provideTestFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        WebUrlBuilder builder = module.createTestFrontend(appContextHelper, clientStorage, accountsProperties);
        j.b.h_2.a(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    @Override
    public WebUrlBuilder get() {
        // Each call reads the three providers in declaration order and asks the module again.
        return provideTestFrontend(this.module, this.accountsProvider.get(), this.environmentProvider.get(), this.contextProvider.get());
    }

}
