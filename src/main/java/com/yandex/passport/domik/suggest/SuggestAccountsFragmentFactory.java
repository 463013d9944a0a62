package com.yandex.passport.domik.suggest;

import java.util.concurrent.Callable;

/**
 * Stateless Callable that gives the base helper a fresh SuggestAccountsFragment, which newInstance
 * then fills with arguments.
 */
public final class SuggestAccountsFragmentFactory<V> implements Callable<SuggestAccountsFragment> {
    public static final SuggestAccountsFragmentFactory instance = new SuggestAccountsFragmentFactory<>();

    @Override
    public final SuggestAccountsFragment call() {
        return new SuggestAccountsFragment();
    }
}
