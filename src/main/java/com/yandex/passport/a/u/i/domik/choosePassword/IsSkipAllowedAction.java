/*
 * Provides SkipMenuController's visibility check by asking the owning fragment's current LiteTrack
 * whether skipping is allowed; invoke boxes that answer as a Boolean so it fits the Function0
 * interface.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsSkipAllowedAction extends Lambda implements Function0 {
    public final ChoosePasswordFragment owner;

    public IsSkipAllowedAction(ChoosePasswordFragment choosePasswordFragment) {
        super(0);
        this.owner = choosePasswordFragment;
    }

    public final boolean isAllowed() {
        return ChoosePasswordFragment.currentTrackOf(this.owner).isSkipAllowed();
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(isAllowed());
    }
}
