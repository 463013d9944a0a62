/*
 * One-argument callback given to the phone controller. When it is invoked with a registration
 * track, it logs in with that track and its stored password through the view model's authorize
 * action.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.a.validation.AuthorizeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackLoginHandler extends Lambda implements Function1 {
    public final SuggestedAccountViewModel viewModel;

    public TrackLoginHandler(SuggestedAccountViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void loginWithTrack(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "it");
        AuthorizeAction loginSubmitter = SuggestedAccountViewModel.getLoginSubmitter(this.viewModel);
        String password = track.getPassword();
        // Throws NullPointerException when the track carries no password, so this path works only
        // for tracks whose password was set earlier.
        Intrinsics.checkNotNull(password);
        loginSubmitter.authorize(track, password);
    }

    @Override
    public Object invoke(Object o) {
        this.loginWithTrack((RegTrack) o);
        return Unit.INSTANCE;
    }
}
