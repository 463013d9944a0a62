/*
 * Produces a WebUrlBuilder for the test frontend by handing BackendModule three dependencies taken
 * from Dagger providers. The constructor, or create(), only stores the module and providers. Each
 * get() asks every provider again and passes the results to the static provideTestFrontend, which
 * calls module.createTestFrontend and rejects a null result. No builder is cached in this class,
 * so whether repeated get() calls share one depends on the module and providers.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTestFrontendFactory implements Factory<WebUrlBuilder> {

    public final BackendModule module;
    /**
     * Providers are kept rather than resolved, so their get() runs only when this factory's get()
     * runs.
     */
    public final Provider<AppContextHelper> appContextHelperProvider;
    public final Provider<ClientStorage> clientStorageProvider;
    public final Provider<AccountsProperties> accountsPropertiesProvider;

    public ProvideTestFrontendFactory(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        this.module = module;
        this.appContextHelperProvider = appContextHelperProvider;
        this.clientStorageProvider = clientStorageProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
    }

    public static ProvideTestFrontendFactory create(BackendModule module, Provider<AppContextHelper> appContextHelperProvider, Provider<ClientStorage> clientStorageProvider, Provider<AccountsProperties> accountsPropertiesProvider) {
        return new ProvideTestFrontendFactory(module, appContextHelperProvider, clientStorageProvider, accountsPropertiesProvider);
    }

    /**
     * Takes already-resolved arguments, so a caller can build the value directly without
     * providers.
     */
    public static WebUrlBuilder provideTestFrontend(BackendModule module, AppContextHelper appContextHelper, ClientStorage clientStorage, AccountsProperties accountsProperties) {
        WebUrlBuilder builder = module.createTestFrontend(appContextHelper, clientStorage, accountsProperties);
        // Preconditions.checkNotNull throws NullPointerException with this message when
        // createTestFrontend returns null, so null never reaches an injection site.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    @Override
    public WebUrlBuilder get() {
        // Java evaluates the arguments left to right: AppContextHelper, then ClientStorage, then
        // AccountsProperties; if one provider throws, the later ones and the module are never
        // called.
        return provideTestFrontend(this.module, this.appContextHelperProvider.get(), this.clientStorageProvider.get(), this.accountsPropertiesProvider.get());
    }

}
