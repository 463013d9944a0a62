/*
 * Builds AccountsChangeAnnouncer objects through Dagger's Factory interface. The six providers
 * given to create or the constructor are kept. Each get() call asks every provider for one value
 * and hands the values to newInstance, which calls the announcer's constructor with the arguments
 * in the same order. newInstance can also be called directly when all dependencies are already at
 * hand.
 */
package com.yandex.passport.announce;

import com.yandex.passport.accounts.update.AccountsUpdaterRoute;
import com.yandex.passport.accounts.util.AccountLastActionHelper;
import com.yandex.passport.push.Client;
import com.yandex.passport.sso.accounts2.AccountsSyncer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsChangeAnnouncerFactory implements Factory<AccountsChangeAnnouncer> {
  /**
   * Providers are stored rather than their values, so every dependency is resolved at each get()
   * call and not when the factory is built.
   */
  public final Provider<LoginAccountsAnnouncer> announcingHelperProvider;

  public final Provider<AccountsUpdaterRoute> accountsBackuperProvider;

  public final Provider<Client> gcmSubscriberSchedulerProvider;

  public final Provider<Preferences> selfAnnouncerProvider;

  public final Provider<AccountsSyncer> ssoAnnouncerProvider;

  public final Provider<AccountLastActionHelper> accountLastActionHelperProvider;

  /**
   * Stores the providers as given; none of them is called here.
   */
  public AccountsChangeAnnouncerFactory(
      Provider<LoginAccountsAnnouncer> announcingHelperProvider,
      Provider<AccountsUpdaterRoute> accountsBackuperProvider,
      Provider<Client> gcmSubscriberSchedulerProvider,
      Provider<Preferences> selfAnnouncerProvider,
      Provider<AccountsSyncer> ssoAnnouncerProvider,
      Provider<AccountLastActionHelper> accountLastActionHelperProvider) {
    this.announcingHelperProvider = announcingHelperProvider;
    this.accountsBackuperProvider = accountsBackuperProvider;
    this.gcmSubscriberSchedulerProvider = gcmSubscriberSchedulerProvider;
    this.selfAnnouncerProvider = selfAnnouncerProvider;
    this.ssoAnnouncerProvider = ssoAnnouncerProvider;
    this.accountLastActionHelperProvider = accountLastActionHelperProvider;
  }

  @Override
  public AccountsChangeAnnouncer get() {
    // Each provider is asked once per call, in the order of newInstance's parameters. All six
    // parameter types differ, so swapping two arguments would not compile.
    return newInstance(
        announcingHelperProvider.get(),
        accountsBackuperProvider.get(),
        gcmSubscriberSchedulerProvider.get(),
        selfAnnouncerProvider.get(),
        ssoAnnouncerProvider.get(),
        accountLastActionHelperProvider.get());
  }

  /**
   * Gives the same result as the public constructor, with the providers in the same order.
   */
  public static AccountsChangeAnnouncerFactory create(
      Provider<LoginAccountsAnnouncer> announcingHelperProvider,
      Provider<AccountsUpdaterRoute> accountsBackuperProvider,
      Provider<Client> gcmSubscriberSchedulerProvider,
      Provider<Preferences> selfAnnouncerProvider,
      Provider<AccountsSyncer> ssoAnnouncerProvider,
      Provider<AccountLastActionHelper> accountLastActionHelperProvider) {
    return new AccountsChangeAnnouncerFactory(
        announcingHelperProvider,
        accountsBackuperProvider,
        gcmSubscriberSchedulerProvider,
        selfAnnouncerProvider,
        ssoAnnouncerProvider,
        accountLastActionHelperProvider);
  }

  /**
   * Builds an announcer without providers, for callers that already hold the six dependencies.
   * get() also goes through here, so both paths construct the announcer the same way.
   */
  public static AccountsChangeAnnouncer newInstance(
      LoginAccountsAnnouncer announcingHelper,
      AccountsUpdaterRoute accountsBackuper,
      Client gcmSubscriberScheduler,
      Preferences selfAnnouncer,
      AccountsSyncer ssoAnnouncer,
      AccountLastActionHelper accountLastActionHelper) {
    return new AccountsChangeAnnouncer(
        announcingHelper,
        accountsBackuper,
        gcmSubscriberScheduler,
        selfAnnouncer,
        ssoAnnouncer,
        accountLastActionHelper);
  }
}
