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
public final class AuthApiFactory2 implements Factory<ApiBackend> {
    /**
     * A second ApiBackend source that calls createRcBackend instead of createProductionBackend.
     * Unlike ProductionBackendFactory it takes no Integer-to-String map, so its argument list is one
     * shorter and the positions after RequestHelper shift.
     */
    public final BackendModule module;

    public final Provider<OkHttpClient> clientProvider;

    public final Provider<ResponseParser> configProvider;

    public final Provider<RequestHelper> interceptorProvider;

    /**
     * Supplies ClientStorage. Only the type decides which module parameter it fills.
     */
    public final Provider<ClientStorage> headersProvider;

    public final Provider<AppContextHelper> baseUrlProvider;

    public final Provider<AccountsProperties> environmentProvider;

    public AuthApiFactory2(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> configProvider, Provider<RequestHelper> interceptorProvider, Provider<ClientStorage> headersProvider, Provider<AppContextHelper> baseUrlProvider, Provider<AccountsProperties> environmentProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
        this.headersProvider = headersProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.environmentProvider = environmentProvider;
    }

    public static ApiBackend provideAuthApi(BackendModule module, OkHttpClient client, ResponseParser responseParser, RequestHelper requestHelper, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        // A null result from the module throws NullPointerException with the message below.
        return (ApiBackend) Preconditions.checkNotNull(module.createRcBackend(client,responseParser,requestHelper,clientStorage,appContextHelper,accountsProperties),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiBackend get() {
        // Six providers are resolved left to right on every call. Their order must stay aligned
        // with the parameters of createRcBackend.
        return provideAuthApi(this.module,this.clientProvider.get(),this.configProvider.get(),this.interceptorProvider.get(),this.headersProvider.get(),this.baseUrlProvider.get(),this.environmentProvider.get());
    }

    public static AuthApiFactory2 create(BackendModule module, Provider<OkHttpClient> clientProvider, Provider<ResponseParser> configProvider, Provider<RequestHelper> interceptorProvider, Provider<ClientStorage> headersProvider, Provider<AppContextHelper> baseUrlProvider, Provider<AccountsProperties> environmentProvider)  {
        return new AuthApiFactory2(module,clientProvider,configProvider,interceptorProvider,headersProvider,baseUrlProvider,environmentProvider);
    }
}
