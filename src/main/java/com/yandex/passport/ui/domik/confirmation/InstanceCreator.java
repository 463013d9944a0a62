package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import java.util.concurrent.Callable;

/**
 * Supplies a new RegistrationResultFragment on each call; INSTANCE holds no state.
 */
public final class InstanceCreator<V> implements Callable<RegistrationResultFragment> {

    public static final InstanceCreator INSTANCE = new InstanceCreator<>();

    @Override
    public RegistrationResultFragment call() {
        return new RegistrationResultFragment();
    }
}
