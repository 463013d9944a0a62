/*
 * Supplies an ApiBackend built by the module's createTestBackend from seven inputs: the HTTP
 * client, response parser, request helper, a map from Integer keys to String values, the client
 * storage, the app context helper and the accounts properties. An instance holds only the module
 * and one provider per input. get resolves all seven and hands the values to the static
 * provideTestBackend, which can also be called directly with values already in hand. A null from
 * the module becomes a NullPointerException instead of a returned value.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.network.ResponseParser;

import java.util.Map;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TestBackendFactory implements Factory<ApiBackend> {

    public final BackendModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ResponseParser> responseParserProvider;
    public final Provider<RequestHelper> requestHelperProvider;
    /**
     * The map sits between the RequestHelper and the ClientStorage in every signature of this
     * class. The constructor, create, provideTestBackend and get must all keep that position.
     */
    public final Provider<Map<Integer, String>> backendUrlsProvider;
    public final Provider<ClientStorage> clientStorageProvider;
    public final Provider<AppContextHelper> appContextHelperProvider;
    public final Provider<AccountsProperties> accountsPropertiesProvider;

    /**
     * Stores the providers without calling them, so a provider that fails does so only when get
     * runs, not at construction.
     */
    public TestBackendFactory(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<Map<Integer, String>> backendUrlsProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.responseParserProvider = responseParserProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.backendUrlsProvider = backendUrlsProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.appContextHelperProvider = appContextHelperProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    /**
     * Does the same as the constructor and validates nothing, so a null provider fails only later,
     * when get dereferences it.
     */
    public static TestBackendFactory create(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<RequestHelper> requestHelperProvider, Provider<Map<Integer, String>> backendUrlsProvider, Provider<ClientStorage> clientStorageProvider, Provider<AppContextHelper> appContextHelperProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        return new TestBackendFactory(module, okHttpClientProvider, responseParserProvider, requestHelperProvider, backendUrlsProvider, clientStorageProvider, appContextHelperProvider, accountsPropertiesProvider);
    }

    /**
     * backendUrls is handed to createTestBackend unchanged, so what an empty map means is decided
     * there.
     */
    public static ApiBackend provideTestBackend(BackendModule module, OkHttpClient okHttpClient, ResponseParser responseParser, RequestHelper requestHelper, Map<Integer, String> backendUrls, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        ApiBackend backend = module.createTestBackend(okHttpClient, responseParser, requestHelper, backendUrls, clientStorage, appContextHelper, accountsProperties);
        // Throws a NullPointerException with this message when the module returned null. The check
        // runs before the return, so get never yields null.
        Preconditions.checkNotNull(backend, "Cannot return null from a non-@Nullable @Provides method");
        return backend;
    }

    @Override
    public ApiBackend get() {
        // Resolves the providers left to right in parameter order on every call. If one provider
        // throws, the ones after it are not asked and no backend is built.
        return provideTestBackend(this.module, this.okHttpClientProvider.get(), this.responseParserProvider.get(), this.requestHelperProvider.get(), this.backendUrlsProvider.get(), this.clientStorageProvider.get(), this.appContextHelperProvider.get(), this.accountsPropertiesProvider.get());
    }

}
