/*
 * Dagger factory for AccountsSyncer. The context, resolver, synchronizer, event reporter and SSO
 * helper are resolved when get runs. The sync helper is passed as a Lazy, so it is created only
 * when the syncer first asks for it.
 */
package com.yandex.passport.sso.accounts2;

import android.content.Context;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.sso.accounts.SsoApplicationsResolver;
import com.yandex.passport.sso.accounts.SsoHelper;
import com.yandex.passport.sso.accounts.Synchronizer;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsSyncerFactory implements Factory<AccountsSyncer> {
  public final Provider<Context> contextProvider;

  public final Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider;

  public final Provider<Synchronizer> availabilityProvider;

  public final Provider<EventReporter> backendProvider;

  public final Provider<SsoHelper> ssoHelperProvider;

  /**
   * Kept as a provider rather than resolved in get, which wraps it in DoubleCheck.lazy instead.
   */
  public final Provider<SsoAccountsSyncHelper> syncHelperProvider;

  public AccountsSyncerFactory(Provider<Context> contextProvider,
      Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider,
      Provider<Synchronizer> availabilityProvider, Provider<EventReporter> backendProvider,
      Provider<SsoHelper> ssoHelperProvider, Provider<SsoAccountsSyncHelper> syncHelperProvider) {
    this.contextProvider = contextProvider;
    this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
    this.availabilityProvider = availabilityProvider;
    this.backendProvider = backendProvider;
    this.ssoHelperProvider = ssoHelperProvider;
    this.syncHelperProvider = syncHelperProvider;
  }

  @Override
  public AccountsSyncer get() {
    // DoubleCheck.lazy creates the sync helper on the Lazy's first get and returns that same
    // instance afterwards, using thread-safe double-checked locking. Each call here makes a new
    // Lazy, so two syncers share one helper only if the binding itself is scoped.
    return newInstance(contextProvider.get(), ssoApplicationsResolverProvider.get(), availabilityProvider.get(), backendProvider.get(), ssoHelperProvider.get(), DoubleCheck.lazy(syncHelperProvider));
  }

  public static AccountsSyncerFactory create(Provider<Context> contextProvider,
      Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider,
      Provider<Synchronizer> availabilityProvider, Provider<EventReporter> backendProvider,
      Provider<SsoHelper> ssoHelperProvider, Provider<SsoAccountsSyncHelper> syncHelperProvider) {
    return new AccountsSyncerFactory(contextProvider, ssoApplicationsResolverProvider, availabilityProvider, backendProvider, ssoHelperProvider, syncHelperProvider);
  }

  public static AccountsSyncer newInstance(Context context,
      SsoApplicationsResolver ssoApplicationsResolver, Synchronizer availability,
      EventReporter backend, SsoHelper ssoHelper, Lazy<SsoAccountsSyncHelper> syncHelper) {
    // Takes the Lazy directly, so callers can supply their own deferred helper.
    return new AccountsSyncer(context, ssoApplicationsResolver, availability, backend, ssoHelper, syncHelper);
  }
}
