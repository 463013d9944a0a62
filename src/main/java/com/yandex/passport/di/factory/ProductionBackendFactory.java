/*
 * Creates an ApiBackend via BackendModule.createProductionBackend from an OkHttpClient, a
 * ResponseParser, a RequestHelper, an Integer-to-String map named backendUrls, a ClientStorage, an
 * AppContextHelper and AccountsProperties. get() resolves the seven providers and delegates to the
 * static provideProductionBackend, which makes the module call and the null check. create and the
 * constructor only store references.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.network.ResponseParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * A creation functor for "com.yandex.passport.internal.network.parsers.ApiBackend"
 */
public final class ProductionBackendFactory implements Factory<ApiBackend> {
    /**
     * Builds the ApiBackend through createProductionBackend. RcBackendFactory yields the same type
     * through createRcBackend, so any binding that uses both must tell them apart.
     */
    public final BackendModule module;

    /**
     * Source of the OkHttpClient handed first to createProductionBackend.
     */
    public final Provider<OkHttpClient> clientProvider;

    public final Provider<ResponseParser> responseParserProvider;

    public final Provider<RequestHelper> requestHelperProvider;

    /**
     * Supplies the map passed as backendUrls. It is the one input RcBackendFactory does not take,
     * and it sits fourth in every argument list here, right after RequestHelper.
     */
    public final Provider<Map<Integer, String>> backendUrlsProvider;

    public final Provider<ClientStorage> clientStorageProvider;

    public final Provider<AppContextHelper> appContextHelperProvider;

    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * Keeps the module and providers unchanged; nothing is resolved until get().
     */
    public ProductionBackendFactory(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<Map<Integer, String>> backendUrlsProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.responseParserProvider = responseParserProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.backendUrlsProvider = backendUrlsProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.appContextHelperProvider = appContextHelperProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static ApiBackend provideProductionBackend(BackendModule module, OkHttpClient client, ResponseParser responseParser, RequestHelper requestHelper, Map<Integer, String> backendUrls, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        // Throws NullPointerException with this message if createProductionBackend returns null;
        // otherwise the cast narrows the checked value to ApiBackend.
        return (ApiBackend) Preconditions.checkNotNull(module.createProductionBackend(client,responseParser,requestHelper,backendUrls,clientStorage,appContextHelper,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiBackend get() {
        // Every call fetches a new value from each provider, including the map, and calls the
        // module again. Whether the OkHttpClient or the backend is reused therefore depends on the
        // providers and the module, not on this class.
        return provideProductionBackend(this.module,this.clientProvider.get(),this.responseParserProvider.get(),this.requestHelperProvider.get(),this.backendUrlsProvider.get(),this.clientStorageProvider.get(),this.appContextHelperProvider.get(),this.accountsPropertiesProvider.get());
    }

    public static ProductionBackendFactory create(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<Map<Integer, String>> backendUrlsProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider)  {
        return new ProductionBackendFactory(module,clientProvider,responseParserProvider,requestHelperProvider,backendUrlsProvider,clientStorageProvider,appContextHelperProvider,accountsPropertiesProvider);
    }
}
