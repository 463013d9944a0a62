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
public final class ApiServiceFactory implements Factory<ApiBackend> {
    /**
     * Builds the ApiBackend through createProductionBackend. AuthApiFactory2 yields the same type
     * through createRcBackend, so any binding that uses both must tell them apart.
     */
    public final BackendModule module;

    public final Provider<OkHttpClient> clientProvider;

    public final Provider<ResponseParser> configProvider;

    public final Provider<RequestHelper> interceptorProvider;

    /**
     * Supplies a map of Integer to String. Of the two ApiBackend factories here, only this one
     * passes such a map to the module.
     */
    public final Provider<Map<Integer, String>> headersProvider;

    public final Provider<ClientStorage> connectionProvider;

    public final Provider<AppContextHelper> baseUrlProvider;

    public final Provider<AccountsProperties> environmentProvider;

    public ApiServiceFactory(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> configProvider, Provider<RequestHelper> interceptorProvider, Provider<Map<Integer, String>> headersProvider, Provider<ClientStorage> connectionProvider, Provider<AppContextHelper> baseUrlProvider, Provider<AccountsProperties> environmentProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
        this.headersProvider = headersProvider;
        this.connectionProvider = connectionProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.environmentProvider = environmentProvider;
    }

    public static ApiBackend provideApiService(BackendModule module, OkHttpClient client, ResponseParser responseParser, RequestHelper requestHelper, Map<Integer, String> headers, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        // Argument order follows the module method's parameters. A null backend throws
        // NullPointerException.
        return (ApiBackend) Preconditions.checkNotNull(module.createProductionBackend(client,responseParser,requestHelper,headers,clientStorage,appContextHelper,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiBackend get() {
        // All seven providers are resolved left to right on every call. The OkHttpClient is
        // fetched from clientProvider each time, so sharing one client depends on how that
        // provider behaves.
        return provideApiService(this.module,this.clientProvider.get(),this.configProvider.get(),this.interceptorProvider.get(),this.headersProvider.get(),this.connectionProvider.get(),this.baseUrlProvider.get(),this.environmentProvider.get());
    }

    public static ApiServiceFactory create(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> configProvider, Provider<RequestHelper> interceptorProvider, Provider<Map<Integer, String>> headersProvider, Provider<ClientStorage> connectionProvider, Provider<AppContextHelper> baseUrlProvider, Provider<AccountsProperties> environmentProvider)  {
        return new ApiServiceFactory(module,clientProvider,configProvider,interceptorProvider,headersProvider,connectionProvider,baseUrlProvider,environmentProvider);
    }
}
