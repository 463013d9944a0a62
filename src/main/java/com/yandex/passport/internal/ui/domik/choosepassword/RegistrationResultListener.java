/*
 * Receives the result of a registration attempt from RegisterTrackViewModel. It records the
 * success stage on the stateful reporter and then has the router finish registration with the
 * track and result.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import com.yandex.passport.analytics.RegSuccessOnlyStage;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.a.validation.RegisterTrackViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationResultListener implements RegisterTrackViewModel.Listener {
    public final ChoosePasswordViewModel viewModel;

    public RegistrationResultListener(ChoosePasswordViewModel choosePasswordViewModel) {
        this.viewModel = choosePasswordViewModel;
    }

    @Override
    public final void onResult(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // Reporting comes before routing, so the success stage is logged before finishRegistration
        // moves the flow on.
        ChoosePasswordViewModel.getStatefulReporter(this.viewModel).onScreenSuccess(RegSuccessOnlyStage.regSuccess);
        ChoosePasswordViewModel.getDomikRouter(this.viewModel).finishRegistration(regTrack, domikResult);
    }
}
