/*
 * Dagger factory for SsoAccountsSyncHelper. It holds seven providers, one per constructor
 * dependency, and on each get it resolves all seven and passes them by position to the helper's
 * constructor. The static methods create and newInstance build the factory and build a helper from
 * values already in hand.
 */
package com.yandex.passport.sso.accounts2;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.update.AccountAdder;
import com.yandex.passport.accounts.update.AccountRemover;
import com.yandex.passport.accounts.update.Database;
import com.yandex.passport.accounts.util.AccountLastActionHelper;
import com.yandex.passport.sso.accounts.SsoHelper;
import com.yandex.passport.sso.accounts.Synchronizer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SsoAccountsSyncHelper_Factory implements Factory<SsoAccountsSyncHelper> {
  /**
   * Each provider is queried only inside get, never at construction, so the dependency graph need
   * not be ready when the factory is made.
   */
  public final Provider<AccountAdder> accountsRepositoryProvider;

  public final Provider<AccountRemover> accountsStorageProvider;

  public final Provider<Database> settingsProvider;

  public final Provider<AccountLastActionHelper> eventReporterProvider;

  public final Provider<SsoHelper> ssoHelperProvider;

  public final Provider<Synchronizer> availabilityCheckerProvider;

  public final Provider<EventReporter> accountsBackendProvider;

  public SsoAccountsSyncHelper_Factory(Provider<AccountAdder> accountsRepositoryProvider,
      Provider<AccountRemover> accountsStorageProvider,
      Provider<Database> settingsProvider,
      Provider<AccountLastActionHelper> eventReporterProvider,
      Provider<SsoHelper> ssoHelperProvider,
      Provider<Synchronizer> availabilityCheckerProvider,
      Provider<EventReporter> accountsBackendProvider) {
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.accountsStorageProvider = accountsStorageProvider;
    this.settingsProvider = settingsProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.ssoHelperProvider = ssoHelperProvider;
    this.availabilityCheckerProvider = availabilityCheckerProvider;
    this.accountsBackendProvider = accountsBackendProvider;
  }

  @Override
  public SsoAccountsSyncHelper get() {
    // Arguments go in constructor order: adder, remover, database, last-action helper, SSO helper,
    // synchronizer, event reporter. A new helper is built on every call, so any sharing of one
    // instance has to come from scoping the binding.
    return newInstance(accountsRepositoryProvider.get(), accountsStorageProvider.get(), settingsProvider.get(), eventReporterProvider.get(), ssoHelperProvider.get(), availabilityCheckerProvider.get(), accountsBackendProvider.get());
  }

  public static SsoAccountsSyncHelper_Factory create(Provider<AccountAdder> accountsRepositoryProvider,
      Provider<AccountRemover> accountsStorageProvider,
      Provider<Database> settingsProvider,
      Provider<AccountLastActionHelper> eventReporterProvider,
      Provider<SsoHelper> ssoHelperProvider,
      Provider<Synchronizer> availabilityCheckerProvider,
      Provider<EventReporter> accountsBackendProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new SsoAccountsSyncHelper_Factory(accountsRepositoryProvider, accountsStorageProvider, settingsProvider, eventReporterProvider, ssoHelperProvider, availabilityCheckerProvider, accountsBackendProvider);
  }

  public static SsoAccountsSyncHelper newInstance(AccountAdder accountsRepository,
      AccountRemover accountsStorage, Database settings, AccountLastActionHelper eventReporter,
      SsoHelper ssoHelper, Synchronizer availabilityChecker, EventReporter accountsBackend) {
    // Constructs the helper directly, skipping the providers, with the same argument order as get.
    return new SsoAccountsSyncHelper(accountsRepository, accountsStorage, settings, eventReporter, ssoHelper, availabilityChecker, accountsBackend);
  }
}
