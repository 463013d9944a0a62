/*
 * Skips the password step by sending the owning fragment's current track, unchanged and without a
 * password, to LiteRegViewModel.submitTrack, which starts lite registration with it.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SkipAction extends Lambda implements Function0 {
    public final ChoosePasswordFragment owner;

    public SkipAction(ChoosePasswordFragment choosePasswordFragment) {
        super(0);
        this.owner = choosePasswordFragment;
    }

    public final void skip() {
        LiteRegViewModel viewModel = ChoosePasswordFragment.viewModelOf(this.owner);
        LiteTrack track = ChoosePasswordFragment.currentTrackOf(this.owner);
        // The view model and track are read when the skip happens, so the latest track is the one
        // submitted.
        viewModel.submitTrack(track);
    }

    @Override
    public Object invoke() {
        skip();
        return Unit.INSTANCE;
    }
}
