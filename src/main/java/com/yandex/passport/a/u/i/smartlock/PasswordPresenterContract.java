/*
 * Runs the password and identifier steps of sign-in. The constructor builds phone-confirmation,
 * magic-link, auth and routing helpers, each given callback references bound back to this model.
 * The start methods hand an AuthTrack to one of those helpers, and the package-private handle and
 * on methods receive the results. Those methods record a stage on statefulReporter and then
 * navigate through authRouter, domikRouter or regRouter, post to live data, or post an error.
 * Every helper is passed through addInteraction and maps errors with the base class's errorMapper.
 */
package com.yandex.passport.a.u.i.smartlock;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.a.validation.AuthHandler;
import com.yandex.passport.a.validation.AuthRouter;
import com.yandex.passport.a.validation.MagicLinkSender;
import com.yandex.passport.a.validation.PasswordAuthorizeHandler;
import com.yandex.passport.a.validation.PhoneController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.parcelable.AuthMethod;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.AuthErrorStage;
import com.yandex.passport.analytics.SmsSendingStage;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.AvailableAuthMethods;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import java.util.Objects;

public class PasswordPresenterContract extends BaseDomikViewModel {
    /**
     * Carries tracks out to observers; both postAuthTrack and handleLiteRegistration post here,
     * the latter only when the superlite experiment is off.
     */
    public final EventLiveData<AuthTrack> authTrackLiveData = new EventLiveData<>();

    @NonNull
    public final ExperimentsSchema experimentsSchema;

    @NonNull
    public final AuthScreenRouter authRouter;
    @NonNull
    public final DomikStatefulReporter statefulReporter;
    @NonNull
    public final DomikRouter domikRouter;
    @NonNull
    public final RegistrationRouter regRouter;

    /**
     * PhoneController over AuthTrack; startRegistration is the only start method here that uses
     * it.
     */
    @NonNull
    public final PhoneController<AuthTrack> registrationProcessor;
    /**
     * PhoneController over RegTrack; startNeophonishRestore uses it after converting the AuthTrack
     * into a RegTrack.
     */
    @NonNull
    public final PhoneController<RegTrack> neophonishProcessor;
    /**
     * Used by startSmsAuth and also given to loginProcessor through SendMagicLinkRef, so it must
     * be assigned before loginProcessor is built.
     */
    @NonNull
    public final MagicLinkSender smsProcessor;
    @NonNull
    public final AuthHandler<AuthTrack> authProcessor;
    @NonNull
    public final AuthRouter loginProcessor;
    /**
     * Holds a PasswordAuthorizeHandler; startAuth2 calls it only when the track carries a
     * password.
     */
    @NonNull
    public final PasswordAuthorizeHandler magicLinkSender;

    public PasswordPresenterContract(@NonNull LoginController loginHelper,
                                     @NonNull EventReporter eventReporter,
                                     @NonNull EnvironmentUrlProviders clientChooser,
                                     @NonNull ExperimentsSchema experimentsSchema,
                                     @NonNull AppContextHelper contextUtils,
                                     @NonNull ClientStorage analyticsHelper,
                                     @NonNull AccountsProperties properties,
                                     @NonNull DomikStatefulReporter statefulReporter,
                                     @NonNull DomikRouter domikRouter,
                                     @NonNull RegistrationRouter regRouter,
                                     @NonNull AuthScreenRouter authRouter) {
        super();

        this.experimentsSchema = experimentsSchema;
        this.statefulReporter = statefulReporter;
        this.domikRouter = domikRouter;
        this.regRouter = regRouter;
        this.authRouter = authRouter;

        // Every helper below is passed through addInteraction and shares the errors mapper from the
        // base class; keep both for any helper added here.
        registrationProcessor = addInteraction(new PhoneController<AuthTrack>(clientChooser,
                contextUtils,
                errorMapper,
                new ProcessSmsCodeSendingAuthSuccessRef(this),
                PhoneAlreadyConfirmedHandler.INSTANCE
        ));

        neophonishProcessor = addInteraction(new PhoneController<RegTrack>(clientChooser,
                contextUtils,
                errorMapper,
                new ProcessSmsCodeSendingRegSuccessRef(this),
                new RegistrationPhoneConfirmedHandler(this)
        ));

        smsProcessor = addInteraction(new MagicLinkSender(clientChooser,
                contextUtils,
                analyticsHelper,
                properties,
                new SendMagicLinkSuccessRef(this),
                new SendMagicLinkErrorRef(this)
        ));

        // the trailing (16, null) leaves the fifth argument at its default value
        authProcessor = addInteraction(new AuthHandler<>(
                loginHelper,
                errorMapper,
                new AuthSuccessByCookieAction(this),
                new EventErrorHandler(this, eventReporter),
                null,
                16,
                null));


        // Assigned before magicLinkSender because the PasswordAuthorizeHandler takes it as its
        // listener; the final field is declared further down, so this is its only assignment.
        smsAuthStarter = new AuthResultListener(this, eventReporter);
        magicLinkSender = addInteraction(new PasswordAuthorizeHandler(
                loginHelper,
                errorMapper,
                smsAuthStarter
        ));

        // Built last because it reads smsProcessor; moving it above that assignment would not
        // compile, since a final field cannot be read before it is assigned.
        loginProcessor = addInteraction(new AuthRouter(
                clientChooser,
                loginHelper,
                experimentsSchema,
                errorMapper,
                new SendMagicLinkRef(smsProcessor),
                new LoginTrackHandler(this),
                new AuthTrackDispatcher(this),
                new ShowPasswordRef(this),
                new RegTrackHandler(this),
                new CanRegisterRef(this),
                new CanLiteRegisterRef(this),
                new SocialAuthRef(this),
                new ErrorRef(this)));
    }

    @NonNull
    public AuthScreenRouter getAuthRouter() {
        return authRouter;
    }

    @NonNull
    public DomikStatefulReporter getStatefulReporter() {
        return statefulReporter;
    }

    @NonNull
    public AuthHandler<AuthTrack> getAuthProcessor() {
        return authProcessor;
    }

    public final AuthResultListener smsAuthStarter;

    /**
     * Converts the AuthTrack into a LiteTrack with LiteTrack.companion.from before handing it to
     * the magic-link sender.
     */
    public void startSmsAuth(@NonNull AuthTrack authTrack) {
        smsProcessor.processTrack(LiteTrack.companion.from(authTrack));
    }

    /**
     * Drops the password with withPassword(null) before building a RegTrack tagged
     * NEOPHONISH_RESTORE_PASSWORD, then requests an SMS with null and false for the remaining
     * arguments.
     */
    public void startNeophonishRestore(@NonNull AuthTrack authTrack) {
        neophonishProcessor.requestSms(
                RegTrack.companion.from(authTrack.withPassword(null),
                        RegTrack.RegistrationOrigin.NEOPHONISH_RESTORE_PASSWORD),
                null,
                false
        );
    }

    /**
     * Picks the helper by password presence: a track whose password is null goes to
     * loginProcessor, while one with any non-null password, even an empty string, goes to
     * magicLinkSender.
     */
    public void startAuth2(@NonNull AuthTrack authTrack) {
        if (authTrack.getPassword() == null) {
            loginProcessor.authorize(authTrack);
        } else {
            magicLinkSender.authorize(authTrack);
        }
    }

    public void startRegistration(@NonNull AuthTrack authTrack) {
        // Passes true as the last argument, whereas the neophonish path passes false.
        registrationProcessor.requestSms(authTrack, null, true);
    }

    /**
     * Hides progress first so the screen is not left spinning, logs the error with its throwable,
     * then posts it to errorCodeEvent for the fragment.
     */
    void handleAuthError(@NonNull AuthTrack authTrack,
                                        @NonNull AuthError error) {
        getShowProgress().postValue(false);
        Logger.log("errorCode=" + error, error.getThrowable());

        getErrorCodeEvent().postValue(error);
    }

    /**
     * Records passwordWithError before routing, so the stage is logged even if showing the error
     * fails.
     */
    public void onPasswordAuthError(@NonNull AuthTrack authTrack,
                                       @NonNull AuthError errorCode) {
        statefulReporter.onScreenSuccess(AuthErrorStage.passwordWithError);
        authRouter.showError(authTrack, errorCode);
    }

    void postAuthTrack(@NonNull AuthTrack authTrack) {
        authTrackLiveData.postValue(authTrack);
    }

    /**
     * With isTurnSuperliteRegFromIdentifierOn true, it reports liteRegistration and opens the lite
     * screen through domikRouter; otherwise it only posts the track to authTrackLiveData.
     */
    public void handleLiteRegistration(@NonNull AuthTrack authTrack) {
        if (experimentsSchema.isTurnSuperliteRegFromIdentifierOn()) {
            statefulReporter.onScreenSuccess(AuthErrorStage.liteRegistration);
            domikRouter.showLite(authTrack, true);
        } else {
            authTrackLiveData.postValue(authTrack);
        }
    }

    /**
     * Reports magicLinkSent and routes the LiteTrack through authRouter's track screen.
     */
    void handleMagicLinkSent(@NonNull LiteTrack track,
                                     boolean result) {
        statefulReporter.onScreenSuccess(AuthErrorStage.magicLinkSent);
        AuthScreenRouter.showTrack$default(authRouter, track, false, 2, null);
    }

    void onMagicLinkError(@NonNull LiteTrack track, @NonNull Throwable e) {
        // Converts the throwable into an error code with errorMapper and posts it; progress is
        // left as it is here.
        getErrorCodeEvent().postValue(errorMapper.exceptionToErrorCode(e));
    }

    /**
     * Records smsSendingSuccess, then asks authRouter to show the confirmation dialog for the
     * track with the result.
     */
    void handleAuthSmsSent(@NonNull AuthTrack authTrack,
                                   @NonNull PhoneConfirmationResult confirmationResult) {
        statefulReporter.onScreenSuccess(SmsSendingStage.smsSendingSuccess);
        authRouter.showDialog(authTrack, confirmationResult, true);
    }

    /**
     * Same stage as the auth path, but routes through regRouter.postSmsRoute with false instead of
     * authRouter.
     */
    void handleRegSmsSent(@NonNull RegTrack regTrack,
                                  @NonNull PhoneConfirmationResult confirmationResult) {
        statefulReporter.onScreenSuccess(SmsSendingStage.smsSendingSuccess);
        regRouter.postSmsRoute(regTrack, confirmationResult, false);
    }

    public void onCaptchaRequired(@NonNull AuthTrack authTrack,
                                            @NonNull String captchaUrl,
                                            boolean requestCall) {
        // Reports captchaRequired and passes the captcha URL straight to authRouter.showCaptcha.
        statefulReporter.onScreenSuccess(AuthErrorStage.captchaRequired);
        authRouter.showCaptcha(authTrack, captchaUrl);
    }

    /**
     * Reports the password stage, shows the silent-auth track screen, and only then hides
     * progress.
     */
    void handlePasswordFallback(@NonNull AuthTrack authTrack) {
        statefulReporter.onScreenSuccess(AuthErrorStage.password);

        AuthScreenRouter.showSilentAuthTrack$default(authRouter, authTrack, false, 2, null);
        getShowProgress().postValue(false);
    }

    void onSocialAuth(@NonNull AuthTrack authTrack) {
        // Both requireNonNull calls throw NullPointerException: the first if findEnabled returns
        // no method, the second if that method has no social configuration; otherwise the
        // configuration is passed to domikRouter.showSocial.
        AuthMethod authMethod = Objects.requireNonNull(
                new AvailableAuthMethods(authTrack, experimentsSchema).findEnabled());
        final SocialConfiguration socialConfiguration = Objects.requireNonNull(authMethod.getSocialConfiguration());
        domikRouter.showSocial(true, socialConfiguration, true, null);
    }
}
