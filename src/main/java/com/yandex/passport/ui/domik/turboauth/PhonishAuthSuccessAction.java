/*
 * Success callback for phonish authorization in turbo auth, built by TurboAuthViewModel and handed
 * to its AuthorizeAction controller. On success it records the neo-phonish auth success stage
 * through the view model's stateful reporter. It then forwards the track and result to the
 * DomikRouter, which decides what comes next. The router is held directly, while the reporter is
 * fetched from the view model on each call.
 */
package com.yandex.passport.ui.domik.turboauth;

import com.yandex.passport.analytics.PhonishAuthStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhonishAuthSuccessAction extends Lambda implements Function2 {
    public final TurboAuthViewModel viewModel;

    public final DomikRouter domikRouter;

    public final void onPhonishAuthSuccess(RegTrack track, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(domikResult, "result");
        TurboAuthViewModel.getStatefulReporter(this.viewModel).onScreenSuccess(PhonishAuthStage.successNeoPhonishAuth);
        this.domikRouter.proceedWithRegTrackResult(track, domikResult);
    }

    @Override
    public Object invoke(Object track, Object domikResult) {
        onPhonishAuthSuccess((RegTrack) track, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public PhonishAuthSuccessAction(TurboAuthViewModel viewModel, DomikRouter domikRouter) {
        super(2);
        this.viewModel = viewModel;
        this.domikRouter = domikRouter;
    }
}
