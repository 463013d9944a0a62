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
public final class ProvideApiAltFactory implements Factory<ApiBackend> {

    public final BackendModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * As in YateamBackendFactory, names do not match types: settingsProvider holds the
     * ResponseParser, environmentProvider the ClientStorage, accountsProvider the AppContextHelper
     * and contextProvider the AccountsProperties.
     */
    public final Provider<ResponseParser> settingsProvider;
    public final Provider<RequestHelper> clientChooserProvider;
    public final Provider<ClientStorage> environmentProvider;
    public final Provider<AppContextHelper> accountsProvider;
    public final Provider<AccountsProperties> contextProvider;

    public ProvideApiAltFactory(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> settingsProvider, Provider<RequestHelper> clientChooserProvider, Provider<ClientStorage> environmentProvider, Provider<AppContextHelper> accountsProvider, Provider<AccountsProperties> contextProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.settingsProvider = settingsProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.environmentProvider = environmentProvider;
        this.accountsProvider = accountsProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideApiAltFactory create(BackendModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> settingsProvider, Provider<RequestHelper> clientChooserProvider, Provider<ClientStorage> environmentProvider, Provider<AppContextHelper> accountsProvider, Provider<AccountsProperties> contextProvider) {
        return new ProvideApiAltFactory(module, okHttpClientProvider, settingsProvider, clientChooserProvider, environmentProvider, accountsProvider, contextProvider);
    }

    /**
     * Static, so a caller that already has the six instances can skip the providers entirely.
     */
    public static ApiBackend provideApiAlt(BackendModule module, OkHttpClient okHttpClient, ResponseParser responseParser, RequestHelper requestHelper, ClientStorage clientStorage, AppContextHelper appContextHelper, AccountsProperties accountsProperties) {
        ApiBackend backend = module.createYateamTestBackend(okHttpClient, responseParser, requestHelper, clientStorage, appContextHelper, accountsProperties);
        Preconditions.checkNotNull(backend, "Cannot return null from a non-@Nullable @Provides method");
        return backend;
    }

    @Override
    public ApiBackend get() {
        // All six providers are read left to right on each call, and the module is asked again
        // every time.
        return provideApiAlt(this.module, this.okHttpClientProvider.get(), this.settingsProvider.get(), this.clientChooserProvider.get(), this.environmentProvider.get(), this.accountsProvider.get(), this.contextProvider.get());
    }

}
