/*
 * Static factory that builds a RegistrationViewModel from its four dependencies, returning a new
 * instance on each call.
 */
package com.yandex.passport.ui.domik.registration2;

import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import dagger.internal.Factory;

public final class RegistrationViewModelFactory {

    /**
     * Arguments go to the constructor in the same order, with no caching.
     */
    public static RegistrationViewModel create(LoginController loginController, EnvironmentUrlProviders environmentUrlProviders, DomikRouter domikRouter, DomikStatefulReporter domikStatefulReporter) {
        return new RegistrationViewModel(loginController, environmentUrlProviders, domikRouter, domikStatefulReporter);
    }
}
