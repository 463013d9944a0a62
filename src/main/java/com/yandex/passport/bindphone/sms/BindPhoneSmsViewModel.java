/*
 * Backs the code entry screen. confirmCode checks the entered code through
 * AccountsLoader.bindPhone and finishes the flow on success. authenticate requests the SMS again
 * and publishes the new confirmation result on resendResult. Both show progress first, run the
 * blocking work as a background task, clear progress afterwards whatever the outcome, and turn any
 * Throwable into an AuthError.
 */
package com.yandex.passport.bindphone.sms;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.BindStage;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.bindphone.AccountsLoader;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class BindPhoneSmsViewModel extends BaseDomikViewModel
        implements BaseSmsFragment.AuthCallback<BindPhoneTrack> {

    @NonNull
    public final AccountsLoader interactor;
    @NonNull
    public final DomikRouter router;
    @NonNull
    public final DomikStatefulReporter statefulReporter;

    /**
     * Receives each resend result; getResultData hands it to the SMS screen.
     */
    public final EventLiveData<PhoneConfirmationResult> resendResult = new
            EventLiveData<>();

    public BindPhoneSmsViewModel(
            @NonNull AccountsLoader interactor,
            @NonNull DomikRouter router,
            @NonNull DomikStatefulReporter statefulReporter) {
        this.interactor = interactor;
        this.router = router;
        this.statefulReporter = statefulReporter;
    }

    @NonNull
    @Override
    public EventLiveData<PhoneConfirmationResult> getResultData() {
        return resendResult;
    }

    private void verifySmsBlocking(BindPhoneTrack track, String magicCode) {
        try {
            interactor.bindPhone(track, magicCode);
            statefulReporter.onScreenSuccess(BindStage.successBind);
            // Reached only when bindPhone returns without throwing.
            router.finishBindPhone(track);
        } catch (Throwable e) {
            getErrorData().postValue(errorMapper.toAuthError(e));
            Logger.error("Verify sms error:", e);
        }
        getShowProgressData().postValue(false);
    }

    @Override
    public void confirmCode(@NonNull BindPhoneTrack track, @NonNull String code) {
        getShowProgressData().postValue(true);
        addCanceller(AsyncTaskFactory.fromRunnable(() -> verifySmsBlocking(track, code)));
    }

    @Override
    public void authenticate(@NonNull BindPhoneTrack track) {
        getShowProgressData().postValue(true);
        // In this flow, authenticate resends the SMS for the same track.
        addCanceller(AsyncTaskFactory.fromRunnable(() -> resendSmsBlocking(track)));
    }

    private void resendSmsBlocking(BindPhoneTrack track) {
        try {
            // Only the result is published; the track passed in is not updated with the track id
            // the server returns.
            resendResult.postValue(interactor.resendSms(track));
        } catch (Throwable e) {
            Logger.error("Resend sms error:", e);
            getErrorData().postValue(errorMapper.toAuthError(e));
        }
        // Progress is cleared after either branch.
        getShowProgressData().postValue(false);
    }
}
