package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.update.Database;
import com.yandex.passport.accounts.util.ClientChooser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields an AccountsProvider via PassportModule.provideAccountsSource. The class and method names
 * here do not match the module method that actually runs.
 */
public final class AuthRepositoryFactory implements Factory<AccountsProvider> {
  public final PassportModule module;

  /**
   * Despite its name this provider yields a Database, passed as the module's first argument.
   */
  public final Provider<Database> authAccountsFetcherProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  public AuthRepositoryFactory(PassportModule module,
      Provider<Database> authAccountsFetcherProvider,
      Provider<ClientChooser> clientChooserProvider) {
    this.module = module;
    this.authAccountsFetcherProvider = authAccountsFetcherProvider;
    this.clientChooserProvider = clientChooserProvider;
  }

  @Override
  public AccountsProvider get() {
    // Database is resolved before ClientChooser. A provider that throws stops the call before the
    // module runs.
    return provideAuthRepository(module, authAccountsFetcherProvider.get(), clientChooserProvider.get());
  }

  public static AuthRepositoryFactory create(PassportModule module,
      Provider<Database> authAccountsFetcherProvider,
      Provider<ClientChooser> clientChooserProvider) {
    return new AuthRepositoryFactory(module, authAccountsFetcherProvider, clientChooserProvider);
  }

  public static AccountsProvider provideAuthRepository(PassportModule instance,
      Database authAccountsFetcher, ClientChooser clientChooser) {
    AccountsProvider accountsProvider = instance.provideAccountsSource(authAccountsFetcher, clientChooser);
    // A null result throws NullPointerException rather than reaching the caller.
    Preconditions.checkNotNull(accountsProvider, "Cannot return null from a non-@Nullable @Provides method");
    return accountsProvider;
  }
}
