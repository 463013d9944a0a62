/*
 * Lambda holding an AuthViewModel. Given a RegTrack, it posts the portal route through the view
 * model's regRouter.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackSelectedHandler extends Lambda implements Function1 {
    public final AuthViewModel viewModel;

    public TrackSelectedHandler(AuthViewModel authViewModel) {
        super(1);
        this.viewModel = authViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onTrackSelected((RegTrack) obj);
        return Unit.INSTANCE;
    }

    public final void onTrackSelected(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "track");
        // Passes false as the second argument; the track is forwarded as given after its null
        // check.
        this.viewModel.regRouter.postPortalRoute(regTrack, false);
    }
}
