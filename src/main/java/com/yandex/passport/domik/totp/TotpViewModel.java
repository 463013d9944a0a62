/*
 * Holds the TOTP login action used by the TOTP screen. The constructor builds a listener that
 * points back at this view model, gives it and the error mapper to a new login action, and
 * registers that action through addCanceller.
 */
package com.yandex.passport.domik.totp;

import androidx.annotation.NonNull;

import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.TotpLoginAction;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class TotpViewModel extends BaseDomikViewModel {

    @NonNull
    public final TotpLoginAction loginProcessor;

    public TotpViewModel(@NonNull LoginController loginHelper,
                         @NonNull EventReporter loginErrorHandler,
                         @NonNull DomikRouter domikRouter,
                         @NonNull DomikStatefulReporter statefulReporter) {
        // The listener receives this before construction ends but touches the view model only in
        // onError, when a login has failed.
        TotpAuthListener listener = new TotpAuthListener(this, statefulReporter,
                domikRouter, loginErrorHandler);
        // The field stores whatever addCanceller returns for the new action.
        loginProcessor = addCanceller(new TotpLoginAction(loginHelper, errorMapper, listener));
    }

}
