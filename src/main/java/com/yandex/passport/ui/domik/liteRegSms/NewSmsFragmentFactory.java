package com.yandex.passport.ui.domik.liteRegSms;

import java.util.concurrent.Callable;

/**
 * Shared factory with no state; each call builds a new LiteRegSmsFragment for baseNewInstance.
 */
public final class NewSmsFragmentFactory<V> implements Callable<LiteRegSmsFragment> {
    public static final NewSmsFragmentFactory<LiteRegSmsFragment> FACTORY =
            new NewSmsFragmentFactory<>();

    @Override
    public final LiteRegSmsFragment call() {
        return new LiteRegSmsFragment();
    }
}
