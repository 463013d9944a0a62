/*
 * Supplies push Client objects. get() reads a Context and an AccountsProperties from its providers
 * and passes them, with the held PassportModule, to the static provideClient. That helper forwards
 * to PassportModule.provideProviderHelper, whose name differs from its product's, and throws a
 * NullPointerException with the given message if the result is null. Each get() builds a new
 * Client, because the module method constructs one per call.
 */
package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.push.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientProviderFactory implements Factory<Client> {
  public final PassportModule module;
  public final Provider<Context> contextProvider;
  public final Provider<AccountsProperties> accountsPropertiesProvider;

  public ClientProviderFactory(PassportModule module, 
                               Provider<Context> contextProvider,
                               Provider<AccountsProperties> accountsPropertiesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsPropertiesProvider = accountsPropertiesProvider;
  }

  public static ClientProviderFactory create(PassportModule module, 
      Provider<Context> contextProvider,
                                             Provider<AccountsProperties> accountsPropertiesProvider) {
    return new ClientProviderFactory(module, contextProvider, accountsPropertiesProvider);
  }

  public static Client provideClient(PassportModule instance, Context context,
                                     AccountsProperties accountsProperties) {
    return Preconditions.checkNotNull(instance.provideProviderHelper(context, accountsProperties),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Client get() {
    return provideClient(module, contextProvider.get(), accountsPropertiesProvider.get());
  }
}
