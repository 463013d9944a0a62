/*
 * Two-argument callback for the neophonish AuthorizeAction's success path. It records the
 * successful neophonish auth stage, then hands the RegTrack and DomikResult to the router's
 * handleRegTrackResult with the flag set to true. It keeps its own references to the reporter and
 * router, so it does not depend on the presenter that created it.
 */
package com.yandex.passport.ui.domik.neophonish;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.NeoPhonishAuthStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NeophonishSuccessHandler extends Lambda implements Function2 {
    public final DomikStatefulReporter statefulReporter;
    public final DomikRouter domikRouter;

    @Override
    public Object invoke(Object regTrack, Object domikResult) {
        // The first argument must be a RegTrack and the second a DomikResult, or the casts throw.
        this.handleSuccess((RegTrack) regTrack, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // The stage is reported before routing, so the event is logged even if routing then leaves
        // the screen.
        this.statefulReporter.onScreenSuccess(NeoPhonishAuthStage.successNeoPhonishAuth);
        this.domikRouter.handleRegTrackResult(regTrack, domikResult, true);
    }

    public NeophonishSuccessHandler(DomikStatefulReporter statefulReporter, DomikRouter domikRouter) {
        super(2);
        this.statefulReporter = statefulReporter;
        this.domikRouter = domikRouter;
    }
}
