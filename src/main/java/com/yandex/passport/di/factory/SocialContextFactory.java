package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.push.ClientRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ClientRequest, built by the module's providePushRegistrar. Each get()
 * resolves all five providers again, and nothing is cached here.
 */
public final class SocialContextFactory implements Factory<ClientRequest> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AccountsProvider> databaseProvider;

  public final Provider<EventReporter> helperProvider;

  public final Provider<ExperimentsSchema> settingsProvider;

  public final Provider<AppContextHelper> environmentProvider;

  public SocialContextFactory(
      PassportModule module,
      Provider<Context> contextProvider,
      Provider<AccountsProvider> databaseProvider,
      Provider<EventReporter> helperProvider,
      Provider<ExperimentsSchema> settingsProvider,
      Provider<AppContextHelper> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ClientRequest get() {
    // Arguments follow providePushRegistrar's parameter order: context, accounts provider, event
    // reporter, experiments schema, app context helper. Match by generic type, not by field name.
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePushRegistrar(
            contextProvider.get(),
            databaseProvider.get(),
            helperProvider.get(),
            settingsProvider.get(),
            environmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SocialContextFactory create(
      PassportModule module,
      Provider<Context> contextProvider,
      Provider<AccountsProvider> databaseProvider,
      Provider<EventReporter> helperProvider,
      Provider<ExperimentsSchema> settingsProvider,
      Provider<AppContextHelper> environmentProvider) {
    return new SocialContextFactory(
        module,
        contextProvider,
        databaseProvider,
        helperProvider,
        settingsProvider,
        environmentProvider);
  }

  public static ClientRequest proxyProvideSocialContext(
      PassportModule instance,
      Context context,
      AccountsProvider database,
      EventReporter helper,
      ExperimentsSchema settings,
      AppContextHelper environment) {
    // Same as get(), for callers that already hold the five arguments.
    return Preconditions.checkNotNull(
        instance.providePushRegistrar(context, database, helper, settings, environment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
