/*
 * Supplies ExperimentsOverrides by passing a resolved Context to PassportModule.provideLocalStore
 * on each get() call. The Context provider is stored at construction and queried only in get(). A
 * null result from the module is rejected with a NullPointerException.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.experiments.ExperimentsOverrides;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExperimentsOverridesFactory implements Factory<ExperimentsOverrides> {
    public final PassportModule module;
    public final Provider<Context> contextProvider;

    public ExperimentsOverridesFactory(PassportModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ExperimentsOverridesFactory create(PassportModule module, Provider<Context> contextProvider) {
        return new ExperimentsOverridesFactory(module, contextProvider);

    }

    /**
     * Can be called directly with a Context that is already at hand, skipping the provider.
     */
    public static ExperimentsOverrides provideExperimentsOverrides(PassportModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideLocalStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ExperimentsOverrides get() {
        return provideExperimentsOverrides(module, contextProvider.get());
    }
}
