/*
 * Wires five controllers for phone-based registration and sign-in. Each gets success callbacks
 * that record a stage with the stateful reporter and move the flow on through the domik or
 * registration router. The controllers feed one another. A suggestion result lets the registration
 * router choose phonish registration, authorization or an error. Authorization can fall back to
 * requesting an SMS. The SMS controller can fall back to authorizing by the track's login. Each
 * controller is passed to addCanceller. The fragment calls requestAccountSuggestions and
 * loginController.
 */
package com.yandex.passport.ui.domik.callbacks;

import com.yandex.passport.analytics.NeoPhonishRegStage;
import com.yandex.passport.analytics.PhonishAuthStage;
import androidx.annotation.NonNull;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.AuthorizeAction;
import com.yandex.passport.a.validation.PhoneController;
import com.yandex.passport.a.validation.RegisterNeoPhoneViewModel;
import com.yandex.passport.a.validation.RegisterPhoneViewModel;
import com.yandex.passport.a.validation.SuggestHandler;

import java.util.Objects;

import kotlin.Unit;

public final class PersonalInfoViewModel extends BaseDomikViewModel {
    /**
     * Контроллер для обработки регистрации.
     */
    public final RegisterPhoneViewModel loginController;

    /**
     * Контроллер для запроса СМС с кодом для регистрации.
     */
    public final PhoneController<RegTrack> smsRegistrationController;

    /**
     * Контроллер для авторизации
     */
    public final AuthorizeAction authController;

    /**
     * Контроллер для регистрации
     */
    public final RegisterNeoPhoneViewModel phonishRegController;

    /**
     * Контроллер для запроса подсказок.
     */
    public final SuggestHandler suggestionsController;

    /**
     * The order matters. Some callbacks refer to controllers created later in this constructor, so
     * they read those fields through the static getters when they run, not when they are created.
     */
    public PersonalInfoViewModel(
            @NonNull LoginController loginHelper,
            @NonNull EnvironmentUrlProviders clientChooser,
            @NonNull DomikRouter domikRouter,
            @NonNull RegistrationRouter regRouter,
            @NonNull DomikStatefulReporter statefulReporter,
            @NonNull AppContextHelper contextUtils) {
        super();

        // Once phone registration succeeds, the flow records successPhonishAuth and finishes
        // registration with the returned result.
        RegisterPhoneViewModel _regController = new RegisterPhoneViewModel(
                loginHelper, this.errorMapper,
                (track, result) -> {
                    statefulReporter.onScreenSuccess(PhonishAuthStage.successPhonishAuth);
                    domikRouter.finishRegistration(track, result);
                    return Unit.INSTANCE;
                }
        );
        this.addCanceller(_regController);
        this.loginController = _regController;

        // The first callback handles a sent SMS: it records smsSent and posts the confirmation
        // dialog route. The second callback switches to authorization by login.
        PhoneController smsController = new PhoneController<RegTrack>(
                clientChooser,
                contextUtils,
                this.errorMapper,
                (regTrack, phoneConfirmationResult) -> {
                    statefulReporter.onScreenSuccess(PhonishAuthStage.smsSent);
                    regRouter.postDialogRoute(regTrack, phoneConfirmationResult);
                    return Unit.INSTANCE;
                }, track -> {
            // authController is assigned only further down, so it is fetched when this callback
            // runs.
            AuthorizeAction _authorizer = getAuthController(PersonalInfoViewModel.this);
            String _login = track.getLogin();
            // Throws NullPointerException when the track carries no login, so this path needs one.
            Objects.requireNonNull(_login);
            _authorizer.authorize((RegTrack) track, _login);
            return Unit.INSTANCE;
        });
        this.addCanceller(smsController);
        this.smsRegistrationController = smsController;

        // Both this controller and the neo-phonish one call handleRegTrackResult. This one passes
        // true as the third argument, the other passes false.
        AuthorizeAction authController = new AuthorizeAction(
                loginHelper,
                this.errorMapper,
                (track, result) -> {
                    statefulReporter.onScreenSuccess(PhonishAuthStage.successNeoPhonishAuth);
                    domikRouter.handleRegTrackResult(track, result, true);
                    return Unit.INSTANCE;
                }, it -> {
            // This fallback requests an SMS through the SMS controller and passes null as the
            // second argument.
            this.getSmsRegistrationController(PersonalInfoViewModel.this).requestSms(
                    (RegTrack) it, null);
            return Unit.INSTANCE;
        });
        this.addCanceller(authController);
        this.authController = authController;

        // Its success callback records successNeoPhonishReg. The router passes this controller to
        // the suggestion callback below as its registration option.
        RegisterNeoPhoneViewModel phonishController = new RegisterNeoPhoneViewModel(
                loginHelper,
                this.errorMapper,
                (regTrack, domikResult) -> {
                    statefulReporter.onScreenSuccess(NeoPhonishRegStage.successNeoPhonishReg);
                    domikRouter.handleRegTrackResult(regTrack, domikResult, false);
                    return Unit.INSTANCE;
                }
        );
        this.addCanceller(phonishController);
        this.phonishRegController = phonishController;

        SuggestHandler _suggester = new SuggestHandler(
                clientChooser,
                this.errorMapper,
                (regTrack, accountSuggestResult) -> {
                    statefulReporter.onScreenSuccess(PhonishAuthStage.suggestionRequested);
                    regRouter.handleRegistration(
                            regTrack,
                            accountSuggestResult,
                            this.getPhonishRegController(PersonalInfoViewModel.this),
                            (t, l) -> {
                                final AuthorizeAction authorizer = this.getAuthController(PersonalInfoViewModel.this);
                                authorizer.authorize(t, l);
                                return Unit.INSTANCE;
                            },
                            () -> {
                                // Reports the no-method case to the screen as an AuthError posted
                                // to errorCodeEvent, rather than routing anywhere.
                                this.getErrorCodeEvent().postValue(new AuthError("no auth methods"));
                                return Unit.INSTANCE;
                            },
                            false
                    );
                    return Unit.INSTANCE;
                }
        );
        this.addCanceller(_suggester);
        this.suggestionsController = _suggester;
    }

    /**
     * Доступ к контроллерам из колбэков, созданных до инициализации полей.
     */
    public static final AuthorizeAction getAuthController(PersonalInfoViewModel viewModel) {
        return viewModel.authController;
    }

    public static final RegisterNeoPhoneViewModel getPhonishRegController(PersonalInfoViewModel viewModel) {
        return viewModel.phonishRegController;
    }

    public static final PhoneController<RegTrack> getSmsRegistrationController(PersonalInfoViewModel viewModel) {
        return viewModel.smsRegistrationController;
    }

    /**
     * Entry point used by the fragment's onSubmit. The rest of the flow continues from the
     * suggestion callback.
     */
    public final void requestAccountSuggestions(@NonNull RegTrack track) {
        this.suggestionsController.requestSuggest(track);
    }
}
