/*
 * Supplies an ApiBackend from the module's createYateamTestBackend. The factory keeps the module
 * and six providers. Each get reads one value from every provider, in the order client, parser,
 * request helper, client storage, app context helper, accounts properties, and passes them to the
 * static provideYateamTestBackend. That method can also be called with values already in hand, and
 * it refuses a null result from the module by throwing a NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.network.ResponseParser;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This has the same inputs and shape as YateamBackendFactory but calls createYateamTestBackend.
 * Binding one factory instead of the other changes which module method builds the ApiBackend.
 */
public final class YateamTestBackendFactory implements Factory<ApiBackend> {

    public final BackendModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ResponseParser> responseParserProvider;
    public final Provider<RequestHelper> requestHelperProvider;
    public final Provider<ClientStorage> clientStorageProvider;
    public final Provider<AppContextHelper> appContextHelperProvider;
    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * Nothing is resolved here, so a provider that throws does so only on the first get.
     */
    public YateamTestBackendFactory(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.responseParserProvider = responseParserProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.appContextHelperProvider = appContextHelperProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    /**
     * Returns a new factory on each call. Nothing is cached at this level, so two factories over
     * the same providers behave alike.
     */
    public static YateamTestBackendFactory create(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        return new YateamTestBackendFactory(module, okHttpClientProvider, responseParserProvider, requestHelperProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider);
    }

    public static ApiBackend provideYateamTestBackend(BackendModule module, OkHttpClient okHttpClient, ResponseParser responseParser, RequestHelper requestHelper, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        ApiBackend backend = module.createYateamTestBackend(okHttpClient, responseParser, requestHelper, clientStorage, appContextHelper, accountsProperties);
        // checkNotNull throws with this message on null, so the return below is reached only with
        // a backend.
        Preconditions.checkNotNull(backend, "Cannot return null from a non-@Nullable @Provides method");
        return backend;
    }

    @Override
    public ApiBackend get() {
        // Every call asks each provider again. If one throws, the remaining providers are not
        // asked and the module is not called.
        return provideYateamTestBackend(this.module, this.okHttpClientProvider.get(), this.responseParserProvider.get(), this.requestHelperProvider.get(), this.clientStorageProvider.get(), this.appContextHelperProvider.get(), this.accountsPropertiesProvider.get());
    }

}
