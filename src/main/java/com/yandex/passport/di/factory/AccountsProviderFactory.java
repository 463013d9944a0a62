/*
 * Adapts PassportModule's provider method to the Dagger Factory contract. The constructor, or the
 * static create, stores the module and two dependency providers. Each get() pulls a Database and a
 * ClientChooser from those providers and passes both to the static provideAccountsProvider. That
 * static method can also be called directly with values the caller already holds. Nothing is
 * cached here, so every get() call asks the module again.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.update.Database;
import com.yandex.passport.accounts.util.ClientChooser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields an AccountsProvider via PassportModule.provideAccountsSource.
 */
public final class AccountsProviderFactory implements Factory<AccountsProvider> {
  /**
   * Module whose provideAccountsSource builds the result; the same instance serves every get()
   * call.
   */
  public final PassportModule module;

  /**
   * This provider yields a Database, passed as the module's first argument.
   */
  public final Provider<Database> databaseProvider;

  /**
   * Supplies the module method's second argument. Java evaluates arguments left to right, so get()
   * queries it after the database provider.
   */
  public final Provider<ClientChooser> clientChooserProvider;

  public AccountsProviderFactory(PassportModule module,
      Provider<Database> databaseProvider,
      Provider<ClientChooser> clientChooserProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.clientChooserProvider = clientChooserProvider;
  }

  @Override
  public AccountsProvider get() {
    return provideAccountsProvider(module, databaseProvider.get(), clientChooserProvider.get());
  }

  public static AccountsProviderFactory create(PassportModule module,
      Provider<Database> databaseProvider,
      Provider<ClientChooser> clientChooserProvider) {
    return new AccountsProviderFactory(module, databaseProvider, clientChooserProvider);
  }

  public static AccountsProvider provideAccountsProvider(PassportModule instance,
      Database database, ClientChooser clientChooser) {
    AccountsProvider accountsProvider = instance.provideAccountsSource(database, clientChooser);
    // If the module returns null, this throws NullPointerException with the message shown, so null
    // never reaches an injection site.
    Preconditions.checkNotNull(accountsProvider, "Cannot return null from a non-@Nullable @Provides method");
    return accountsProvider;
  }
}
