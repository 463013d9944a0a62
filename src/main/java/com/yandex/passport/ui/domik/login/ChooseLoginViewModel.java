/*
 * View model behind the choose-login screen. It builds a LoginValidationViewModel from the
 * EnvironmentUrlProviders argument and registers it with addInteraction. It exposes that object to
 * BaseLoginFragment through getValidationState. Once a login is chosen, proceedWithRegTrack
 * records the loginChosen stage and asks the registration router for the next route with the
 * updated track.
 */
package com.yandex.passport.ui.domik.login;

import com.yandex.passport.analytics.LoginChoiceStage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.LoginValidationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseLoginViewModel extends BaseDomikViewModel implements BaseLoginFragment.ValidationHost {

    /**
     * Despite its name, this holds the LoginValidationViewModel built from the clientChooser
     * argument, not the argument itself.
     */
    public final LoginValidationViewModel clientChooser;
    public final RegistrationRouter regRouter;
    public final DomikStatefulReporter statefulReporter;

    public ChooseLoginViewModel(EnvironmentUrlProviders clientChooser,
            RegistrationRouter regRouter, DomikStatefulReporter statefulReporter) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(regRouter, "regRouter");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.regRouter = regRouter;
        this.statefulReporter = statefulReporter;
        LoginValidationViewModel x = new LoginValidationViewModel(clientChooser);
        addInteraction(x);
        this.clientChooser = x;
    }

    @Override
    public LoginValidationViewModel getValidationState() {
        return this.clientChooser;
    }

    public final void proceedWithRegTrack(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        // The stage is reported before routing, so it is logged even if postAccountRoute navigates
        // away immediately.
        this.statefulReporter.onScreenSuccess(LoginChoiceStage.loginChosen);
        this.regRouter.postAccountRoute(regTrack);
    }
}
