/*
 * Builds the AccountStorage for Dagger by passing an account-manager helper, an accounts-change
 * announcer, an event reporter and a login service to PassportModule.provideRepository. Each get
 * call pulls one value from every provider and delegates to the static provideAccountStorage,
 * which callers holding ready-made dependencies can also call directly. The factory keeps no built
 * instance between calls.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.internal.token.management.LoginService;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.analytics.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountStorageFactory implements Factory<AccountStorage> {
  /**
   * Module whose provideRepository does the actual construction; every get call on this factory
   * uses this same instance.
   */
  public final PassportModule module;

  public final Provider<AccountManagerHelper> accountManagerHelperProvider;

  /**
   * Yields the AccountsChangeAnnouncer.
   */
  public final Provider<AccountsChangeAnnouncer> accountsChangeAnnouncerProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<LoginService> loginServiceProvider;

  public AccountStorageFactory(PassportModule module,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<AccountsChangeAnnouncer> accountsChangeAnnouncerProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<LoginService> loginServiceProvider) {
    this.module = module;
    this.accountManagerHelperProvider = accountManagerHelperProvider;
    this.accountsChangeAnnouncerProvider = accountsChangeAnnouncerProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public AccountStorage get() {
    // Java evaluates arguments left to right, so the helper provider is resolved first and the
    // login service provider last; nothing is cached here, so any scoping must come from the
    // providers or the component.
    return provideAccountStorage(module, accountManagerHelperProvider.get(), accountsChangeAnnouncerProvider.get(), eventReporterProvider.get(), loginServiceProvider.get());
  }

  public static AccountStorageFactory create(PassportModule module,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<AccountsChangeAnnouncer> accountsChangeAnnouncerProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<LoginService> loginServiceProvider) {
    // Only wraps the constructor: the providers are stored, not called, so no dependency is built
    // until get runs.
    return new AccountStorageFactory(module, accountManagerHelperProvider, accountsChangeAnnouncerProvider, eventReporterProvider, loginServiceProvider);
  }

  public static AccountStorage provideAccountStorage(PassportModule instance,
      AccountManagerHelper accountManagerHelper, AccountsChangeAnnouncer accountsChangeAnnouncer,
      EventReporter eventReporter, LoginService loginService) {
    AccountStorage accountStorage = instance.provideRepository(accountManagerHelper, accountsChangeAnnouncer, eventReporter, loginService);
    // If provideRepository returns null, checkNotNull throws NullPointerException with this
    // message, so the injection site never receives null.
    Preconditions.checkNotNull(accountStorage, "Cannot return null from a non-@Nullable @Provides method");
    return accountStorage;
  }
}
