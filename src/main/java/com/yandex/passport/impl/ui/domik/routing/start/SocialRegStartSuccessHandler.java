/*
 * Success callback for the social registration starter. It reports registration success to the
 * event reporter, records the registration-success stage, and hands the router a result built from
 * the track's master account.
 */
package com.yandex.passport.impl.ui.domik.routing.start;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.analytics.PhoneSmsStage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SocialRegStartSuccessHandler extends Lambda implements Function1 {
    public final DomikRouter domikRouter;
    public final EventReporter eventReporter;
    public final DomikStatefulReporter statefulReporter;

    @Override
    public Object invoke(Object track) {
        // The argument is cast to RegTrack, so any other type fails with ClassCastException.
        this.onRegSuccess((RegTrack) track);
        return Unit.INSTANCE;
    }

    public final void onRegSuccess(@NonNull RegTrack track) {
        // Both reports are made before routing, so they happen even if the router then leaves this
        // flow.
        this.eventReporter.reportRegistrationSuccess();
        this.statefulReporter.onScreenSuccess(PhoneSmsStage.regSuccess);
        // The result carries the track's master account and PassportLoginAction.EMPTY. The
        // remaining arguments go to the generated default-argument helper.
        this.domikRouter.handleCurrentTrackResult(track, DomikResult.DomikResultFactory.createDomikResult$default(track.getMasterAccount(), null, PassportLoginAction.EMPTY, null, 8, null));
    }

    public SocialRegStartSuccessHandler(EventReporter eventReporter, DomikStatefulReporter statefulReporter, DomikRouter domikRouter) {
        super(1);
        this.eventReporter = eventReporter;
        this.statefulReporter = statefulReporter;
        this.domikRouter = domikRouter;
    }
}
