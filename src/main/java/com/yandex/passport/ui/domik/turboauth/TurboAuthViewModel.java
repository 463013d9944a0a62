/*
 * View model for the turbo-auth flow. After phone confirmation it chooses between registering a
 * phonish account, routing to name entry, or requesting account suggestions. The constructor
 * builds four controllers, each with the inherited error mapper and a callback, and registers each
 * through addInteraction. Suggestion results go through AccountSuggestionHandler into the
 * registration router, which may call the authorize or neo-phone registration controller. Their
 * callbacks record a stage and hand off to the DomikRouter, and the static accessors let those
 * callback classes reach this model's state.
 */
package com.yandex.passport.ui.domik.turboauth;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.UsernamePhonishStage;
import com.yandex.passport.auth.model.TurboAuthParams;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.AuthorizeAction;
import com.yandex.passport.a.validation.RegisterNeoPhoneViewModel;
import com.yandex.passport.a.validation.RegisterPhoneViewModel;
import com.yandex.passport.a.validation.SuggestHandler;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.internal.ui.domik.BaseTrackViewModel;

import com.yandex.passport.ui.domik.neophonish.NeophonishSuccessHandler;
import kotlin.jvm.internal.Intrinsics;

public final class TurboAuthViewModel extends BaseTrackViewModel<RegTrack> {
    public final RegisterPhoneViewModel turboController;
    public final AuthorizeAction phonishController;
    public final RegisterNeoPhoneViewModel regController;
    public final SuggestHandler suggestionController;
    public final RegistrationRouter regRouter;
    public final DomikStatefulReporter statefulReporter;

    /**
     * Its only caller is onPhoneConfirmed, which passes a track already given both names from the
     * turbo auth params.
     */
    private final void requestSuggestions(RegTrack regTrack) {
        this.suggestionController.requestSuggest(regTrack);
    }

    @Override
    public void onPhoneConfirmed(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        TurboAuthParams turboAuthParams = track.getProperties().getTurboAuthParams();
        // A known username, or a filter that allows only phonish accounts, goes straight to phone
        // registration, and the name params are not checked in that case.
        if ((track.hasUsername() || track.getProperties().getFilter().getOnlyPhonish())) {
            this.turboController.registerPhone(track);
            return;
        }
        // Params that are missing or lack either name send the user to the username step. If the
        // params are null, the first operand is already true, so getLastName is never called on
        // null. For example, a first name set with a null last name leads to postRoute(track,
        // false).
        if ((((turboAuthParams != null ? turboAuthParams.getFirstName() : null) == null) || turboAuthParams.getLastName() == null)) {
            this.statefulReporter.onScreenSuccess(UsernamePhonishStage.username);
            this.regRouter.postRoute(track, false);
            return;
        }
        // Both names are non-null at this point, so the suggestion request carries the full name.
        requestSuggestions(track.withName(turboAuthParams.getFirstName(), turboAuthParams.getLastName()));
    }

    public TurboAuthViewModel(LoginController loginHelper, EventReporter eventReporter, EnvironmentUrlProviders clientChooser, DomikRouter domikRouter, RegistrationRouter regRouter, DomikStatefulReporter statefulReporter, AppContextHelper contextUtils) {
        super(clientChooser, contextUtils);
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(regRouter, "regRouter");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");

        this.regRouter = regRouter;
        this.statefulReporter = statefulReporter;

        // Phone registration reports success through NeophonishSuccessHandler, which gets the
        // reporter and router directly instead of this model.
        this.turboController = new RegisterPhoneViewModel(loginHelper, errorMapper, new NeophonishSuccessHandler(statefulReporter, domikRouter));
        addInteraction(this.turboController);

        // These handlers keep a reference to this model while it is still being built. They read
        // regRouter, statefulReporter and the controllers only when invoked, after the constructor
        // has assigned them.
        this.phonishController = new AuthorizeAction(loginHelper, errorMapper, new PhonishAuthSuccessAction(this, domikRouter), new PhoneConfirmationErrorHandler(this));
        addInteraction(this.phonishController);

        this.regController = new RegisterNeoPhoneViewModel(loginHelper, errorMapper, new PhonishRegSuccessHandler(this, domikRouter));
        addInteraction(this.regController);

        SuggestHandler suggestHandler = new SuggestHandler(clientChooser, errorMapper, new AccountSuggestionHandler(this));
        this.suggestionController = suggestHandler;
        addInteraction(suggestHandler);
    }

    // synthetic accessors

    public static final DomikErrors getErrors(TurboAuthViewModel $this) {
        return ($this.errorMapper);
    }

    public static final RegistrationRouter getRegRouter(TurboAuthViewModel viewModel) {
        return (viewModel.regRouter);
    }

    public static final DomikStatefulReporter getStatefulReporter(TurboAuthViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    public static final AuthorizeAction getPhonishController(TurboAuthViewModel viewModel) {
        return viewModel.phonishController;
    }

    public static final RegisterNeoPhoneViewModel getRegController(TurboAuthViewModel viewModel) {
        return viewModel.regController;
    }

}
