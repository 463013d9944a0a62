/*
 * View model for confirming a phone during registration, built from three handlers that each
 * report back into it. sendSms starts registration with SMS confirmation through
 * RegistrationHandler, whose SmsCallbacks move to the SMS screen, post flash-call results or
 * continue registration. processCode verifies the entered code through SmsVerifyHandler, whose
 * success runs processSuccessSms. That either registers a phonish account through
 * RegisterPhoneViewModel, which ends in PhonishAuthResultHandler, or routes on to the username
 * step.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.analytics.UsernameStage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.auth.model.PhoneConfirmationMethod;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.a.validation.RegisterPhoneViewModel;
import com.yandex.passport.a.validation.RegistrationHandler;
import com.yandex.passport.a.validation.SmsVerifyHandler;

import kotlin.jvm.internal.Intrinsics;

public final class PhonishConfirmationViewModel extends BaseDomikViewModel implements BaseSmsFragment.AuthCallback<RegTrack> {
    public final SmsVerifyHandler<RegTrack> codeProcessor;
    /**
     * Holds the flash-call confirmation results posted by SmsCallbacks, and the fragment reads
     * them through getResultData.
     */
    public final EventLiveData<PhoneConfirmationResult> smsCodeResult = new EventLiveData<>();
    public final RegisterPhoneViewModel loginProcessor;
    public final RegistrationRouter regRouter;
    public final DomikStatefulReporter statefulReporter;
    public final RegistrationHandler smsProcessor;

    public static final EventLiveData access$getSmsCodeResult$p(PhonishConfirmationViewModel viewModel) {
        return viewModel.smsCodeResult;
    }

    public static final RegistrationRouter access$getRegRouter$p(PhonishConfirmationViewModel viewModel) {
        return viewModel.regRouter;
    }

    public static final DomikStatefulReporter access$getStatefulReporter$p(PhonishConfirmationViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    public PhonishConfirmationViewModel(LoginController loginHelper, EnvironmentUrlProviders clientChooser, DomikRouter domikRouter, RegistrationRouter regRouter, ExperimentsSchema experimentsSchema, DomikStatefulReporter statefulReporter) {
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(regRouter, "regRouter");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.regRouter = regRouter;
        this.statefulReporter = statefulReporter;
        // errorMapper comes from BaseDomikViewModel and is shared by all three handlers, so their
        // errors are mapped the same way.
        DomikErrors domikErrors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(domikErrors, "errors");
        RegisterPhoneViewModel registerPhoneViewModel = new RegisterPhoneViewModel(loginHelper, domikErrors, new PhonishAuthResultHandler(this, domikRouter));
        // Each handler is passed to the base class's addCanceller as soon as it is built, before
        // it is stored.
        addCanceller(registerPhoneViewModel);
        this.loginProcessor = registerPhoneViewModel;
        RegistrationHandler registrationHandler = new RegistrationHandler(clientChooser, loginHelper, this.errorMapper, new SmsCallbacks(this), experimentsSchema);
        addCanceller(registrationHandler);
        this.smsProcessor = registrationHandler;
        DomikErrors domikErrors2 = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(domikErrors2, "errors");
        // Successful SMS verification comes back through SuccessSmsFunction, which calls
        // processSuccessSms.
        SmsVerifyHandler<RegTrack> smsVerifyHandler = new SmsVerifyHandler<>(clientChooser, domikErrors2, new SuccessSmsFunction(this));
        addCanceller(smsVerifyHandler);
        this.codeProcessor = smsVerifyHandler;
    }

    public static final void access$processSuccessSms(PhonishConfirmationViewModel viewModel, RegTrack regTrack) {
        viewModel.processSuccessSms(regTrack);
    }

    private final void processSuccessSms(RegTrack regTrack) {
        // For a phonish flow, or a filter that allows only phonish accounts, the track goes to
        // RegisterPhoneViewModel.registerPhone. Otherwise the username stage is reported as a
        // success and the router moves to the next step.
        if (regTrack.isPhonishFlow() || regTrack.getProperties().getFilter().getOnlyPhonish()) {
            this.loginProcessor.registerPhone(regTrack);
            return;
        }
        this.statefulReporter.onScreenSuccess(UsernameStage.username);
        this.regRouter.postRoute(regTrack, false);
    }

    public final void sendSms(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        // The track passed on has its confirm method set to BY_SMS by withConfirmMethod, and its
        // phone number is passed as a separate argument.
        this.smsProcessor.startRegistration(regTrack.withConfirmMethod(PhoneConfirmationMethod.BY_SMS), regTrack.getPhoneNumber());
    }

    @Override
    public EventLiveData<PhoneConfirmationResult> getResultData() {
        return smsCodeResult;
    }

    /**
     * The AuthCallback entry points map onto the public methods here: authenticate sends an SMS
     * and confirmCode verifies a code.
     */
    @Override
    public void authenticate(RegTrack track) {
        sendSms(track);
    }

    @Override
    public void confirmCode(RegTrack track, String code) {
        processCode(track, code);
    }

    public final void processCode(RegTrack regTrack, String code) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(code, "code");
        // This calls the Kotlin default-argument bridge. Mask 4 keeps the third argument at its
        // default, so the false given here is ignored.
        SmsVerifyHandler.verifySms$default(this.codeProcessor, regTrack, code, false, 4, null);
    }
}
