/*
 * Dagger factory for ClientChooser, the type whose migrate compares stored and internal versions.
 * It holds four providers. get() resolves each one and delegates to newInstance, and create wraps
 * the providers without resolving them.
 */
package com.yandex.passport.accounts.util;

import android.content.Context;

import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.sso.accounts.SsoAccountsSyncer;
import com.yandex.passport.sso.accounts.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionMigratorFactory implements
  Factory<ClientChooser> {
    public final Provider<Context> contextProvider;
    public final Provider<PreferencesHelper> preferencesHelperProvider;
    public final Provider<SsoAccountsSyncer> ssoBootstrapHelperProvider;
    public final Provider<Synchronizer> ssoDisablerProvider;

    /**
     * Only stores the providers; none is resolved until get() runs.
     */
    public VersionMigratorFactory(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<SsoAccountsSyncer> ssoBootstrapHelperProvider, Provider<Synchronizer> ssoDisablerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.ssoBootstrapHelperProvider = ssoBootstrapHelperProvider;
        this.ssoDisablerProvider = ssoDisablerProvider;
    }

    @Override
    public ClientChooser get() {
        // Each call pulls fresh values in constructor order (context, preferences, sync helper,
        // sharing check) and returns a new ClientChooser, so nothing is shared between calls here.
        return newInstance(this.contextProvider.get(), this.preferencesHelperProvider.get(), this.ssoBootstrapHelperProvider.get(), this.ssoDisablerProvider.get());
    }

    public static VersionMigratorFactory create(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<SsoAccountsSyncer> ssoBootstrapHelperProvider, Provider<Synchronizer> ssoDisablerProvider) {
        // Resolves nothing; it only builds the factory around the given providers.
        return new VersionMigratorFactory(contextProvider, preferencesHelperProvider, ssoBootstrapHelperProvider, ssoDisablerProvider);
    }

    public static ClientChooser newInstance(Context context, PreferencesHelper preferencesHelper, SsoAccountsSyncer ssoBootstrapHelper, Synchronizer ssoDisabler) {
        // The arguments map one to one onto the ClientChooser constructor, which rejects any null.
        return new ClientChooser(context, preferencesHelper, ssoBootstrapHelper, ssoDisabler);
    }
}
