/*
 * Static factory that builds a new TotpViewModel from its four dependencies, passed in constructor
 * order. It keeps no state, so each call returns a fresh instance.
 */
package com.yandex.passport.domik.totp;

import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import dagger.internal.Factory;

public final class TotpViewModelFactory {
    public static TotpViewModel create(LoginController loginHelper, EventReporter loginErrorHandler, DomikRouter domikRouter, DomikStatefulReporter statefulReporter) {
        return new TotpViewModel(loginHelper, loginErrorHandler, domikRouter, statefulReporter);
    }
}
