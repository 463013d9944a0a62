/*
 * Serves as the two-argument success callback of the registration helper built in
 * NeophonishLegalViewModel. invoke casts its arguments to a RegTrack and a DomikResult and then
 * runs onSuccess.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.NeoPhonishRegStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Reports a successful neo-phonish registration and hands the result to the router. */
public final class SuccessHandler extends Lambda implements Function2 {

    public final NeophonishLegalViewModel viewModel;
    public final DomikStatefulReporter statefulReporter;

    public SuccessHandler(NeophonishLegalViewModel neophonishLegalViewModel, DomikStatefulReporter domikStatefulReporter) {
        // super(2) sets the arity of this Kotlin lambda, matching the two-argument invoke below.
        super(2);
        this.viewModel = neophonishLegalViewModel;
        this.statefulReporter = domikStatefulReporter;
    }

    public final void onSuccess(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // The success event is reported before routing, so it is sent before the router acts on
        // the result.
        this.statefulReporter.onScreenSuccess(NeoPhonishRegStage.successNeoPhonishReg);
        // The router is reached through the static getRouter accessor. The track, the result and
        // the true flag are passed unchanged.
        NeophonishLegalViewModel.getRouter(this.viewModel).handleRegTrackResult(regTrack, domikResult, true);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Arguments of the wrong type fail here with ClassCastException. Returning Unit.INSTANCE
        // satisfies the Function2 contract.
        onSuccess((RegTrack) o, (DomikResult) o1);
        return Unit.INSTANCE;
    }
}
