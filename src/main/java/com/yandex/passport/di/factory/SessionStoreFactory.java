package com.yandex.passport.di.factory;

import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.internal.token.management.LoginService;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.analytics.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces AccountStorage through the module's provideRepository, from four resolved dependencies.
 */
public final class SessionStoreFactory implements Factory<AccountStorage> {
  public final PassportModule module;

  public final Provider<AccountManagerHelper> clientProvider;

  /**
   * Yields the AccountsChangeAnnouncer, despite the cache name.
   */
  public final Provider<AccountsChangeAnnouncer> accountsChangeCacheProvider;

  public final Provider<EventReporter> eventReporterProvider;

  /**
   * Yields a LoginService.
   */
  public final Provider<LoginService> synchroServiceProvider;

  public SessionStoreFactory(PassportModule module,
      Provider<AccountManagerHelper> clientProvider,
      Provider<AccountsChangeAnnouncer> accountsChangeCacheProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<LoginService> synchroServiceProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.accountsChangeCacheProvider = accountsChangeCacheProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.synchroServiceProvider = synchroServiceProvider;
  }

  @Override
  public AccountStorage get() {
    // Providers resolve in argument order, AccountManagerHelper first. A throw from any of them
    // prevents the module call.
    return provideSessionStore(module, clientProvider.get(), accountsChangeCacheProvider.get(), eventReporterProvider.get(), synchroServiceProvider.get());
  }

  public static SessionStoreFactory create(PassportModule module,
      Provider<AccountManagerHelper> clientProvider,
      Provider<AccountsChangeAnnouncer> accountsChangeCacheProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<LoginService> synchroServiceProvider) {
    return new SessionStoreFactory(module, clientProvider, accountsChangeCacheProvider, eventReporterProvider, synchroServiceProvider);
  }

  public static AccountStorage provideSessionStore(PassportModule instance,
      AccountManagerHelper client, AccountsChangeAnnouncer accountsChangeCache,
      EventReporter eventReporter, LoginService synchroService) {
    AccountStorage accountStorage = instance.provideRepository(client, accountsChangeCache, eventReporter, synchroService);
    // A null repository throws NullPointerException rather than being injected.
    Preconditions.checkNotNull(accountStorage, "Cannot return null from a non-@Nullable @Provides method");
    return accountStorage;
  }
}
