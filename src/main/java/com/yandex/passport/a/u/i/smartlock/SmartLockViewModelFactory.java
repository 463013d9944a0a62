/*
 * A Dagger Factory for SmartLockViewModel. Each get() builds a new instance with no caching and no
 * dependencies.
 */
package com.yandex.passport.a.u.i.smartlock;

import dagger.internal.Factory;

public final class SmartLockViewModelFactory implements Factory<SmartLockViewModel> {

    /**
     * Static so the instance can also be built without a factory object.
     */
    public static SmartLockViewModel provideInstance() {
        return new SmartLockViewModel();
    }

    @Override
    public SmartLockViewModel get() {
        return provideInstance();
    }
}
