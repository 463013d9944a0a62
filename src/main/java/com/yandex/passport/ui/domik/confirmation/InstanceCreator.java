package com.yandex.passport.ui.domik.confirmation;

import java.util.concurrent.Callable;

/**
 * Supplies a new PhonishConfirmationFragment on each call; INSTANCE holds no state.
 */
public final class InstanceCreator<V> implements Callable<PhonishConfirmationFragment> {

    public static final InstanceCreator INSTANCE = new InstanceCreator<>();

    @Override
    public PhonishConfirmationFragment call() {
        return new PhonishConfirmationFragment();
    }
}
