/*
 * Runs the registration request for the legal screen. registerNeoPhonish forwards the track to a
 * RegisterNeoPhoneViewModel. That helper's success callback, a SuccessHandler, reports the success
 * and passes the result to the router. The router is kept in a field that SuccessHandler reads
 * through getRouter.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.RegisterNeoPhoneViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NeophonishLegalViewModel extends BaseDomikViewModel {

    public final DomikRouter router;
    public final RegisterNeoPhoneViewModel registerNeoPhone;

    public NeophonishLegalViewModel(DomikRouter domikRouter, LoginController loginController, DomikStatefulReporter domikStatefulReporter) {
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(loginController, "loginHelper");
        Intrinsics.checkNotNullParameter(domikStatefulReporter, "statefulReporter");
        this.router = domikRouter;
        // errorMapper is an inherited field, read after the implicit super constructor has run. It
        // must be non-null, since it is handed to the registration helper.
        DomikErrors domikErrors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(domikErrors, "errors");
        RegisterNeoPhoneViewModel registerNeoPhoneViewModel = new RegisterNeoPhoneViewModel(loginController, domikErrors, new SuccessHandler(this, domikStatefulReporter));
        // The helper is registered with the base view model through addInteraction before being
        // stored in its field.
        addInteraction(registerNeoPhoneViewModel);
        this.registerNeoPhone = registerNeoPhoneViewModel;
    }

    public static final DomikRouter getRouter(NeophonishLegalViewModel viewModel) {
        return viewModel.router;
    }

    public final void registerNeoPhonish(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "currentTrack");
        // The caller passes a track with its mailing choice already applied; this method only
        // forwards it.
        this.registerNeoPhone.registerNeoPhone(regTrack);
    }
}
