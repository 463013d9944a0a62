/*
 * Supplies a StatusTracker built from EnvironmentUrlProviders. It pulls the provider's value on
 * each get and passes it to the module, with a null check on the result.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.webcase.StatusTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.webcase.StatusTracker"
 */
public final class StatusTrackerFactory implements Factory<StatusTracker> {
    /**
     * Produces a StatusTracker through PassportModule.provideStatusTracker.
     */
    public final PassportModule module;

    public final Provider<EnvironmentUrlProviders> urlProvidersProvider;

    public StatusTrackerFactory(PassportModule module, Provider<EnvironmentUrlProviders> urlProvidersProvider) {
        this.module = module;
        this.urlProvidersProvider = urlProvidersProvider;
    }

    public static StatusTracker provideStatusTracker(PassportModule module, EnvironmentUrlProviders environmentUrlProviders) {
        // checkNotNull throws NullPointerException with this message if provideStatusTracker
        // returns null; a non-null tracker is returned as is.
        return (StatusTracker) Preconditions.checkNotNull(module.provideStatusTracker(environmentUrlProviders),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StatusTracker get() {
        // Nothing is cached in the factory, so every call asks the URL providers again.
        return provideStatusTracker(this.module,this.urlProvidersProvider.get());
    }
}
