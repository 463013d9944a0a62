package com.yandex.passport.ui.domik.liteRegPhone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Tells the skip controller whether skipping is allowed. The track is read on every call, so later
 * track changes count.
 */
public final class TrackFlagAction extends Lambda implements Function0 {
    public final LiteRegPhoneFragment $receiver;

    @Override
    public Object invoke() {
        return isSkipAllowed();
    }

    public final boolean isSkipAllowed() {
        return LiteRegPhoneFragment.access$getTrack$p(this.$receiver).canSkip();
    }

    public TrackFlagAction(LiteRegPhoneFragment $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
