package com.yandex.passport.a.u.i.smartlock;

public final class SmartLockViewModelFactory implements j.b.e<SmartLockViewModel> {

    /**
     * Takes no dependencies, and every call returns a new instance.
     */
    public static SmartLockViewModel provideInstance() {
        return new SmartLockViewModel();
    }
}
