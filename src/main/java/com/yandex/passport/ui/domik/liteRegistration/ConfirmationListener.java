/*
 * Turns the registration handler's three phone-confirmation outcomes into navigation. Each
 * callback first reports a LiteRegStage success through the controller's reporter, then hands the
 * track to the router.
 */
package com.yandex.passport.ui.domik.liteRegistration;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.LiteRegStage;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.a.validation.RegistrationHandler;

/**
 * Handles {@link RegistrationHandler.RegistrationListener} callbacks.
 */
public class ConfirmationListener implements RegistrationHandler.RegistrationListener {

    /**
     * Source of the reporter. The controller passes itself in here, and the reporter is read back
     * on each callback.
     */
    public final LiteRegistrationController controller;
    /**
     * The same router instance the controller keeps; all three callbacks navigate through it.
     */
    public final RegistrationRouter router;

    public ConfirmationListener(LiteRegistrationController controller, RegistrationRouter router) {
        this.controller = controller;
        this.router = router;
    }

    /**
     * Phone confirmed with no code needed: logs phoneConfirmed, then follows the router's default
     * route with the finished track.
     */
    @Override
    public void onRegistrationCompleted(@NonNull RegTrack registeredTrack) {
        LiteRegistrationController.getReporter(controller).onScreenSuccess(LiteRegStage.phoneConfirmed);
        router.postDefaultRoute(registeredTrack);
    }

    /**
     * An SMS code must be entered: logs smsSent and opens the SMS route with the confirmation
     * result, passing true as the third argument.
     */
    @Override
    public void onSmsRequired(@NonNull RegTrack track, @NonNull PhoneConfirmationResult confirmationResult) {
        LiteRegistrationController.getReporter(controller).onScreenSuccess(LiteRegStage.smsSent);
        router.postSmsRoute(track, confirmationResult, true);
    }

    /**
     * A flash call is used instead: logs callRequested, then posts the track and result through
     * postResult rather than the SMS route.
     */
    @Override
    public void onFlashCallRequired(@NonNull RegTrack track, @NonNull PhoneConfirmationResult confirmationResult) {
        LiteRegistrationController.getReporter(controller).onScreenSuccess(LiteRegStage.callRequested);
        router.postResult(track, confirmationResult);
    }
}
