/*
 * Supplies an ApiBackend built by the module's createYateamBackend from six inputs: the HTTP
 * client, response parser, request helper, client storage, app context helper and accounts
 * properties. The constructor and create only keep the module and the providers. get resolves
 * every provider on each call and passes the values to the static provideYateamBackend, which
 * calls the module and turns a null result into a NullPointerException. Unlike TestBackendFactory,
 * it takes no map of backend URLs.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.account.AppContextHelper;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class YateamBackendFactory implements Factory<ApiBackend> {

    public final BackendModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ResponseParser> responseParserProvider;
    public final Provider<RequestHelper> requestHelperProvider;
    public final Provider<ClientStorage> clientStorageProvider;
    public final Provider<AppContextHelper> appContextHelperProvider;
    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * The providers are stored, not called, so their values are read fresh on every get.
     */
    public YateamBackendFactory(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.responseParserProvider = responseParserProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.appContextHelperProvider = appContextHelperProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    /**
     * Does no checks of its own, so a null provider fails only when get calls it.
     */
    public static YateamBackendFactory create(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        return new YateamBackendFactory(module, okHttpClientProvider, responseParserProvider, requestHelperProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider);
    }

    public static ApiBackend provideYateamBackend(BackendModule module, OkHttpClient okHttpClient, ResponseParser responseParser, RequestHelper requestHelper, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        // Whether each call yields a new backend or a shared one is up to createYateamBackend.
        // This method adds only the null check below.
        ApiBackend backend = module.createYateamBackend(okHttpClient, responseParser, requestHelper, clientStorage, appContextHelper, accountsProperties);
        Preconditions.checkNotNull(backend, "Cannot return null from a non-@Nullable @Provides method");
        return backend;
    }

    @Override
    public ApiBackend get() {
        // Arguments follow the parameter order of provideYateamBackend. The six types all differ,
        // so a reordering fails to compile rather than mixing up the inputs.
        return provideYateamBackend(this.module, this.okHttpClientProvider.get(), this.responseParserProvider.get(), this.requestHelperProvider.get(), this.clientStorageProvider.get(), this.appContextHelperProvider.get(), this.accountsPropertiesProvider.get());
    }

}
