/*
 * Success callback for neo-phonish registration, passed by TurboAuthViewModel to its
 * RegisterNeoPhoneViewModel controller. It follows the same path as the phonish auth success
 * handler but logs the registration success stage. It reports through the view model's stateful
 * reporter, then hands the track and result to the DomikRouter held in this object.
 */
package com.yandex.passport.ui.domik.turboauth;

import com.yandex.passport.analytics.NeoPhonishRegStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhonishRegSuccessHandler extends Lambda implements Function2 {
    public final TurboAuthViewModel viewModel;
    public final DomikRouter domikRouter;

    public final void onPhonishRegSuccess(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        TurboAuthViewModel.getStatefulReporter(this.viewModel).onScreenSuccess(NeoPhonishRegStage.successNeoPhonishReg);
        // mask 4: the flag argument takes its default value
        this.domikRouter.proceedWithRegTrackResult(regTrack, domikResult);
    }

    @Override
    public Object invoke(Object regTrack, Object domikResult) {
        // Both arguments are cast without checks, so an argument of the wrong type fails with
        // ClassCastException before the null checks run.
        onPhonishRegSuccess((RegTrack) regTrack, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public PhonishRegSuccessHandler(TurboAuthViewModel viewModel, DomikRouter domikRouter) {
        super(2);
        this.viewModel = viewModel;
        this.domikRouter = domikRouter;
    }
}
