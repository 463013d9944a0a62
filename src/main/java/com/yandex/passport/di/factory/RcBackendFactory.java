/*
 * Supplies an ApiBackend by calling BackendModule.createRcBackend with an OkHttpClient, a
 * ResponseParser, a RequestHelper, a ClientStorage, an AppContextHelper and AccountsProperties.
 * The constructor and create just record the module and the six providers. get() resolves them in
 * that order and forwards to the static provideRcBackend, which makes the module call and rejects
 * a null result.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.network.ResponseParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A creation functor for "com.yandex.passport.internal.network.parsers.ApiBackend"
 */
public final class RcBackendFactory implements Factory<ApiBackend> {
    /**
     * A second ApiBackend source that calls createRcBackend instead of createProductionBackend.
     * Unlike ProductionBackendFactory it takes no Integer-to-String map, so its argument list is one
     * shorter and the positions after RequestHelper shift.
     */
    public final BackendModule module;

    /**
     * Source of the OkHttpClient given first to createRcBackend.
     */
    public final Provider<OkHttpClient> clientProvider;

    public final Provider<ResponseParser> responseParserProvider;

    public final Provider<RequestHelper> requestHelperProvider;

    /**
     * Fourth argument to createRcBackend; in ProductionBackendFactory the fourth slot holds the
     * URL map and ClientStorage comes fifth.
     */
    public final Provider<ClientStorage> clientStorageProvider;

    public final Provider<AppContextHelper> appContextHelperProvider;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * References are stored without checks; a null provider surfaces only when get() calls it.
     */
    public RcBackendFactory(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.responseParserProvider = responseParserProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.appContextHelperProvider = appContextHelperProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static ApiBackend provideRcBackend(BackendModule module, OkHttpClient client, ResponseParser responseParser, RequestHelper requestHelper, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        // checkNotNull raises NullPointerException with this message when createRcBackend returns
        // null; otherwise the value is returned, cast to ApiBackend.
        return (ApiBackend) Preconditions.checkNotNull(module.createRcBackend(client,responseParser,requestHelper,clientStorage,appContextHelper,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiBackend get() {
        // Providers are called left to right before the module; an exception from one leaves the
        // remaining providers and the module untouched. Each call resolves and builds again, and
        // this factory keeps no value.
        return provideRcBackend(this.module,this.clientProvider.get(),this.responseParserProvider.get(),this.requestHelperProvider.get(),this.clientStorageProvider.get(),this.appContextHelperProvider.get(),this.accountsPropertiesProvider.get());
    }

    public static RcBackendFactory create(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider)  {
        // Thin static wrapper over the constructor.
        return new RcBackendFactory(module,clientProvider,responseParserProvider,requestHelperProvider,clientStorageProvider,appContextHelperProvider,accountsPropertiesProvider);
    }
}
