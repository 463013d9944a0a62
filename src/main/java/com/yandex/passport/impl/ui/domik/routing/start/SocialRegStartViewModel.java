/*
 * View model behind the social registration start screen. The constructor builds one
 * SocialRegistrationStarter wired to three callbacks: one maps errors through this model's error
 * mapper, one routes to the next screen for a new track, and one reports success and hands the
 * result to the router. updateTrack passes the fragment's track to that starter. The starter is
 * registered as a canceller of this model.
 */
package com.yandex.passport.impl.ui.domik.routing.start;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.a.validation.SocialRegistrationStarter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class SocialRegStartViewModel extends BaseDomikViewModel {

    public final SocialRegistrationStarter loginController;

    public final void updateTrack(@NonNull RegTrack currentTrack) {
        // Kept for the fragment, which calls this from onViewCreated.
        this.loginController.startRegistration(currentTrack);
    }

    public SocialRegStartViewModel(
            @NonNull EnvironmentUrlProviders clientChooser,
            @NonNull AppContextHelper contextUtils,
            @NonNull DomikFlowViewModel socialRegRouter,
            @NonNull EventReporter eventReporter,
            @NonNull DomikStatefulReporter statefulReporter,
            @NonNull DomikRouter domikRouter) {
        // The error handler receives this model before construction finishes. It only reads the
        // error mapper and error data when invoked, not here.
        SocialRegistrationStarter starter = new SocialRegistrationStarter(clientChooser, contextUtils, new SocialRegStartErrorHandler(this), new SocialRegStartTrackHandler(socialRegRouter), new SocialRegStartSuccessHandler(eventReporter, statefulReporter, domikRouter));
        // Registers the starter as a canceller of this model.
        this.addCanceller(starter);
        this.loginController = starter;
    }

    /**
     * Gives the error handler of this package access to the inherited error mapper.
     */
    public static final DomikErrors getRegState(SocialRegStartViewModel viewModel) {
        return viewModel.errorMapper;
    }
}
