/*
 * Zero-argument callback that answers whether the username step can be submitted. It reads the
 * fragment's current lite track and returns its name-skippable flag.
 */
package com.yandex.passport.ui.domik.litereg.username;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CanSubmitAction extends Lambda implements Function0 {
    public final UsernameInputFragment fragment;

    @Override
    public Object invoke() {
        // Boxes the boolean so it can be returned as the Object that Function0 requires.
        return canSubmit();
    }

    public final boolean canSubmit() {
        return UsernameInputFragment.currentTrackOf(this.fragment).isNameSkippable();
    }

    public CanSubmitAction(UsernameInputFragment usernameInputFragment) {
        super(0);
        this.fragment = usernameInputFragment;
    }
}
