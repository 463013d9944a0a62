/*
 * Builds an AccountHasher by asking PassportModule for it with an AccountManagerHelper, an
 * EventReporter and a ClientStorage, then rejecting a null result. The constructor and create only
 * store the providers. get() reads all three providers and hands the values to the static
 * provideAccountHasher, so the work of the other two factories happens when this get() runs. Those
 * two are AccountManagerHelperFactory and ClientStorageFactory, which produce the first and third
 * dependency types.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.a.devicehash.AccountHasher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces an AccountHasher via the module's
 * provideChallengeResolver.
 */
public final class AccountHasherFactory implements Factory<AccountHasher> {
  /**
   * The module object whose provideChallengeResolver builds the hasher. It is used as-is on every
   * get().
   */
  public final PassportModule module;

  /**
   * Yields an AccountManagerHelper. AccountManagerHelperFactory is the factory shown that
   * produces that type.
   */
  public final Provider<AccountManagerHelper> accountManagerHelperProvider;

  /**
   * EventReporter is the one dependency this factory shares with AccountManagerHelperFactory,
   * which also takes it.
   */
  public final Provider<EventReporter> eventReporterProvider;

  /**
   * Yields ClientStorage, the type ClientStorageFactory produces.
   */
  public final Provider<ClientStorage> clientStorageProvider;

  /**
   * Stores the providers without calling them, so constructing this factory builds none of its
   * dependencies.
   */
  public AccountHasherFactory(PassportModule module,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ClientStorage> clientStorageProvider) {
    this.module = module;
    this.accountManagerHelperProvider = accountManagerHelperProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.clientStorageProvider = clientStorageProvider;
  }

  @Override
  public AccountHasher get() {
    // The arguments are evaluated left to right. The AccountManagerHelper is obtained first and
    // the ClientStorage last, and an exception from an earlier provider stops the later ones from
    // being called.
    return provideAccountHasher(module, accountManagerHelperProvider.get(), eventReporterProvider.get(), clientStorageProvider.get());
  }

  /**
   * A static entry point that only forwards to the constructor, with the parameters in the same
   * order.
   */
  public static AccountHasherFactory create(PassportModule module,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ClientStorage> clientStorageProvider) {
    return new AccountHasherFactory(module, accountManagerHelperProvider, eventReporterProvider, clientStorageProvider);
  }

  public static AccountHasher provideAccountHasher(PassportModule instance,
      AccountManagerHelper accountManagerHelper, EventReporter eventReporter, ClientStorage clientStorage) {
    // The module method is provideChallengeResolver, not one named after AccountHasher. That name
    // must stay in step with PassportModule.
    AccountHasher accountHasher = instance.provideChallengeResolver(accountManagerHelper, eventReporter, clientStorage);
    // Throws a NullPointerException with this message when the module returns null, so get() never
    // returns null.
    Preconditions.checkNotNull(accountHasher, "Cannot return null from a non-@Nullable @Provides method");
    return accountHasher;
  }
}
