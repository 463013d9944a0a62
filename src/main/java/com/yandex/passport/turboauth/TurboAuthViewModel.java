/*
 * Routes the turbo auth flow. The constructor builds a MagicLinkSender, two PhoneControllers (one
 * for registration tracks, one for auth tracks) and an AuthRouter, registers each with
 * addCanceller and wires each to callback objects from this package. startAuth hands an AuthTrack
 * to AuthRouter; its callbacks come back through the static entry points here, which forward to
 * private methods. Those methods report a RegistrationStage to DomikStatefulReporter and then
 * either move to a screen through AuthScreenRouter, DomikRouter or RegistrationRouter, or start an
 * SMS request on a controller. Errors raised by the callbacks end in DomikRouter.onError.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.RegistrationStage;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.a.validation.AuthRouter;
import com.yandex.passport.auth.model.TurboAuthParams;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.MagicLinkSender;
import com.yandex.passport.a.validation.PhoneController;

public final class TurboAuthViewModel extends BaseDomikViewModel {
    public final ExperimentsSchema experimentsSchema;
    /**
     * Runs authorization for startAuth. It holds nine of the callbacks built in the constructor,
     * including the error, password, SMS, registration and social auth routes.
     */
    public final AuthRouter loginController;
    /**
     * Sends SMS for auth tracks and is used by InstantAuthFunction. Success returns through
     * SmsCodeAuthSuccessFunction to onAuthSmsSent, and an already confirmed phone only gets
     * logged.
     */
    public final PhoneController<AuthTrack> authSmsController;

    public final AuthScreenRouter authRouter;

    public final DomikRouter domikRouter;

    public final RegistrationRouter regRouter;

    /**
     * Built with its own success and error callbacks. SendMagicLinkFunction passes tracks to it on
     * AuthRouter's behalf.
     */
    public final MagicLinkSender magicLinkSender;

    /**
     * Told which RegistrationStage succeeded before most of the route changes made in this class.
     */
    public final DomikStatefulReporter statefulReporter;

    /**
     * Sends SMS for registration tracks and is used by routeTurboAuth, routeCanRegister and
     * SmsCodeSendFunction. Success returns through SmsCodeRegSuccessFunction to onRegSmsSent.
     */
    public final PhoneController<RegTrack> regSmsController;

    /**
     * Lets the callback classes read errorMapper, the DomikErrors they use to turn exceptions into
     * AuthError values.
     */
    public static final DomikErrors getErrors(TurboAuthViewModel $this) {
        return $this.errorMapper;
    }

    public static final PhoneController getAuthSmsController(TurboAuthViewModel $this) {
        return $this.authSmsController;
    }

    public static final PhoneController getRegSmsController(TurboAuthViewModel $this) {
        return $this.regSmsController;
    }

    /**
     * Entry point for ShowPasswordFunction.
     */
    public static final void showPassword(TurboAuthViewModel $this, AuthTrack it) {
        $this.showPasswordFlow(it);
    }

    private final void showPasswordFlow(AuthTrack track) {
        // Progress is set to false last, after the password route has been requested.
        statefulReporter.onScreenSuccess(RegistrationStage.password);
        authRouter.showSilentAuthTrack(track, false);
        getProgress().postValue(Boolean.FALSE);
    }

    /**
     * Called through CanLiteRegisterFunction and goes to routeCanRegister, while onCanRegister
     * goes to routeTurboAuth.
     */
    public static final void onCanLiteRegister(TurboAuthViewModel $this, AuthTrack it) {
        $this.routeCanRegister(it);
    }

    public static final void onCanRegister(TurboAuthViewModel $this, AuthTrack it) {
        $this.routeTurboAuth(it);
    }

    /**
     * Handles a track for which registration is possible. Apart from the e-mail retry, it works on
     * the parent track, or on the track itself when there is no parent: with no master account it
     * fails with a fixed AuthError, otherwise it reports the registration stage and requests a
     * registration SMS.
     */
    private final void routeTurboAuth(AuthTrack track) {
        // With both a phone number and an e-mail given, retry the login with the e-mail first.
        if (track.getParentTrack() == null) {
            TurboAuthParams turboAuthParams = track.getLoginProperties().getTurboAuthParams();
            if ((turboAuthParams != null ? turboAuthParams.getPhoneNumber() : null) != null) {
                TurboAuthParams emailParams = track.getLoginProperties().getTurboAuthParams();
                if ((emailParams != null ? emailParams.getEmail() : null) != null) {
                    // Example: with no parent track and params holding both a phone and an e-mail,
                    // a fresh track is built from the login properties, given the e-mail as login
                    // and merged with the current track, and authorization starts again. With only
                    // a phone, or with a parent track present, control falls through to the checks
                    // below.
                    AuthTrack propertiesTrack = AuthTrack.Factory.fromProperties(track.getLoginProperties());
                    TurboAuthParams loginParams = track.getLoginProperties().getTurboAuthParams();
                    startAuth(AuthTrack.withLogin$default(propertiesTrack,
                            loginParams != null ? loginParams.getEmail() : null, false, 2, null).mergeWith(track));
                    return;
                }
            }
        }

        AuthTrack parentTrack = track.getParentTrack();
        AuthTrack authTrack = parentTrack != null ? parentTrack : track;
        // Without a master account the flow stops here, and the fixed fake.account.not_found.login
        // error goes straight to DomikRouter.
        if (authTrack.getMasterAccount() == null) {
            domikRouter.onError(new AuthError("fake.account.not_found.login", null, 2, null));
            return;
        }

        this.statefulReporter.onScreenSuccess(RegistrationStage.registration);
        // The registration track is derived from authTrack with origin TURBO_AUTH_REG, and success
        // comes back through SmsCodeRegSuccessFunction to onRegSmsSent.
        PhoneController.requestSmsWithDefaults(regSmsController, RegTrack.Factory.fromAuthTrack(authTrack,
                RegTrack.RegistrationOrigin.TURBO_AUTH_REG), null, false, 4, null);
    }

    public static final void onSendMagicLinkSuccess(TurboAuthViewModel $this, LiteTrack track, boolean flag) {
        $this.onMagicLinkSent(track, flag);
    }

    /**
     * Reports magicLinkSent, then shows the LiteTrack through AuthScreenRouter.
     */
    private final void onMagicLinkSent(LiteTrack track, boolean usingNativeMailClient) {
        statefulReporter.onScreenSuccess(RegistrationStage.magicLinkSent);
        authRouter.showTrack(track, false);
    }

    /**
     * Common error sink for ErrorFunction, InstantPasswordErrorFunction, PhoneConfirmedFunction
     * and SendMagicLinkErrorFunction. The track is part of the callback signature, but only the
     * error reaches DomikRouter.
     */
    public static final void onError(TurboAuthViewModel $this, BaseAuthTrack track, AuthError error) {
        $this.domikRouter.onError(error);
    }

    /**
     * Handles lite registration. If the parent track has a master account, a full registration SMS
     * is requested for that parent; otherwise the lite registration stage is reported and
     * DomikRouter shows the lite screen for this track. Example: a track with no parent always
     * takes the lite branch.
     */
    private final void routeCanRegister(AuthTrack track) {
        AuthTrack account = track.getParentTrack();
        if ((account != null ? account.getMasterAccount() : null) != null) {
            statefulReporter.onScreenSuccess(RegistrationStage.registration);
            PhoneController.requestSmsWithDefaults(regSmsController,
                    RegTrack.Factory.fromAuthTrack(track.getParentTrack(),
                            RegTrack.RegistrationOrigin.TURBO_AUTH_REG), null, false, 4, null);
        } else {
            statefulReporter.onScreenSuccess(RegistrationStage.liteRegistration);
            domikRouter.showLite(track, false);
        }
    }

    /**
     * Unlike the other routes, this one reports no stage before DomikRouter.showSocialAuth.
     */
    public static final void onSocialAuth(TurboAuthViewModel $this, AuthTrack it) {
        $this.domikRouter.showSocialAuth(false, it);
    }

    public static final void processSmsCodeSendingAuthSuccess(TurboAuthViewModel $this, AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
        $this.onAuthSmsSent(authTrack,phoneConfirmationResult);
    }

    /**
     * Reports authSmsSendingSuccess, then AuthScreenRouter shows a dialog carrying the track and
     * the confirmation result.
     */
    private final void onAuthSmsSent(AuthTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        statefulReporter.onScreenSuccess(RegistrationStage.authSmsSendingSuccess);
        authRouter.showDialog(track, phoneConfirmationResult, false);
    }

    public static final void processSmsCodeSendingRegSuccess(TurboAuthViewModel $this, RegTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        $this.onRegSmsSent(track, phoneConfirmationResult);
    }

    /**
     * Reports regSmsSendingSuccess, then RegistrationRouter continues the SMS step with the track
     * and the result.
     */
    private final void onRegSmsSent(RegTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        statefulReporter.onScreenSuccess(RegistrationStage.regSmsSendingSuccess);
        regRouter.postSmsRoute(track, phoneConfirmationResult, false);
    }

    /**
     * Called by TurboAuthFragment and by routeTurboAuth's e-mail retry. AuthRouter answers through
     * the callbacks wired in the constructor.
     */
    public final void startAuth(AuthTrack currentTrack) {
        AuthRouter.authorizeWithTrackId$default(loginController, currentTrack, null, 2, null);
    }

    /**
     * Order matters here. errorMapper from the base class is read by both controllers and by
     * AuthRouter, and magicLinkSender must be assigned before SendMagicLinkFunction reads it.
     * Every worker built here is registered with addCanceller straight after creation.
     */
    public TurboAuthViewModel(LoginController loginHelper, EnvironmentUrlProviders clientChooser, AppContextHelper contextUtils, ClientStorage analyticsHelper, AccountsProperties properties, ExperimentsSchema experimentsSchema, DomikStatefulReporter statefulReporter, AuthScreenRouter authRouter, RegistrationRouter regRouter, DomikRouter domikRouter) {
        super();

        this.experimentsSchema = experimentsSchema;
        this.statefulReporter = statefulReporter;
        this.authRouter = authRouter;
        this.regRouter = regRouter;
        this.domikRouter = domikRouter;
        SendMagicLinkSuccessFunction sendMagicLinkSuccessFunction = new SendMagicLinkSuccessFunction(this);
        SendMagicLinkErrorFunction sendMagicLinkErrorFunction = new SendMagicLinkErrorFunction(this);
        final MagicLinkSender sender = new MagicLinkSender(clientChooser, contextUtils, analyticsHelper, properties, sendMagicLinkSuccessFunction, sendMagicLinkErrorFunction);
        // Registered immediately, just as each controller and the AuthRouter below are.
        addCanceller(sender);
        this.magicLinkSender = sender;
        SmsCodeRegSuccessFunction smsCodeRegSuccessFunction = new SmsCodeRegSuccessFunction(this);
        PhoneConfirmedFunction phoneConfirmedFunction = new PhoneConfirmedFunction(this);
        // Registration controller: success goes to onRegSmsSent, while its phone-confirmed
        // callback turns into an error.
        PhoneController phoneController = new PhoneController(clientChooser, contextUtils, this.errorMapper, smsCodeRegSuccessFunction, phoneConfirmedFunction);
        addCanceller(phoneController);
        this.regSmsController = phoneController;
        SmsCodeAuthSuccessFunction smsCodeAuthSuccessFunction = new SmsCodeAuthSuccessFunction(this);
        // The auth controller reuses the shared logging callback for an already confirmed phone.
        PhoneAlreadyConfirmedFunction phoneAlreadyConfirmedFunction = PhoneAlreadyConfirmedFunction.INSTANCE;
        phoneController = new PhoneController(clientChooser, contextUtils, this.errorMapper, smsCodeAuthSuccessFunction, phoneAlreadyConfirmedFunction);
        addCanceller(phoneController);
        this.authSmsController = phoneController;
        // Must come after magicLinkSender is assigned above, since it captures the field's value.
        SendMagicLinkFunction sendMagicLinkFunction = new SendMagicLinkFunction(this.magicLinkSender);
        InstantAuthFunction instantAuthFunction = new InstantAuthFunction(this);
        InstantPasswordErrorFunction instantPasswordErrorFunction = new InstantPasswordErrorFunction(this);
        SmsCodeSendFunction smsCodeSendFunction = new SmsCodeSendFunction(this);
        ShowPasswordFunction showPasswordFunction = new ShowPasswordFunction(this);
        CanRegisterFunction canRegisterFunction = new CanRegisterFunction(this);
        CanLiteRegisterFunction canLiteRegisterFunction = new CanLiteRegisterFunction(this);
        SocialAuthFunction socialAuthFunction = new SocialAuthFunction(this);
        ErrorFunction errorFunction = new ErrorFunction(this);
        // The callbacks are passed by position, so their order must match AuthRouter's parameters,
        // or a route would reach the wrong handler.
        AuthRouter sMSErrorFunction = new AuthRouter(clientChooser, loginHelper, experimentsSchema, this.errorMapper, sendMagicLinkFunction, instantAuthFunction, instantPasswordErrorFunction,
                showPasswordFunction,
                smsCodeSendFunction, canRegisterFunction, canLiteRegisterFunction, socialAuthFunction, errorFunction);
        addCanceller(sMSErrorFunction);
        this.loginController = sMSErrorFunction;
    }
}
