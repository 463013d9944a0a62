/*
 * A Dagger factory that builds an SsoAccountsSyncer from three providers. create only stores the
 * providers. Each get reads one value from every provider and hands them to newInstance, which
 * calls the constructor. Whether the resolver, announcer and helper are shared between syncers
 * depends on those providers.
 */
package com.yandex.passport.sso.accounts;

import com.yandex.passport.sso.accounts2.AccountsSyncer;
import com.yandex.passport.sso.accounts2.SsoAccountsSyncHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoAccountsSyncerFactory implements Factory<SsoAccountsSyncer> {
    public final Provider<SsoApplicationsResolver> ssoResolverProvider;
    public final Provider<AccountsSyncer> ssoAnnouncerProvider;
    public final Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;
    
    public SsoAccountsSyncerFactory(final Provider<SsoApplicationsResolver> ssoResolverProvider, final Provider<AccountsSyncer> ssoAnnouncerProvider, final Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
        this.ssoResolverProvider = ssoResolverProvider;
        this.ssoAnnouncerProvider = ssoAnnouncerProvider;
        this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
    }
    
    public static SsoAccountsSyncerFactory create(final Provider<SsoApplicationsResolver> ssoResolverProvider, final Provider<AccountsSyncer> ssoAnnouncerProvider, final Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
        return new SsoAccountsSyncerFactory(ssoResolverProvider, ssoAnnouncerProvider, ssoAccountsSyncHelperProvider);
    }
    
    /**
     * Argument order must match the constructor: resolver, announcer, helper. A null for any of
     * them throws from the constructor's not-null checks.
     */
    public static SsoAccountsSyncer newInstance(final SsoApplicationsResolver ssoResolver, final AccountsSyncer ssoAnnouncer, final SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        return new SsoAccountsSyncer(ssoResolver, ssoAnnouncer, ssoAccountsSyncHelper);
    }
    
    public SsoAccountsSyncer get() {
        // Each call builds a new SsoAccountsSyncer, so callers that need one shared instance must
        // rely on the scoping of the component that uses this factory.
        return newInstance(this.ssoResolverProvider.get(), this.ssoAnnouncerProvider.get(), this.ssoAccountsSyncHelperProvider.get());
    }
}
