/*
 * Callback given to the social registration starter for when it produces a new track. It passes
 * that track to the flow router to show the next screen.
 */
package com.yandex.passport.impl.ui.domik.routing.start;

import androidx.annotation.NonNull;

import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SocialRegStartTrackHandler extends Lambda implements Function1 {
    public final DomikFlowViewModel router;

    @Override
    public Object invoke(Object track) {
        // The argument is cast to RegTrack, so any other type fails with ClassCastException.
        this.routeToTrack((RegTrack) track);
        return Unit.INSTANCE;
    }

    public final void routeToTrack(@NonNull RegTrack track) {
        this.router.showNextScreen(track);
    }

    public SocialRegStartTrackHandler(DomikFlowViewModel router) {
        super(1);
        this.router = router;
    }
}
