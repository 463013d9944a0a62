/*
 * Supplies an ExperimentsStorage by resolving a Context and a Clock and passing them to
 * PassportModule.provideAccountsFinder. Each get() queries both providers and the module anew. A
 * null result becomes a NullPointerException.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.account.Clock;
import com.yandex.passport.experiments.ExperimentsStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExperimentsStorageFactory implements Factory<ExperimentsStorage> {
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    /**
     * The Clock type here is the same type ClockFactory returns from the module's
     * provideEnvironment.
     */
    public final Provider<Clock> clockProvider;

    public ExperimentsStorageFactory(PassportModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
    }

    public static ExperimentsStorageFactory create(PassportModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
        return new ExperimentsStorageFactory(module, contextProvider, clockProvider);

    }

    public static ExperimentsStorage provideExperimentsStorage(PassportModule instance, Context context, Clock clock) {
        return Preconditions.checkNotNull(instance.provideAccountsFinder(context, clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ExperimentsStorage get() {
        // The Context is queried before the clock; if the Context provider throws, the clock is
        // never resolved.
        return provideExperimentsStorage(module, contextProvider.get(), clockProvider.get());
    }
}
