/*
 * View model for the lite-registration flow. It builds a RegistrationHandler wired to a
 * ConfirmationListener that points back at this controller, hands it to addCanceller and exposes
 * it as liteRegSender. Handler callbacks and onLiteRegistered both report a stage to the shared
 * reporter before moving on via the router.
 */
package com.yandex.passport.ui.domik.liteRegistration;

import androidx.annotation.NonNull;

import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.analytics.LiteRegStage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.RegistrationHandler;

/**
 * Controller for lite-registration flow.
 */

public class LiteRegistrationController extends BaseDomikViewModel {

    @NonNull
    public final RegistrationRouter router;
    @NonNull
    public final DomikStatefulReporter reporter;
    /**
     * The same RegistrationHandler that is passed to addCanceller in the constructor.
     */
    @NonNull
    public final RegistrationHandler liteRegSender;

    /**
     * Order matters: router and reporter are assigned before the listener receives this, because
     * the listener reads them back when callbacks arrive. errorMapper is inherited from the base
     * view model.
     */
    public LiteRegistrationController(@NonNull LoginController loginController,
                                      @NonNull EnvironmentUrlProviders urls,
                                      @NonNull RegistrationRouter router,
                                      @NonNull ExperimentsSchema experimentsSchema,
                                      @NonNull DomikStatefulReporter reporter) {
        this.router = router;
        this.reporter = reporter;
        final ConfirmationListener listener = new ConfirmationListener(this, router);
        final RegistrationHandler registrationHandler = new RegistrationHandler(urls, loginController, errorMapper, listener, experimentsSchema);
        // Handed to the inherited addCanceller before it is published as liteRegSender.
        addCanceller(registrationHandler);
        liteRegSender = registrationHandler;
    }

    /**
     * Static accessor used by ConfirmationListener; returns the reporter instance stored in the
     * constructor.
     */
    public static DomikStatefulReporter getReporter(LiteRegistrationController controller) {
        return controller.reporter;
    }

    /**
     * Reports the lite registration and routes the registered track.
     *
     * @param registeredTrack The registration track
     */
    public void onLiteRegistered(@NonNull RegTrack registeredTrack) {
        // Reporting happens before postLiteRoute, the same report-then-route order the listener's
        // callbacks use.
        reporter.onScreenSuccess(LiteRegStage.liteReg);
        router.postLiteRoute(registeredTrack);
    }
}
