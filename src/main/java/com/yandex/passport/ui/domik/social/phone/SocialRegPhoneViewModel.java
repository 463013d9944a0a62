/*
 * Owns the phone confirmation step of social registration. It builds a PhoneController from the
 * client chooser, the app context helper and this view model's error mapper, plus two callbacks:
 * one for a sent SMS and one for a confirmed phone. Both callbacks hold this view model and reach
 * its router and reporter through the static routerOf and reporterOf accessors.
 */
package com.yandex.passport.ui.domik.social.phone;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.a.validation.PhoneController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.flow.RegTrack;

public final class SocialRegPhoneViewModel extends BaseDomikViewModel {
    public final DomikFlowViewModel socialRegRouter;
    public final DomikStatefulReporter statefulReporter;
    public final PhoneController<RegTrack> phoneConfirmationInteraction;

    public SocialRegPhoneViewModel(EnvironmentUrlProviders clientChooser,
                                   AppContextHelper contextUtils,
                                   DomikFlowViewModel socialRegRouter,
                                   DomikStatefulReporter statefulReporter) {
        super();
        // The router and reporter are assigned before the handlers are built, so they are set by
        // the time either handler reads them.
        this.socialRegRouter = socialRegRouter;
        this.statefulReporter = statefulReporter;
        // errorMapper comes from the base view model and must already be set when super() returns,
        // since the controller receives it here.
        DomikErrors errors = this.errorMapper;
        SocialRegSmsSentHandler onSmsSent = new SocialRegSmsSentHandler(this);
        SocialRegPhoneConfirmedHandler onPhoneConfirmed = new SocialRegPhoneConfirmedHandler(this);
        PhoneController<RegTrack> interaction =
                new PhoneController<>(clientChooser, contextUtils, errors, onSmsSent, onPhoneConfirmed);
        addInteraction(interaction);
        phoneConfirmationInteraction = interaction;
    }

    public static final DomikFlowViewModel routerOf(SocialRegPhoneViewModel viewModel) {
        return viewModel.socialRegRouter;
    }

    public static final DomikStatefulReporter reporterOf(SocialRegPhoneViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    public final PhoneController<RegTrack> getPhoneConfirmationInteraction() {
        return phoneConfirmationInteraction;
    }
}
