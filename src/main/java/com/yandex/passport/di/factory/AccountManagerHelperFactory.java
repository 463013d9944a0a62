/*
 * Builds an AccountManagerHelper by passing an Android Context, Accounts, an EventReporter,
 * PreferencesHelper and a Clock to the PassportModule method of the same name. The constructor and
 * create keep only the providers. get() draws one value from each of them per call and routes the
 * values through the static provideAccountManagerHelper, which fails on a null result.
 * AccountHasherFactory takes a Provider of this same AccountManagerHelper type.
 */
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
 * Produces an AccountManagerHelper via provideAccountManagerHelper.
 */
public final class AccountManagerHelperFactory implements Factory<AccountManagerHelper> {
  public final PassportModule module;

  /**
   * Supplies the android.content.Context, which is the first value passed to the module.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Accounts> accountsProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Supplies the Clock, which is passed last to the module method.
   */
  public final Provider<Clock> clockProvider;

  /**
   * Only assigns fields. No provider is called here, so building the factory creates none of the
   * five dependencies.
   */
  public AccountManagerHelperFactory(PassportModule module, Provider<Context> contextProvider,
      Provider<Accounts> accountsProvider, Provider<EventReporter> eventReporterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsProvider = accountsProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccountManagerHelper get() {
    // The five providers are called in the order written, Context first and Clock last. An
    // exception from one of them skips the rest and the module call.
    return provideAccountManagerHelper(module, contextProvider.get(), accountsProvider.get(), eventReporterProvider.get(), preferencesHelperProvider.get(), clockProvider.get());
  }

  /**
   * A static shortcut that forwards to the constructor with the arguments unchanged.
   */
  public static AccountManagerHelperFactory create(PassportModule module,
      Provider<Context> contextProvider, Provider<Accounts> accountsProvider,
      Provider<EventReporter> eventReporterProvider, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Clock> clockProvider) {
    return new AccountManagerHelperFactory(module, contextProvider, accountsProvider, eventReporterProvider, preferencesHelperProvider, clockProvider);
  }

  /**
   * Calls the same-named method on the module, with the values in the order they arrive here.
   */
  public static AccountManagerHelper provideAccountManagerHelper(PassportModule instance,
      Context context, Accounts accounts, EventReporter eventReporter,
      PreferencesHelper preferencesHelper, Clock clock) {
    AccountManagerHelper accountManagerHelper = instance.provideAccountManagerHelper(context, accounts, eventReporter, preferencesHelper, clock);
    // A null result from the module leads to a NullPointerException with this message. The helper
    // is returned only when it is non-null.
    Preconditions.checkNotNull(accountManagerHelper, "Cannot return null from a non-@Nullable @Provides method");
    return accountManagerHelper;
  }
}
