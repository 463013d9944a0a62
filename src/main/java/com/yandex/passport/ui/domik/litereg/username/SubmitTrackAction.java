/*
 * Zero-argument callback that starts lite registration with the fragment's current track as
 * stored. It does not include names typed on screen, because it calls the view model's register
 * and not submitNames.
 */
package com.yandex.passport.ui.domik.litereg.username;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitTrackAction extends Lambda implements Function0 {
    public final UsernameInputFragment fragment;

    @Override
    public Object invoke() {
        submit();
        return Unit.INSTANCE;
    }

    public final void submit() {
        UsernameInputViewModel viewModel = UsernameInputFragment.viewModelOf(this.fragment);
        LiteTrack liteTrack = UsernameInputFragment.currentTrackOf(this.fragment);
        // If the fragment holds no track, this fails with a NullPointerException naming
        // currentTrack instead of passing null to register.
        Intrinsics.checkNotNullExpressionValue(liteTrack, "currentTrack");
        viewModel.register(liteTrack);
    }

    public SubmitTrackAction(UsernameInputFragment usernameInputFragment) {
        super(0);
        this.fragment = usernameInputFragment;
    }
}
