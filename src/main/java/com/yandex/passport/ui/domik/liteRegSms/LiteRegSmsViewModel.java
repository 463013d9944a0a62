package com.yandex.passport.ui.domik.liteRegSms;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.PhoneRegStage;
import com.yandex.passport.a.validation.RegisterLiteViewModel;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;
import com.yandex.passport.internal.ui.domik.BaseTrackViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * View model of the SMS screen. Code checking lives in BaseTrackViewModel; this class adds
 * registration and routing.
 */
public final class LiteRegSmsViewModel extends BaseTrackViewModel<LiteTrack> {
    public final ProfileViewModel liteRegRouter;
    public final DomikStatefulReporter statefulReporter;
    public final RegisterLiteViewModel registrationInteractor;

    public final void startRegistration(LiteTrack track) {
        this.registrationInteractor.registerLite(track);
    }

    /**
     * Logs phoneConfirmed first, then the router continues with this interactor, whose callbacks
     * log success or post errors.
     */
    @Override
    public void onPhoneConfirmed(LiteTrack track) {
        this.statefulReporter.onScreenSuccess(PhoneRegStage.phoneConfirmed);
        this.liteRegRouter.continueRegistration(track, this.registrationInteractor);
    }

    public static final DomikErrors access$getErrors$p(LiteRegSmsViewModel $this) {
        return $this.errorMapper;
    }

    public static final ProfileViewModel access$getLiteRegRouter$p(LiteRegSmsViewModel $this) {
        return $this.liteRegRouter;
    }

    public static final DomikStatefulReporter access$getStatefulReporter$p(LiteRegSmsViewModel $this) {
        return $this.statefulReporter;
    }

    public LiteRegSmsViewModel(EnvironmentUrlProviders clientChooser, LoginController loginHelper, ProfileViewModel liteRegRouter, AppContextHelper contextUtils, DomikStatefulReporter statefulReporter) {
        // The base class keeps the client chooser and context helper; this class keeps only the
        // router, reporter and interactor.
        super(clientChooser, contextUtils);
        this.liteRegRouter = liteRegRouter;
        this.statefulReporter = statefulReporter;
        // The callbacks capture this before the constructor finishes, but they read fields only
        // when invoked.
        RegisterLiteViewModel interactor = new RegisterLiteViewModel(loginHelper, new OnSmsSuccessAction(this), new OnSmsErrorAction(this));
        // Added to the cancellers so it is cancelled together with the view model.
        this.addCanceller(interactor);
        this.registrationInteractor = interactor;
    }
}
