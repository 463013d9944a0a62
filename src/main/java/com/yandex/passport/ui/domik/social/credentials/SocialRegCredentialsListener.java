/*
 * Receives the outcome of social registration from RegistrationManager for the credentials screen.
 * On success it reports the screen's success and hands the track and result to the flow router. On
 * error it turns the exception into an error code and posts it to the view model's error event.
 */
package com.yandex.passport.ui.domik.social.credentials;

import com.yandex.passport.analytics.RegSkipStage;
import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.a.validation.RegistrationManager;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.flow.RegTrack;

public class SocialRegCredentialsListener implements RegistrationManager.RegistrationListener {
    public final SocialRegCredentialsViewModel viewModel;
    public final DomikStatefulReporter reporter;
    public final DomikFlowViewModel router;

    public SocialRegCredentialsListener(SocialRegCredentialsViewModel viewModel, DomikStatefulReporter reporter, DomikFlowViewModel router) {
        this.viewModel = viewModel;
        this.reporter = reporter;
        this.router = router;
    }

    @Override
    public void onSuccess(@NonNull RegTrack regTrack, @NonNull DomikResult domikResult) {
        reporter.onScreenSuccess(RegSkipStage.regSuccess);
        router.handleSuccess(regTrack, domikResult);
    }

    @Override
    public void onError(@NonNull Exception e) {
        // Uses errorsOf to reach the view model's error mapper, so the code is computed when the
        // error arrives.
        viewModel.getErrorCodeEvent().postValue(SocialRegCredentialsViewModel.errorsOf(viewModel).exceptionToErrorCode(e));
    }
}
