package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.ClientStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ClientStorage from a Context and AccountsProperties via provideClientStorage.
 */
public final class ExperimentsFactory2 implements Factory<ClientStorage> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  /**
   * Yields AccountsProperties, the value Builder.setAccountsProperties takes, not an environment
   * object.
   */
  public final Provider<AccountsProperties> environmentProvider;

  public ExperimentsFactory2(PassportModule module, Provider<Context> contextProvider,
      Provider<AccountsProperties> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ClientStorage get() {
    return provideExperiments(module, contextProvider.get(), environmentProvider.get());
  }

  public static ExperimentsFactory2 create(PassportModule module,
      Provider<Context> contextProvider,
      Provider<AccountsProperties> environmentProvider) {
    return new ExperimentsFactory2(module, contextProvider, environmentProvider);
  }

  public static ClientStorage provideExperiments(PassportModule instance, Context context,
      AccountsProperties environment) {
    ClientStorage clientStorage = instance.provideClientStorage(context, environment);
    // A null from the module throws NullPointerException with this message.
    Preconditions.checkNotNull(clientStorage, "Cannot return null from a non-@Nullable @Provides method");
    return clientStorage;
  }
}
