package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.accounts.update.AccountAdder;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginController. Each get() resolves all five providers anew and calls the
 * module, so nothing is cached here; any scoping lives in the component.
 */
public final class AccountsProviderFactory implements Factory<LoginController> {
  public final PassportModule module;

  public final Provider<EnvironmentUrlProviders> apiUrlsProvider;

  public final Provider<AccountAdder> databaseProvider;

  public final Provider<AccountsProperties> environmentProvider;

  public final Provider<Clients> storeProvider;

  public final Provider<EventReporter> clientProvider;

  public AccountsProviderFactory(
      PassportModule module,
      Provider<EnvironmentUrlProviders> apiUrlsProvider,
      Provider<AccountAdder> databaseProvider,
      Provider<AccountsProperties> environmentProvider,
      Provider<Clients> storeProvider,
      Provider<EventReporter> clientProvider) {
    this.module = module;
    this.apiUrlsProvider = apiUrlsProvider;
    this.databaseProvider = databaseProvider;
    this.environmentProvider = environmentProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LoginController get() {
    // Arguments follow the order of provideLoginController's parameters, so match providers by
    // their generic type, not by their field names. A null result throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideLoginController(
            apiUrlsProvider.get(),
            databaseProvider.get(),
            environmentProvider.get(),
            storeProvider.get(),
            clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountsProviderFactory create(
      PassportModule module,
      Provider<EnvironmentUrlProviders> apiUrlsProvider,
      Provider<AccountAdder> databaseProvider,
      Provider<AccountsProperties> environmentProvider,
      Provider<Clients> storeProvider,
      Provider<EventReporter> clientProvider) {
    return new AccountsProviderFactory(
        module,
        apiUrlsProvider,
        databaseProvider,
        environmentProvider,
        storeProvider,
        clientProvider);
  }

  public static LoginController proxyProvideAccountsManager(
      PassportModule instance,
      EnvironmentUrlProviders apiUrls,
      AccountAdder database,
      AccountsProperties environment,
      Clients store,
      EventReporter client) {
    // Same as get(), for callers that already hold the arguments.
    return Preconditions.checkNotNull(
        instance.provideLoginController(apiUrls, database, environment, store, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
