/*
 * Runs the SMS request for the phone entry screen as a background task. On success it routes to
 * the code entry step with the updated track and the confirmation result; on failure it publishes
 * an auth error on the error live data.
 */
package com.yandex.passport.bindphone.number;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.ReloginStage;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.bindphone.AccountsLoader;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class BindPhoneNumberViewModel extends BaseDomikViewModel {

    @NonNull
    public final AccountsLoader interactor;
    @NonNull
    public final DomikRouter router;
    @NonNull
    public final DomikStatefulReporter statefulReporter;

    public BindPhoneNumberViewModel(
            @NonNull AccountsLoader interactor,
            @NonNull DomikRouter router,
            @NonNull DomikStatefulReporter statefulReporter) {
        this.interactor = interactor;
        this.router = router;
        this.statefulReporter = statefulReporter;
    }

    private void requestSmsBlocking(BindPhoneTrack track, String phoneNumber) {
        try {
            Pair<BindPhoneTrack, PhoneConfirmationResult.BindPhoneConfirmationResult> result =
                    interactor.requestSms(track, phoneNumber);
            statefulReporter.onScreenSuccess(ReloginStage.smsSent);

            router.showBindPhoneResult(result.first, result.second);
        } catch (Exception e) {
            // Any exception, including the oauth_token.invalid MessageException from
            // AccountsLoader, is mapped to an AuthError for the fragment.
            getErrorData().postValue(errorMapper.toAuthError(e));
        }
        // Progress is cleared after both success and failure. postValue is used because this runs
        // inside the background task.
        getShowProgressData().postValue(false);
    }

    public void sendSms(@NonNull BindPhoneTrack track, @NonNull String phoneNumber) {
        getShowProgressData().setValue(true);
        addCanceller(AsyncTaskFactory.fromRunnable(() -> requestSmsBlocking(track, phoneNumber)));
    }

}
