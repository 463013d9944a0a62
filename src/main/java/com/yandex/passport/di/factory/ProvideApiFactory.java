package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.account.AppContextHelper;

import okhttp3.OkHttpClient;

/**
 * Supplies an ApiBackend from module.createYateamBackend. Nothing here caches the result, so every
 * get() asks the module again.
 */
public final class ProvideApiFactory implements j.b.e<ApiBackend> {

    public final BackendModule module;
    public final l.a.a<OkHttpClient> okHttpClientProvider;
    /**
     * Field names do not follow their types: settingsProvider yields the ResponseParser,
     * clientChooserProvider the RequestHelper, environmentProvider the ClientStorage,
     * accountsProvider the AppContextHelper and contextProvider the AccountsProperties.
     */
    public final l.a.a<ResponseParser> settingsProvider;
    public final l.a.a<RequestHelper> clientChooserProvider;
    public final l.a.a<ClientStorage> environmentProvider;
    public final l.a.a<AppContextHelper> accountsProvider;
    public final l.a.a<AccountsProperties> contextProvider;

    public ProvideApiFactory(BackendModule module, l.a.a<OkHttpClient> okHttpClientProvider, l.a.a<ResponseParser> settingsProvider, l.a.a<RequestHelper> clientChooserProvider, l.a.a<ClientStorage> environmentProvider, l.a.a<AppContextHelper> accountsProvider, l.a.a<AccountsProperties> contextProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.settingsProvider = settingsProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.environmentProvider = environmentProvider;
        this.accountsProvider = accountsProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideApiFactory create(BackendModule module, l.a.a<OkHttpClient> okHttpClientProvider, l.a.a<ResponseParser> settingsProvider, l.a.a<RequestHelper> clientChooserProvider, l.a.a<ClientStorage> environmentProvider, l.a.a<AppContextHelper> accountsProvider, l.a.a<AccountsProperties> contextProvider) {
        return new ProvideApiFactory(module, okHttpClientProvider, settingsProvider, clientChooserProvider, environmentProvider, accountsProvider, contextProvider);
    }

    /**
     * Takes values that are already resolved, so a caller holding instances can build the backend
     * without any providers.
     */
    public static ApiBackend provideApi(BackendModule module, OkHttpClient okHttpClient, ResponseParser responseParser, RequestHelper requestHelper, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        ApiBackend backend = module.createYateamBackend(okHttpClient, responseParser, requestHelper, clientStorage, appContextHelper, accountsProperties);
        j.b.h_2.a(backend, "Cannot return null from a non-@Nullable @Provides method");
        return backend;
    }

    @Override
    public ApiBackend get() {
        // Java evaluates arguments left to right, so each provider is read once per call in this
        // order.
        return provideApi(this.module, this.okHttpClientProvider.get(), this.settingsProvider.get(), this.clientChooserProvider.get(), this.environmentProvider.get(), this.accountsProvider.get(), this.contextProvider.get());
    }

}
