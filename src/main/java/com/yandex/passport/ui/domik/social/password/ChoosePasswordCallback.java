/*
 * Carries the outcome of social registration from RegistrationManager for the choose-password
 * screen. Success is reported with the registration-success stage and passed, with the track and
 * result, to the flow router. Failure is turned into an error code by the view model's error
 * mapper and posted to its error event.
 */
package com.yandex.passport.ui.domik.social.password;

import com.yandex.passport.analytics.RegSuccessStage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.a.validation.RegistrationManager;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.flow.RegTrack;

public final class ChoosePasswordCallback implements RegistrationManager.RegistrationListener {
    public final ChoosePasswordViewModel viewModel;
    public final DomikStatefulReporter reporter;
    public final DomikFlowViewModel router;

    public ChoosePasswordCallback(
            ChoosePasswordViewModel viewModel,
            DomikStatefulReporter reporter,
            DomikFlowViewModel router
    ) {
        this.viewModel = viewModel;
        this.reporter = reporter;
        this.router = router;
    }

    @Override
    public void onSuccess(RegTrack regTrack, DomikResult domikResult) {
        reporter.onScreenSuccess(RegSuccessStage.regSuccess);
        router.handleSuccess(regTrack, domikResult);
    }

    @Override
    public void onError(Exception e) {
        // The mapper is reached through errorsOf at the moment an error arrives instead of being
        // stored in this callback.
        viewModel.getErrorCodeEvent().postValue(ChoosePasswordViewModel.errorsOf(viewModel).exceptionToErrorCode(e));
    }
}
