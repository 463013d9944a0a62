/*
 * Builds a ClientStorage from an Android Context and AccountsProperties through
 * PassportModule.provideClientStorage. The constructor and create keep the two providers. get()
 * resolves them on each call and passes the values through the static provideClientStorage, which
 * rejects null. AccountHasherFactory takes a Provider of this same ClientStorage type.
 */
package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.ClientStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientStorageFactory implements Factory<ClientStorage> {
  public final PassportModule module;

  /**
   * Supplies the android.content.Context, which is resolved before the AccountsProperties in
   * get().
   */
  public final Provider<Context> contextProvider;

  /**
   * Yields AccountsProperties, the value Builder.setAccountsProperties takes.
   */
  public final Provider<AccountsProperties> accountsPropertiesProvider;

  /**
   * Stores both providers without calling them.
   */
  public ClientStorageFactory(PassportModule module, Provider<Context> contextProvider,
      Provider<AccountsProperties> accountsPropertiesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsPropertiesProvider = accountsPropertiesProvider;
  }

  @Override
  public ClientStorage get() {
    // Context is evaluated before AccountsProperties, and the factory keeps neither value after
    // the call returns.
    return provideClientStorage(module, contextProvider.get(), accountsPropertiesProvider.get());
  }

  public static ClientStorageFactory create(PassportModule module,
      Provider<Context> contextProvider,
      Provider<AccountsProperties> accountsPropertiesProvider) {
    return new ClientStorageFactory(module, contextProvider, accountsPropertiesProvider);
  }

  /**
   * Static, so built dependencies can be passed straight through to the same-named module method.
   */
  public static ClientStorage provideClientStorage(PassportModule instance, Context context,
      AccountsProperties accountsProperties) {
    ClientStorage clientStorage = instance.provideClientStorage(context, accountsProperties);
    // Throws a NullPointerException with this message when the module returns null, so callers
    // never receive a null ClientStorage.
    Preconditions.checkNotNull(clientStorage, "Cannot return null from a non-@Nullable @Provides method");
    return clientStorage;
  }
}
