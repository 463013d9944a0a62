/*
 * Two-argument callback that PhonishConfirmationViewModel gives to RegisterPhoneViewModel. When
 * phonish authentication yields a result, it records success for the phonish-auth stage and hands
 * the track and result to DomikRouter to finish registration.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.analytics.UsernameStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhonishAuthResultHandler extends Lambda implements Function2 {
    public final DomikRouter domikRouter;
    public final PhonishConfirmationViewModel viewModel;

    public PhonishAuthResultHandler(PhonishConfirmationViewModel phonishConfirmationViewModel, DomikRouter domikRouter) {
        super(2);
        this.viewModel = phonishConfirmationViewModel;
        this.domikRouter = domikRouter;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object regTrack, Object domikResult) {
        // The untyped arguments are cast to RegTrack and DomikResult, and other types throw
        // ClassCastException.
        handleResult((RegTrack) regTrack, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public final void handleResult(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // Success is reported before finishRegistration is called.
        PhonishConfirmationViewModel.access$getStatefulReporter$p(this.viewModel).onScreenSuccess(UsernameStage.successPhonishAuth);
        this.domikRouter.finishRegistration(regTrack, domikResult);
    }
}
