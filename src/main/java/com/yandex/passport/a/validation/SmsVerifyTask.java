/*
 * Background work behind SmsVerifyHandler.verifySms. It holds the track, the code and the resend
 * flag and runs one confirmation.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.flow.BaseAuthTrack;

public final class SmsVerifyTask implements Runnable {
    public final SmsVerifyHandler handler;
    public final BaseAuthTrack track;
    public final String code;
    public final boolean isResendSms;

    public SmsVerifyTask(SmsVerifyHandler smsVerifyHandler, BaseAuthTrack baseAuthTrack, String str, boolean z) {
        this.handler = smsVerifyHandler;
        this.track = baseAuthTrack;
        this.code = str;
        this.isResendSms = z;
    }

    @Override
    public final void run() {
        try {
            // Needs the track's environment and track id. The resend flag is forwarded unchanged
            // with the code.
            this.handler.clientChooser.requireBackendConfig(this.track.requireEnvironment()).confirmCode(this.track.requireTrackId(), this.code, this.isResendSms);
            // Loading is cleared before onSmsCorrect runs. Anything thrown in this block goes to
            // the handler's error path.
            this.handler.isLoading.postValue(Boolean.valueOf(false));
            this.handler.onSmsCorrect.invoke(this.track);
        } catch (Throwable th) {
            SmsVerifyHandler.handleVerifyError(this.handler, th);
        }
    }
}
