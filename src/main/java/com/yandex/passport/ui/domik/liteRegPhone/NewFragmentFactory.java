package com.yandex.passport.ui.domik.liteRegPhone;

import java.util.concurrent.Callable;

/**
 * Shared factory with no state; each call builds a new LiteRegPhoneFragment for baseNewInstance.
 */
public final class NewFragmentFactory<V> implements Callable<LiteRegPhoneFragment> {
    public static final NewFragmentFactory<LiteRegPhoneFragment> FACTORY =
            new NewFragmentFactory<>();

    @Override
    public final LiteRegPhoneFragment call() {
        return new LiteRegPhoneFragment();
    }
}
