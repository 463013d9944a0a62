/*
 * Drives the identifier step of sign-in: authorize hands a track to the AuthRouter, which is built
 * with handler objects that each hold this view model. The outcome methods report a stage to the
 * stateful reporter and then route through the screen router, the domik router or the registration
 * flow. The phone controller, magic link sender and auth router are all passed through
 * addCanceller. The flag given to authorize is stored and reused when the password screen opens.
 */
package com.yandex.passport.ui.domik.relogin;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ErrorOutcomeStage;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.AuthRouter;
import com.yandex.passport.a.validation.MagicLinkSender;
import com.yandex.passport.a.validation.PhoneController;

@SuppressWarnings("WeakerAccess")
public final class AuthViewModel extends BaseDomikViewModel {
    /**
     * Written by authorize and read by onPasswordRequested, so it must be set before a password
     * request comes back.
     */
    public boolean rememberedFlag;
    /**
     * Used for the lite, social and registration routes.
     */
    public final DomikRouter domikRouter;

    @NonNull
    public final PhoneController<AuthTrack> phoneController;

    @NonNull
    public final AuthRouter authRouter;

    @NonNull
    public final MagicLinkSender magicLinkSender;

    public final ExperimentsSchema experimentsSchema;

    public final DomikStatefulReporter statefulReporter;

    /**
     * Screen router for the error, login and track screens; a different object from the authRouter
     * field.
     */
    public final AuthScreenRouter authScreenRouter;

    public final RegistrationRouter regRouter;

    public AuthViewModel(
            @NonNull final EnvironmentUrlProviders clientChooser,
            @NonNull final LoginController loginHelper,
            @NonNull final ExperimentsSchema experimentsSchema,
            @NonNull final DomikRouter domikRouter,
            @NonNull final AppContextHelper contextUtils,
            @NonNull final ClientStorage analyticsHelper,
            @NonNull final AccountsProperties properties,
            @NonNull final AuthScreenRouter authRouter,
            @NonNull final DomikStatefulReporter statefulReporter,
            @NonNull final RegistrationRouter regRouter) {

        this.experimentsSchema = experimentsSchema;
        this.domikRouter = domikRouter;
        this.authScreenRouter = authRouter;
        this.statefulReporter = statefulReporter;
        this.regRouter = regRouter;

        // The phone controller gets the shared errorMapper and two handlers: one built with this
        // view model and one shared instance.
        phoneController = addCanceller(new PhoneController<>(
                clientChooser,
                contextUtils,
                errorMapper,
                new SmsSendingHandler(this),
                PhoneAlreadyConfirmedHandler.INSTANCE));

        // Built before authRouter, because the router takes a reference to this sender.
        magicLinkSender = addCanceller(new MagicLinkSender(
                clientChooser,
                contextUtils,
                analyticsHelper,
                properties,
                new MagicLinkSuccessHandler(this),
                new MagicLinkErrorHandler(this)));

        // The last nine arguments are handler objects: the first wraps the magic link sender and
        // the other eight are built with this view model.
        this.authRouter = addCanceller(new AuthRouter(
                clientChooser,
                loginHelper,
                this.experimentsSchema,
                errorMapper,
                new MagicLinkSendRef(magicLinkSender),
                new RegisterRequestHandler(this),
                new ShowPasswordHandler(this),
                new ShowPasswordAdapter(this),
                new TrackSelectedHandler(this),
                new CanRegisterHandler(this),
                new CanLiteRegisterHandler(this),
                new SocialAuthHandler(this),
                new ErrorHandler(this)));
    }

    /**
     * Stores the flag first, then starts authorization for the track.
     */
    public void authorize(@NonNull final AuthTrack authTrack, final boolean rememberedFlag) {
        this.rememberedFlag = rememberedFlag;
        authRouter.authorize(authTrack);
    }

    /**
     * Reports the account-not-found stage and shows the error screen with that fixed code; unlike
     * onPasswordRequested, progress is left as it is.
     */
    void onAccountNotFound(@NonNull final AuthTrack authTrack) {
        statefulReporter.onScreenSuccess(ErrorOutcomeStage.accountNotFound);
        authScreenRouter.showErrorScreen(authTrack, new AuthError(
                "account.not_found"));
    }

    /**
     * Opens the login screen with the flag saved by authorize, then turns progress off.
     */
    void onPasswordRequested(@NonNull final AuthTrack authTrack) {
        statefulReporter.onScreenSuccess(ErrorOutcomeStage.password);
        authScreenRouter.showLoginFragment(authTrack, rememberedFlag);
        getShowProgressData().postValue(false);
    }

    /**
     * Reports the lite-registration stage and opens the lite flow for the same track, with the
     * flag true.
     */
    void onLiteRegistration(@NonNull final AuthTrack authTrack) {
        statefulReporter.onScreenSuccess(ErrorOutcomeStage.liteRegistration);
        domikRouter.showLite(authTrack, true);
    }

    /**
     * Progress goes off first; then the error stage is reported and the error screen shown with
     * the given error.
     */
    public void showAuthError(@NonNull final AuthTrack authTrack, @NonNull final AuthError errorCode) {
        getShowProgressData().postValue(false);

        statefulReporter.onScreenSuccess(ErrorOutcomeStage.error);
        authScreenRouter.showErrorScreen(authTrack, errorCode);
    }

    /**
     * Reports the magic-link stage, then shows the lite track with the flag false.
     */
    void onMagicLinkSent(@NonNull LiteTrack liteTrack, boolean hasCode) {
        statefulReporter.onScreenSuccess(ErrorOutcomeStage.magicLinkSent);
        authScreenRouter.showTrack(liteTrack, false);
    }

    /** The account signs in with its social network. */
    void onSocialAuth(@NonNull final AuthTrack authTrack) {
        domikRouter.showSocialAuth(true, authTrack);
    }

    /**
     * Converts the auth track into a registration track and hands it to the domik router with the
     * flag false.
     */
    void onRegistrationRequired(@NonNull final AuthTrack authTrack) {
        domikRouter.handleRegTrack(RegTrack.Companion.fromAuthTrack(authTrack), false);
    }

    /**
     * Only posts an error code mapped by errorMapper; no stage is reported and no screen changes.
     */
    void onMagicLinkError(@NonNull LiteTrack liteTrack, @NonNull Throwable throwable) {
        getErrorCodeEvent().postValue(errorMapper.exceptionToErrorCode(throwable));
    }
}
