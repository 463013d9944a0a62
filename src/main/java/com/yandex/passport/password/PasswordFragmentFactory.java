/*
 * Callable that creates a new PasswordFragment with no arguments on each call. newInstance passes
 * the shared instance to the base factory, which configures the result.
 */
package com.yandex.passport.password;

import java.util.concurrent.Callable;

public final class PasswordFragmentFactory<V> implements Callable<PasswordFragment> {
    public static final PasswordFragmentFactory INSTANCE = new PasswordFragmentFactory<>();

    @Override // java.util.concurrent.Callable
    public final PasswordFragment call() {
        return new PasswordFragment();
    }
}
