/*
 * Verifies an SMS code on a background task. verifySms posts loading true and schedules
 * SmsVerifyTask, which confirms the code with the backend and calls onSmsCorrect with the track.
 * On any failure the task calls handleVerifyError, which reaches the private onVerifyError to
 * clear loading, post the mapped error and log it.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SmsVerifyHandler<T extends BaseAuthTrack> extends BaseViewModel {
    public final EnvironmentUrlProviders clientChooser;
    public final BaseErrorMap errors;
    public final Function1<T, Unit> onSmsCorrect;

    public SmsVerifyHandler(EnvironmentUrlProviders environmentClientChooser, BaseErrorMap baseErrorMap,
            Function1<? super T, Unit> onSmsCorrect) {
        this.clientChooser = environmentClientChooser;
        this.errors = baseErrorMap;
        this.onSmsCorrect = (Function1<T, Unit>) (Function1) onSmsCorrect;
    }

    /**
     * Public static bridge so SmsVerifyTask, a separate class, can reach the private
     * onVerifyError.
     */
    public static final void handleVerifyError(SmsVerifyHandler smsVerifyHandler, Throwable th) {
        smsVerifyHandler.onVerifyError(th);
    }

    public static void verifySms$default(SmsVerifyHandler smsVerifyHandler, BaseAuthTrack baseAuthTrack, String str,
            boolean z, int mask, Object marker) {
        // Bit 4 of mask stands for the third argument and forces isResendSms to false. For
        // example, mask 4 with z true still sends false.
        smsVerifyHandler.verifySms(baseAuthTrack, str, (mask & 4) != 0 ? false : z);
    }

    public final void verifySms(T track, String code, boolean isResendSms) {
        this.isLoading.postValue(Boolean.valueOf(true));
        CancelableRequest fromRunnable = AsyncTaskFactory.fromRunnable(new SmsVerifyTask(this, track, code, isResendSms));
        addCanceller(fromRunnable);
    }

    /**
     * Loading is cleared before the error is posted, and the raw throwable is also logged as a
     * warning.
     */
    private final void onVerifyError(Throwable th) {
        isLoading.postValue(Boolean.valueOf(false));
        errorLiveData.postValue(this.errors.exceptionToErrorCode(th));
        Logger.warn("Verify sms error:", th);
    }
}
