package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.a.devicehash.AccountHasher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Despite the class name, this produces an AccountHasher, via the module's
 * provideChallengeResolver.
 */
public final class LoggerProviderFactory implements Factory<AccountHasher> {
  public final PassportModule module;

  /**
   * Yields an AccountManagerHelper, not a client. AccountManagerHelperFactory is the factory shown that
   * produces that type.
   */
  public final Provider<AccountManagerHelper> clientProvider;

  public final Provider<EventReporter> eventReporterProvider;

  /**
   * Yields ClientStorage, the type ClientStorageFactory produces, not experiments.
   */
  public final Provider<ClientStorage> experimentsProvider;

  public LoggerProviderFactory(PassportModule module,
      Provider<AccountManagerHelper> clientProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ClientStorage> experimentsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.experimentsProvider = experimentsProvider;
  }

  @Override
  public AccountHasher get() {
    return provideLogger(module, clientProvider.get(), eventReporterProvider.get(), experimentsProvider.get());
  }

  public static LoggerProviderFactory create(PassportModule module,
      Provider<AccountManagerHelper> clientProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ClientStorage> experimentsProvider) {
    return new LoggerProviderFactory(module, clientProvider, eventReporterProvider, experimentsProvider);
  }

  public static AccountHasher provideLogger(PassportModule instance,
      AccountManagerHelper client, EventReporter eventReporter, ClientStorage experiments) {
    AccountHasher accountHasher = instance.provideChallengeResolver(client, eventReporter, experiments);
    // A null hasher stops here with NullPointerException.
    Preconditions.checkNotNull(accountHasher, "Cannot return null from a non-@Nullable @Provides method");
    return accountHasher;
  }
}
