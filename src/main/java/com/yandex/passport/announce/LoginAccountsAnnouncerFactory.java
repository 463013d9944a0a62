/*
 * Supplies LoginAccountsAnnouncer objects through Dagger's Factory interface. The three providers
 * are stored, and each get() asks every provider once, then passes the context, clock and event
 * reporter to newInstance, which calls the announcer's constructor.
 */
package com.yandex.passport.announce;

import android.content.Context;

import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.EventReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginAccountsAnnouncerFactory implements Factory<LoginAccountsAnnouncer> {
  public final Provider<Context> contextProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public LoginAccountsAnnouncerFactory(
      Provider<Context> contextProvider,
      Provider<Clock> clockProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public LoginAccountsAnnouncer get() {
    // The value from contextProvider becomes the announcer's applicationContext, so which Context
    // is used depends on what that provider yields.
    return newInstance(contextProvider.get(), clockProvider.get(), eventReporterProvider.get());
  }

  public static LoginAccountsAnnouncerFactory create(
      Provider<Context> contextProvider,
      Provider<Clock> clockProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new LoginAccountsAnnouncerFactory(contextProvider, clockProvider, eventReporterProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies; get() uses it
   * too.
   */
  public static LoginAccountsAnnouncer newInstance(
      Context applicationContext, Clock clock, EventReporter eventReporter) {
    return new LoginAccountsAnnouncer(applicationContext, clock, eventReporter);
  }
}
