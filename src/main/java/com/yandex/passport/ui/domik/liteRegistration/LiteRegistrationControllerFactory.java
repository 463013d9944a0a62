/*
 * Dagger Factory for LiteRegistrationController whose static create passes its five dependencies
 * straight to the constructor, in the same order.
 */
package com.yandex.passport.ui.domik.liteRegistration;

import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.RegistrationRouter;

import dagger.internal.Factory;

public final class LiteRegistrationControllerFactory implements Factory<LiteRegistrationController> {

    /**
     * Builds a new controller on each call with nothing cached, so two calls give two controllers,
     * each with its own RegistrationHandler.
     */
    public static LiteRegistrationController create(LoginController loginController, EnvironmentUrlProviders urls, RegistrationRouter router, ExperimentsSchema experimentsSchema, DomikStatefulReporter reporter) {
        return new LiteRegistrationController(loginController, urls, router, experimentsSchema, reporter);
    }

    @Override
    public LiteRegistrationController get() {
        return create((LoginController) null, null, null, null, null);
    }
}
