/*
 * Receives the registration handler's outcomes and turns each one into an analytics success stage
 * plus a route.
 */
package com.yandex.passport.ui.domik.registration;

import com.yandex.passport.analytics.AuthErrorStage;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.a.validation.RegistrationHandler;

public final class RegistrationRouterListener implements RegistrationHandler.RegistrationListener {

    public final RegistrationPhoneViewModel viewModel;

    public RegistrationRouterListener(RegistrationPhoneViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onRegistrationCompleted(RegTrack regTrack) {
        // Each callback reports its own stage first, so the stage is recorded before the next
        // route is posted.
        RegistrationPhoneViewModel.getStatefulReporter(viewModel).onScreenSuccess(AuthErrorStage.registrationPhoneConfirmed);
        RegistrationRouter.postRoute$default(RegistrationPhoneViewModel.getRegRouter(viewModel), regTrack, false, 2, null);
    }

    @Override
    public void onSmsRequired(RegTrack regTrack, PhoneConfirmationResult result) {
        RegistrationPhoneViewModel.getStatefulReporter(viewModel).onScreenSuccess(AuthErrorStage.registrationSmsSent);
        // An SMS outcome takes the dedicated SMS route with the confirmation result.
        RegistrationPhoneViewModel.getRegRouter(viewModel).postSmsRoute(regTrack, result, false);
    }

    @Override
    public void onFlashCallRequired(RegTrack regTrack, PhoneConfirmationResult result) {
        RegistrationPhoneViewModel.getStatefulReporter(viewModel).onScreenSuccess(AuthErrorStage.registrationCallRequested);
        // A flash-call outcome also carries the confirmation result forward to the router.
        RegistrationRouter.postResultWithFlag$default(RegistrationPhoneViewModel.getRegRouter(viewModel), regTrack, result, false, 4, null);
    }
}
