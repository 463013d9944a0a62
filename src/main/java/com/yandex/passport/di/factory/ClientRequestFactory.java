/*
 * Builds a ClientRequest by passing a Context, an AccountsProvider, an EventReporter, an
 * ExperimentsSchema and an AppContextHelper to PassportModule.providePushRegistrar, and it rejects
 * a null result. Unlike most factories here, get() does not go through the static
 * proxyProvideClientRequest. It repeats the same module call and null check inline. A change to
 * the module call therefore has to be made in both places. AccountFacadeFactory takes a Provider
 * of this ClientRequest type.
 */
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

public final class ClientRequestFactory implements Factory<ClientRequest> {
  public final PassportModule module;

  /**
   * Supplies the android.content.Context, which is resolved first in get().
   */
  public final Provider<Context> contextProvider;

  public final Provider<AccountsProvider> accountsProviderProvider;

  public final Provider<EventReporter> eventReporterProvider;

  /**
   * Supplies the ExperimentsSchema, the fourth argument to providePushRegistrar.
   */
  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public final Provider<AppContextHelper> appContextHelperProvider;

  /**
   * Only assigns the fields. None of the five providers is called until get().
   */
  public ClientRequestFactory(
      PassportModule module,
      Provider<Context> contextProvider,
      Provider<AccountsProvider> accountsProviderProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<AppContextHelper> appContextHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
    this.appContextHelperProvider = appContextHelperProvider;
  }

  @Override
  public ClientRequest get() {
    // Calls the module directly instead of delegating to proxyProvideClientRequest. The providers
    // are still evaluated left to right, Context first and AppContextHelper last. A null result
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePushRegistrar(
            contextProvider.get(),
            accountsProviderProvider.get(),
            eventReporterProvider.get(),
            experimentsSchemaProvider.get(),
            appContextHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor with all six arguments in the same order.
   */
  public static ClientRequestFactory create(
      PassportModule module,
      Provider<Context> contextProvider,
      Provider<AccountsProvider> accountsProviderProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<AppContextHelper> appContextHelperProvider) {
    return new ClientRequestFactory(
        module,
        contextProvider,
        accountsProviderProvider,
        eventReporterProvider,
        experimentsSchemaProvider,
        appContextHelperProvider);
  }

  /**
   * Static form of the same module call for callers with built values. Its argument order and null
   * check must match those inline in get().
   */
  public static ClientRequest proxyProvideClientRequest(
      PassportModule instance,
      Context context,
      AccountsProvider accountsProvider,
      EventReporter eventReporter,
      ExperimentsSchema experimentsSchema,
      AppContextHelper appContextHelper) {
    // The module returning null leads to a NullPointerException here rather than a null
    // ClientRequest.
    return Preconditions.checkNotNull(
        instance.providePushRegistrar(context, accountsProvider, eventReporter, experimentsSchema, appContextHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
