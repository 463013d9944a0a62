/*
 * Supplies a SmartLockListener, or null, for the dependency graph. It resolves a PreferencesHelper
 * and the LoginProperties and passes both to DomikModule.createWebViewCrashFallback. The login
 * properties decide whether a listener is built at all.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.internal.ui.domik.webam.SmartLockListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewCrashFallbackFactory implements Factory<SmartLockListener> {
    public final DomikModule module;
    public final Provider<PreferencesHelper> preferencesHelperProvider;
    public final Provider<LoginProperties> loginPropertiesProvider;

    public WebViewCrashFallbackFactory(
            DomikModule module,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<LoginProperties> loginPropertiesProvider) {
        this.module = module;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.loginPropertiesProvider = loginPropertiesProvider;
    }

    public static WebViewCrashFallbackFactory create(
            DomikModule module,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<LoginProperties> loginPropertiesProvider) {
        return new WebViewCrashFallbackFactory(
                module,
                preferencesHelperProvider,
                loginPropertiesProvider);
    }

    @Override
    public SmartLockListener get() {
        // Unlike the other factories in this package, this one performs no null check. A null
        // result passes straight through when the web AM properties ask to ignore the fallback, so
        // anything injecting SmartLockListener from here must accept null. Both providers are
        // resolved on every call.
        return module.createWebViewCrashFallback(
                preferencesHelperProvider.get(),
                loginPropertiesProvider.get());
    }
}
