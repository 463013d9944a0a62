/*
 * A Dagger factory that builds a SmartLockListener from a provided PreferencesHelper. get() asks
 * the provider for a helper and creates a new listener each time. create and newInstance are the
 * static entry points that the dependency graph uses.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.database.PreferencesHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferenceRefCounterFactory implements Factory<SmartLockListener> {
    public final Provider<PreferencesHelper> preferencesHelperProvider;

    @Override
    public SmartLockListener get() {
        // A new instance still shares the listener class's static counters and one-time flag, so
        // it neither resets the in-progress count nor rereads the preference.
        return newInstance(this.preferencesHelperProvider.get());
    }

    public PreferenceRefCounterFactory(Provider<PreferencesHelper> preferencesHelperProvider) {
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static PreferenceRefCounterFactory create(Provider<PreferencesHelper> preferencesHelperProvider) {
        return new PreferenceRefCounterFactory(preferencesHelperProvider);
    }

    public static SmartLockListener newInstance(PreferencesHelper preferencesHelper) {
        return new SmartLockListener(preferencesHelper);
    }
}
