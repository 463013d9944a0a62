/*
 * Wraps PassportModule.provideSyncCoordinator as a Factory<SyncCoordinator>. get() resolves an
 * SsoApplicationsResolver and then an SsoAccountsSyncHelper and hands both, with the module, to
 * the static provideSyncCoordinator, which returns the module's result once it is known not to be
 * null.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.sso.accounts.SsoApplicationsResolver;
import com.yandex.passport.sso.accounts.SyncCoordinator;
import com.yandex.passport.sso.accounts2.SsoAccountsSyncHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.sso.accounts.SyncCoordinator"
 */
public final class SyncCoordinatorFactory implements Factory<SyncCoordinator> {
    /**
     * Produces a SyncCoordinator through PassportModule.provideSyncCoordinator from an
     * SsoApplicationsResolver and an SsoAccountsSyncHelper.
     */
    public final PassportModule module;

    /**
     * Supplies the SsoApplicationsResolver. ssoAccountsSyncHelperProvider below supplies the
     * SsoAccountsSyncHelper.
     */
    public final Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider;

    public final Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;

    /**
     * Stores the references without null checks; nothing is resolved until get().
     */
    public SyncCoordinatorFactory(PassportModule module, Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
        this.module = module;
        this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
        this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
    }

    public static SyncCoordinator provideSyncCoordinator(PassportModule module, SsoApplicationsResolver applicationsResolver, SsoAccountsSyncHelper accountsSyncHelper) {
        // Throws NullPointerException with this message when the module returns null; otherwise
        // the cast narrows the checked value to SyncCoordinator.
        return (SyncCoordinator) Preconditions.checkNotNull(module.provideSyncCoordinator(applicationsResolver,accountsSyncHelper),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncCoordinator get() {
        // Both providers are asked afresh on every call, resolver first. If the resolver's
        // provider throws, the sync helper is never requested and the module is not called.
        return provideSyncCoordinator(this.module,this.ssoApplicationsResolverProvider.get(),this.ssoAccountsSyncHelperProvider.get());
    }

    public static SyncCoordinatorFactory create(PassportModule module, Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider)  {
        // Forwards to the constructor unchanged.
        return new SyncCoordinatorFactory(module,ssoApplicationsResolverProvider,ssoAccountsSyncHelperProvider);
    }
}
