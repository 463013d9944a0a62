/*
 * Supplies the FrozenExperiments passed to DomikModule's constructor as a Dagger Factory. Both
 * get() and the static provideFrozenExperiments read the module's field and reject null with a
 * NullPointerException.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.experiments.FrozenExperiments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrozenExperimentsFactory implements Factory<FrozenExperiments> {
    public final DomikModule module;

    public FrozenExperimentsFactory(DomikModule module) {
        this.module = module;
    }

    public static FrozenExperimentsFactory create(DomikModule module) {
        return new FrozenExperimentsFactory(module);
    }

    public static FrozenExperiments provideFrozenExperiments(DomikModule instance) {
        return Preconditions.checkNotNull(instance.getFrozenExperiments(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FrozenExperiments get() {
        // Returns the module's stored object on each call; nothing new is created.
        return provideFrozenExperiments(module);
    }
}
