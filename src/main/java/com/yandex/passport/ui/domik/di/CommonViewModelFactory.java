/*
 * Supplies the CommonViewModel stored in a DomikModule through Dagger's Factory interface. Both
 * get() and the static provideCommonViewModel read the module's field. A null value raises a
 * NullPointerException carrying the standard message instead of reaching dependents.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.flow.CommonViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewModelFactory implements Factory<CommonViewModel> {
    public final DomikModule module;

    public CommonViewModelFactory(DomikModule module) {
        this.module = module;
    }

    public static CommonViewModelFactory create(DomikModule module) {
        return new CommonViewModelFactory(module);
    }

    public static CommonViewModel provideCommonViewModel(DomikModule instance) {
        return Preconditions.checkNotNull(instance.getCommonViewModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommonViewModel get() {
        // Builds nothing; each call returns whatever instance the module currently holds.
        return provideCommonViewModel(module);
    }
}
