package com.yandex.passport.ui.domik.liteRegSms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Tells the skip controller whether skipping is allowed. The track is read on every call, so later
 * changes count.
 */
public final class SmsTrackFlagAction extends Lambda implements Function0 {
    public final LiteRegSmsFragment $receiver;

    @Override
    public Object invoke() {
        return isSkipAllowed();
    }

    public final boolean isSkipAllowed() {
        return LiteRegSmsFragment.access$getTrack$p(this.$receiver).canSkip();
    }

    public SmsTrackFlagAction(LiteRegSmsFragment $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
