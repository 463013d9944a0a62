/*
 * One-argument callback for the neophonish AuthorizeAction. It casts the argument to a RegTrack
 * and passes it to the presenter's authenticate.
 */
package com.yandex.passport.ui.domik.neophonish;

import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NeophonishTrackHandler extends Lambda implements Function1 {
    public final NeophonishAuthSmsPresenter presenter;

    @Override
    public Object invoke(Object track) {
        this.handleTrack((RegTrack) track);
        return Unit.INSTANCE;
    }

    public final void handleTrack(RegTrack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Control returns to the presenter, which continues authentication with the RegTrack it is
        // given.
        this.presenter.authenticate(it);
    }

    public NeophonishTrackHandler(NeophonishAuthSmsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
