/*
 * Screen model for the step where a registration track is matched against suggested accounts. Its
 * constructor builds three cancellable operations (a phone controller, an authorize action and a
 * neo-phonish registration), each with the shared error mapper and with handler objects that call
 * back into this instance through its static accessors. It also attaches forever observers to the
 * identifier view model's progress and error data. selectSuggestedAccount reports the choice and
 * leaves it to the domik router to pick which of three callback actions runs next.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.analytics.SuggestionStage;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.parcelable.AccountSuggestResult.SuggestedAccount;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.u.i.smartlock.PasswordPresenterContract;
import com.yandex.passport.a.validation.AuthorizeAction;
import com.yandex.passport.a.validation.PhoneController;
import com.yandex.passport.a.validation.RegisterNeoPhoneViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestedAccountViewModel extends BaseDomikViewModel {
    public final AuthorizeAction loginSubmitter;
    public final DomikRouter domikRouter;
    public final RegistrationRouter regRouter;
    /**
     * Phone controller whose SMS-sent callback posts a dialog route and whose second callback logs
     * in with the track's password through loginSubmitter.
     */
    public final PhoneController<RegTrack> accountSuggestProcessor;
    public final RegisterNeoPhoneViewModel neoPhonishRegistration;
    public final PasswordPresenterContract identifierViewModel;
    public final DomikStatefulReporter statefulReporter;

    public SuggestedAccountViewModel(DomikRouter domik, DomikStatefulReporter statefulReporter, LoginController loginHelper, RegistrationRouter regRouter, EnvironmentUrlProviders clientChooser, AppContextHelper contextUtils, PasswordPresenterContract identifierViewModel) {
        super();
        Intrinsics.checkNotNullParameter(domik, "domikRouter");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(regRouter, "regRouter");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(identifierViewModel, "identifierViewModel");
        this.domikRouter = domik;
        this.statefulReporter = statefulReporter;
        this.regRouter = regRouter;
        this.identifierViewModel = identifierViewModel;
        // observeForever attaches without a lifecycle owner, so these observers get every progress
        // and error update from identifierViewModel regardless of any screen's state.
        this.identifierViewModel.getShowProgressData().observeForever(new LoadingStateObserver<>(this));
        this.identifierViewModel.getErrorData().observeForever(new ErrorObserver<>(this));
        // The inherited errorMapper is passed to all three operations; it is re-read and
        // null-checked before each one is built.
        DomikErrors errors = errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors, "errors");
        SmsSentHandler smsSentHandler = new SmsSentHandler(this);
        TrackLoginHandler trackLoginHandler = new TrackLoginHandler(this);
        // The handlers capture this before construction ends and read fields such as
        // loginSubmitter only when invoked, so loginSubmitter must be assigned before the
        // controller fires its login callback.
        PhoneController<RegTrack> phoneController = new PhoneController<>(clientChooser, contextUtils, errors, smsSentHandler, trackLoginHandler);
        // Each of the three operations is registered with the base view model through addCanceller
        // right after it is built.
        this.addCanceller(phoneController);
        this.accountSuggestProcessor = phoneController;
        errors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors, "errors");
        AuthSuccessAction authSuccessAction = new AuthSuccessAction(this);
        RegTrackSelectedAction regTrackSelectedAction = new RegTrackSelectedAction(this);
        // The authorize action gets two callbacks, one for a successful login and one for when a
        // registration track is selected.
        AuthorizeAction authorizeAction = new AuthorizeAction(loginHelper, errors, authSuccessAction, regTrackSelectedAction);
        this.addCanceller(authorizeAction);
        this.loginSubmitter = authorizeAction;
        errors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors, "errors");
        NeoPhonishRegSuccessHandler regSuccessHandler = new NeoPhonishRegSuccessHandler(this);
        RegisterNeoPhoneViewModel registration = new RegisterNeoPhoneViewModel(loginHelper, errors, regSuccessHandler);
        this.addCanceller(registration);
        this.neoPhonishRegistration = registration;
    }

    /**
     * Static accessors used by the handler classes in this package; each returns the field as is.
     */
    public static final AuthorizeAction getLoginSubmitter(SuggestedAccountViewModel viewModel) {
        return viewModel.loginSubmitter;
    }

    public static final DomikRouter getDomikRouter(SuggestedAccountViewModel viewModel) {
        return viewModel.domikRouter;
    }

    public static final PasswordPresenterContract getIdentifierViewModel(SuggestedAccountViewModel viewModel) {
        return viewModel.identifierViewModel;
    }

    public static final PhoneController getAccountSuggestProcessor(SuggestedAccountViewModel viewModel) {
        return viewModel.accountSuggestProcessor;
    }

    public static final DomikStatefulReporter getStatefulReporter(SuggestedAccountViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    public final RegisterNeoPhoneViewModel getNeoPhonishRegistration() {
        return this.neoPhonishRegistration;
    }

    public final RegistrationRouter getRegRouter() {
        return this.regRouter;
    }

    /**
     * Records suggestionSelected first, then passes the router three callbacks; two of them
     * capture this track and the chosen account. Which callback runs is decided by the router.
     */
    public final void selectSuggestedAccount(RegTrack regTrack, SuggestedAccount selectedSuggestedAccount) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(selectedSuggestedAccount, "selectedSuggestedAccount");
        this.statefulReporter.onScreenSuccess(SuggestionStage.suggestionSelected);
        this.domikRouter.onSuggestedAccountSelected(regTrack, selectedSuggestedAccount, new AccountSelectAction(this, regTrack, selectedSuggestedAccount), new NoAuthMethodsErrorAction(this), new AvatarImageAction(this, selectedSuggestedAccount, regTrack));
    }
}
