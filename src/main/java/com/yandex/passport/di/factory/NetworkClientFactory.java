package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.account.Clock;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.Accounts;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Despite the class name, this produces an AccountManagerHelper, via provideAccountManagerHelper.
 */
public final class NetworkClientFactory implements Factory<AccountManagerHelper> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  /**
   * Field names do not match types: configProvider yields Accounts, loggerProvider an
   * EventReporter, metricsProvider a PreferencesHelper and environmentProvider a Clock.
   */
  public final Provider<Accounts> configProvider;

  public final Provider<EventReporter> loggerProvider;

  public final Provider<PreferencesHelper> metricsProvider;

  public final Provider<Clock> environmentProvider;

  public NetworkClientFactory(PassportModule module, Provider<Context> contextProvider,
      Provider<Accounts> configProvider, Provider<EventReporter> loggerProvider,
      Provider<PreferencesHelper> metricsProvider,
      Provider<Clock> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.metricsProvider = metricsProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AccountManagerHelper get() {
    // All five providers resolve left to right before the module runs. No result is kept between
    // calls.
    return provideNetworkClient(module, contextProvider.get(), configProvider.get(), loggerProvider.get(), metricsProvider.get(), environmentProvider.get());
  }

  public static NetworkClientFactory create(PassportModule module,
      Provider<Context> contextProvider, Provider<Accounts> configProvider,
      Provider<EventReporter> loggerProvider, Provider<PreferencesHelper> metricsProvider,
      Provider<Clock> environmentProvider) {
    return new NetworkClientFactory(module, contextProvider, configProvider, loggerProvider, metricsProvider, environmentProvider);
  }

  public static AccountManagerHelper provideNetworkClient(PassportModule instance,
      Context context, Accounts accounts, EventReporter eventReporter,
      PreferencesHelper preferencesHelper, Clock clock) {
    AccountManagerHelper accountManagerHelper = instance.provideAccountManagerHelper(context, accounts, eventReporter, preferencesHelper, clock);
    // A null helper throws NullPointerException with this message.
    Preconditions.checkNotNull(accountManagerHelper, "Cannot return null from a non-@Nullable @Provides method");
    return accountManagerHelper;
  }
}
