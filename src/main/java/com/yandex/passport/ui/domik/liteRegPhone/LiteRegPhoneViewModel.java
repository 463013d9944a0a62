package com.yandex.passport.ui.domik.liteRegPhone;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.a.validation.PhoneController;
import com.yandex.passport.a.validation.RegisterLiteViewModel;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * View model of the phone screen. It holds one phone controller for the SMS request and one
 * interactor for registration, and both are added to the cancellers.
 */
public final class LiteRegPhoneViewModel extends BaseDomikViewModel {
    public final ProfileViewModel liteRegRouter;
    public final DomikStatefulReporter statefulReporter;
    public final PhoneController<LiteTrack> phoneSubmitter;
    public final RegisterLiteViewModel registrationInteractor;

    /**
     * The fragment reads this to send the SMS request.
     */
    public final PhoneController<LiteTrack> getPhoneSubmitter() {
        return this.phoneSubmitter;
    }

    /**
     * Registers straight from the track; the skip action on the phone screen uses this.
     */
    public final void startRegistration(LiteTrack track) {
        this.registrationInteractor.registerLite(track);
    }

    public static final RegisterLiteViewModel access$getRegistrationInteractor$p(LiteRegPhoneViewModel $this) {
        return $this.registrationInteractor;
    }

    public static final ProfileViewModel access$getLiteRegRouter$p(LiteRegPhoneViewModel $this) {
        return $this.liteRegRouter;
    }

    public static final DomikErrors access$getErrors$p(LiteRegPhoneViewModel $this) {
        // errorMapper is inherited from the base view model.
        return $this.errorMapper;
    }

    public static final DomikStatefulReporter access$getStatefulReporter$p(LiteRegPhoneViewModel $this) {
        return $this.statefulReporter;
    }

    public LiteRegPhoneViewModel(EnvironmentUrlProviders clientChooser, LoginController loginHelper, ProfileViewModel liteRegRouter, AppContextHelper contextUtils, DomikStatefulReporter statefulReporter) {
        super();
        this.liteRegRouter = liteRegRouter;
        this.statefulReporter = statefulReporter;
        // errorMapper comes from the base class, so it must already be set once super() returns.
        DomikErrors errors = this.errorMapper;
        // The callbacks capture this before the constructor finishes. They read fields only when
        // invoked, and the router and reporter are assigned above.
        PhoneController<LiteTrack> phoneController = new PhoneController<>(clientChooser, contextUtils, errors, new OnSmsSentAction(this), new OnPhoneConfirmedAction(this));
        // Added to the cancellers so it is cancelled together with the view model.
        this.addCanceller(phoneController);
        this.phoneSubmitter = phoneController;
        RegisterLiteViewModel interactor = new RegisterLiteViewModel(loginHelper, new OnSuccessAction(this), new OnErrorAction(this));
        // The interactor is cancelled together with the view model, the same as the phone
        // controller.
        this.addCanceller(interactor);
        this.registrationInteractor = interactor;
    }
}
