/*
 * Handles a finished registration for the registration view model. It reports success to the
 * stateful reporter and hands the track and result to the router, which continues the flow.
 */
package com.yandex.passport.ui.domik.registration2;

import com.yandex.passport.analytics.RegSuccessAltStage;
import androidx.annotation.NonNull;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.a.validation.RegisterTrackViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class RegistrationSuccessListener implements RegisterTrackViewModel.Listener {
    
    public final DomikStatefulReporter statefulReporter;
    public final DomikRouter domikRouter;

    /**
     * The registration view model argument is accepted but not kept.
     */
    public RegistrationSuccessListener(RegistrationViewModel registrationViewModel, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter2) {
        this.statefulReporter = domikStatefulReporter;
        this.domikRouter = domikRouter2;
    }

    @Override
    public void onResult(@NonNull RegTrack regTrack, @NonNull DomikResult domikResult) {
        // Success is reported before routing, so it is logged for the current screen before the
        // next step starts.
        this.statefulReporter.onScreenSuccess(RegSuccessAltStage.regSuccess);
        this.domikRouter.proceedWithRegTrack(regTrack, domikResult);
    }
}
