/*
 * Callable that creates an empty PasswordCreationFragment; the base fragment factory calls it and
 * then attaches the registration track.
 */
package com.yandex.passport.ui.domik.registration2;

import java.util.concurrent.Callable;

public final class PasswordCreationFragmentFactory<V> implements Callable<PasswordCreationFragment> {
    public static final PasswordCreationFragmentFactory INSTANCE = new PasswordCreationFragmentFactory<>();

    @Override
    public final PasswordCreationFragment call() {
        return new PasswordCreationFragment();
    }
}
