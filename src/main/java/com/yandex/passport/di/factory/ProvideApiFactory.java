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

/**
 * Supplies an ApiBackend from module.createYateamBackend. Nothing here caches the result, so every
 * get() asks the module again.
 */
public final class ProvideApiFactory implements Factory<ApiBackend> {

    public final BackendModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Field names do not follow their types: settingsProvider yields the ResponseParser,
     * clientChooserProvider the RequestHelper, environmentProvider the ClientStorage,
     * accountsProvider the AppContextHelper and contextProvider the AccountsProperties.
     */
    public final Provider<ResponseParser> settingsProvider;
    public final Provider<RequestHelper> clientChooserProvider;
    public final Provider<ClientStorage> environmentProvider;
    public final Provider<AppContextHelper> accountsProvider;
    public final Provider<AccountsProperties> contextProvider;

    public ProvideApiFactory(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> settingsProvider, Provider<RequestHelper> clientChooserProvider, Provider<ClientStorage> environmentProvider, Provider<AppContextHelper> accountsProvider, Provider<AccountsProperties> contextProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.settingsProvider = settingsProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.environmentProvider = environmentProvider;
        this.accountsProvider = accountsProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideApiFactory create(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> settingsProvider, Provider<RequestHelper> clientChooserProvider, Provider<ClientStorage> environmentProvider, Provider<AppContextHelper> accountsProvider, Provider<AccountsProperties> contextProvider) {
        return new ProvideApiFactory(module, okHttpClientProvider, settingsProvider, clientChooserProvider, environmentProvider, accountsProvider, contextProvider);
    }

    /**
     * Takes values that are already resolved, so a caller holding instances can build the backend
     * without any providers.
     */
    public static ApiBackend provideApi(BackendModule module, OkHttpClient okHttpClient, ResponseParser responseParser, RequestHelper requestHelper, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        ApiBackend backend = module.createYateamBackend(okHttpClient, responseParser, requestHelper, clientStorage, appContextHelper, accountsProperties);
        Preconditions.checkNotNull(backend, "Cannot return null from a non-@Nullable @Provides method");
        return backend;
    }

    @Override
    public ApiBackend get() {
        // Java evaluates arguments left to right, so each provider is read once per call in this
        // order.
        return provideApi(this.module, this.okHttpClientProvider.get(), this.settingsProvider.get(), this.clientChooserProvider.get(), this.environmentProvider.get(), this.accountsProvider.get(), this.contextProvider.get());
    }

}
