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

/**
 * Builds the ApiBackend through module.createTestBackend. It is the only backend factory in this
 * set that also takes a Map<Integer, String>.
 */
public final class ProvideApiWithMapFactory implements Factory<ApiBackend> {

    public final BackendModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ResponseParser> settingsProvider;
    public final Provider<RequestHelper> clientChooserProvider;
    /**
     * The map sits between the RequestHelper and the ClientStorage in every signature of this
     * class. The constructor, create, provideApiWithMap and get must all keep that position.
     */
    public final Provider<Map<Integer, String>> headersProvider;
    public final Provider<ClientStorage> environmentProvider;
    public final Provider<AppContextHelper> accountsProvider;
    public final Provider<AccountsProperties> contextProvider;

    public ProvideApiWithMapFactory(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> settingsProvider, Provider<RequestHelper> clientChooserProvider, Provider<Map<Integer, String>> headersProvider, Provider<ClientStorage> environmentProvider, Provider<AppContextHelper> accountsProvider, Provider<AccountsProperties> contextProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.settingsProvider = settingsProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.headersProvider = headersProvider;
        this.environmentProvider = environmentProvider;
        this.accountsProvider = accountsProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideApiWithMapFactory create(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> settingsProvider, Provider<RequestHelper> clientChooserProvider, Provider<Map<Integer, String>> headersProvider, Provider<ClientStorage> environmentProvider, Provider<AppContextHelper> accountsProvider, Provider<AccountsProperties> contextProvider) {
        return new ProvideApiWithMapFactory(module, okHttpClientProvider, settingsProvider, clientChooserProvider, headersProvider, environmentProvider, accountsProvider, contextProvider);
    }

    /**
     * headers is handed to createTestBackend unchanged, so what an empty map means is decided
     * there.
     */
    public static ApiBackend provideApiWithMap(BackendModule module, OkHttpClient okHttpClient, ResponseParser responseParser, RequestHelper requestHelper, Map<Integer, String> headers, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        ApiBackend backend = module.createTestBackend(okHttpClient, responseParser, requestHelper, headers, clientStorage, appContextHelper, accountsProperties);
        Preconditions.checkNotNull(backend, "Cannot return null from a non-@Nullable @Provides method");
        return backend;
    }

    @Override
    public ApiBackend get() {
        // All seven providers are read left to right, once each per call, and nothing is cached.
        return provideApiWithMap(this.module, this.okHttpClientProvider.get(), this.settingsProvider.get(), this.clientChooserProvider.get(), this.headersProvider.get(), this.environmentProvider.get(), this.accountsProvider.get(), this.contextProvider.get());
    }

}
