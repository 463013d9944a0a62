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
public final class UiCoordinatorFactory implements Factory<SyncCoordinator> {
    /**
     * Produces a SyncCoordinator through PassportModule.provideSyncCoordinator from an
     * SsoApplicationsResolver and an SsoAccountsSyncHelper.
     */
    public final PassportModule module;

    /**
     * Supplies the SsoApplicationsResolver. tokenProvider below supplies the
     * SsoAccountsSyncHelper.
     */
    public final Provider<SsoApplicationsResolver> sessionProvider;

    public final Provider<SsoAccountsSyncHelper> tokenProvider;

    public UiCoordinatorFactory(PassportModule module, Provider<SsoApplicationsResolver> sessionProvider, Provider<SsoAccountsSyncHelper> tokenProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
    }

    public static SyncCoordinator provideUiCoordinator(PassportModule module, SsoApplicationsResolver applicationsResolver, SsoAccountsSyncHelper accountsSyncHelper) {
        // A null result from the module throws NullPointerException instead of being injected.
        return (SyncCoordinator) Preconditions.checkNotNull(module.provideSyncCoordinator(applicationsResolver,accountsSyncHelper),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncCoordinator get() {
        // The resolver is fetched first, then the sync helper, both fresh from their providers on
        // every call.
        return provideUiCoordinator(this.module,this.sessionProvider.get(),this.tokenProvider.get());
    }

    public static UiCoordinatorFactory create(PassportModule module, Provider<SsoApplicationsResolver> sessionProvider, Provider<SsoAccountsSyncHelper> tokenProvider)  {
        return new UiCoordinatorFactory(module,sessionProvider,tokenProvider);
    }
}
