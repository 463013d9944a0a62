/*
 * Decides which registration screen comes next and publishes it by posting a BackStackItem to the
 * routes of the shared CommonViewModel. Each item wraps one of the fragment callables, so the
 * screen can be built later, together with the fragment's tag and a boolean flag.
 * handleRegistration is the main entry point: it branches on the track's origin and the account
 * suggestions, then hands off to the onAuthRequired callback, posts the suggestions screen, or
 * falls through to routeWithoutSuggestions. That method picks the neophonish, legal, login-choice
 * or restore route from the allowed flows and the experiments. The remaining post methods each
 * publish one fixed route.
 */
package com.yandex.passport.flow;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.internal.parcelable.AccountType;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.ui.domik.callbacks.PersonalInfoFragment;
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordFragment;
import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import com.yandex.passport.ui.domik.lite.LiteRegistrationFragment;
import com.yandex.passport.ui.domik.login.ChooseLoginFragment;
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeophonishLegalFragment;
import com.yandex.passport.ui.domik.registration2.PasswordCreationFragment;
import com.yandex.passport.domik.suggest.SuggestAccountsFragment;
import com.yandex.passport.ui.domik.turboauth.SmsFragment;
import com.yandex.passport.ui.domik.neophonish.NeophonishAuthSmsFragment;
import com.yandex.passport.ui.sheet.BackStackItem;
import com.yandex.passport.a.validation.RegisterNeoPhoneViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationRouter {
    /**
     * Receives every route this router produces, through its routes holder.
     */
    public final CommonViewModel commonViewModel;
    /**
     * Experiment flags that choose between the neophonish, login creation and restore routes.
     */
    public final ExperimentsSchema experimentsSchema;

    public RegistrationRouter(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema) {
        Intrinsics.checkNotNullParameter(commonViewModel, "commonViewModel");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
    }

    /**
     * Personal info screen; z is passed through unchanged as the item's flag.
     */
    private final BackStackItem createDefaultRoute(RegTrack regTrack, boolean z) {
        return new BackStackItem(new PrimaryTrackFragmentCallable(regTrack), PersonalInfoFragment.TAG, z);
    }

    // Applies the Kotlin default argument selected by the mask.
    public static void postRoute$default(RegistrationRouter registrationRouter, RegTrack regTrack, boolean z, int mask, Object obj) {
        // Bit 2 marks the second parameter, z, as omitted, so it defaults to true. For example,
        // mask 2 becomes postRoute(regTrack, true).
        if ((mask & 2) != 0) {
            z = true;
        }
        registrationRouter.postRoute(regTrack, z);
    }

    /**
     * Choose login screen, always posted with flag true.
     */
    private final BackStackItem createTrackRoute(RegTrack regTrack) {
        return new BackStackItem(new TrackFragmentCallable(regTrack), ChooseLoginFragment.TAG, true);
    }

    /**
     * Uses the choose login route whenever the login creation experiment is on or the track is not
     * a neophonish registration. Only a neophonish track with that experiment off gets the
     * password creation route.
     */
    private final BackStackItem createRestoreRoute(RegTrack regTrack) {
        if (this.experimentsSchema.isRegistrationLoginCreation() || !regTrack.isNeophonishRegistration()) {
            return createTrackRoute(regTrack);
        }
        return createNeophonishRoute(regTrack);
    }

    /**
     * Neophonish legal screen; this is the only route here whose flag is fixed at false.
     */
    private final BackStackItem createOtpRoute(RegTrack regTrack) {
        return new BackStackItem(new PortalFragmentCallable(regTrack), NeophonishLegalFragment.TAG, false);
    }

    private final BackStackItem createLiteRoute(RegTrack regTrack) {
        // Builds an auth track from the registration track's properties, then marks it LITE and
        // carries over the login, so the lite screen starts with the login the user already
        // entered.
        AuthTrack authTrack = AuthTrack.Companion.create(regTrack.getProperties()).withAccountType(AccountType.LITE).withLogin(regTrack.getLogin());
        return new BackStackItem(new LiteTrackFragmentCallable(authTrack), LiteRegistrationFragment.CLASS_NAME, true);
    }

    private final BackStackItem createNeophonishRoute(RegTrack regTrack) {
        return new BackStackItem(new NeophonishFragmentCallable(regTrack), PasswordCreationFragment.FACTORY.getTag(), true);
    }

    /**
     * Posts the choose password screen for the track with flag true.
     */
    public final void postAccountRoute(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        this.commonViewModel.getRoutes().postValue(new BackStackItem(new AccountLoginFragmentCallable(regTrack), ChoosePasswordFragment.TAG, true));
    }

    /**
     * Same as postRoute with the flag set to true.
     */
    public final void postDefaultRoute(RegTrack regTrack) {
        postRoute(regTrack, true);
    }

    public final void postRoute(RegTrack regTrack, boolean z) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        this.commonViewModel.getRoutes().postValue(createDefaultRoute(regTrack, z));
    }

    /**
     * Posts the SMS code screen using the dialog transition; z becomes the item's flag.
     */
    public final void postSmsRoute(RegTrack regTrack, PhoneConfirmationResult result, boolean z) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(result, "result");
        BackStackItem item = createResultRoute(regTrack, result, z);
        this.commonViewModel.getRoutes().postValue(item);
    }

    private final BackStackItem createResultRoute(RegTrack regTrack, PhoneConfirmationResult result, boolean z) {
        return new BackStackItem(new DialogResultFragmentCallable(regTrack, result), SmsFragment.Companion.getTag(), z, BackStackItem.Transition.DIALOG);
    }

    /**
     * Posts the neophonish auth SMS screen for the track and confirmation result with flag true.
     */
    public final void postDialogRoute(RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult) {
        Intrinsics.checkNotNullParameter(regTrack, "track");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
        this.commonViewModel.getRoutes().postValue(new BackStackItem(new TrackResultDialogCallable(regTrack, phoneConfirmationResult), NeophonishAuthSmsFragment.Companion.getTag(), true));
    }

    // Applies the Kotlin default argument selected by the mask.
    public static void postResultWithFlag$default(RegistrationRouter registrationRouter, RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult, boolean z, int mask, Object obj) {
        // Bit 4 marks the third parameter as omitted, so the pop-back flag defaults to false,
        // which is the same as calling postResult.
        if ((mask & 4) != 0) {
            z = false;
        }
        registrationRouter.postResultWithFlag(regTrack, phoneConfirmationResult, z);
    }

    /**
     * Turbo auth origins never allow registration here. Otherwise registration is allowed when
     * PORTAL is a source, or when NEO_PHONISH is a source, the neophonish experiment is on and
     * lite accounts are not excluded. Unlike routeWithoutSuggestions, a turbo auth origin does not
     * stand in for the experiment here; it returns false outright. Example: sources {NEO_PHONISH}
     * with the experiment on and excludeLite true gives false.
     */
    public final boolean isRegistrationAllowed(RegTrack regTrack, AccountSuggestResult accountSuggestResult) {
        Intrinsics.checkNotNullParameter(regTrack, "currentTrack");
        Intrinsics.checkNotNullParameter(accountSuggestResult, "accountSuggestions");
        boolean contains = accountSuggestResult.getSources().contains(AccountSuggestResult.AllowedRegistrationFlow.PORTAL);
        boolean contains2 = accountSuggestResult.getSources().contains(AccountSuggestResult.AllowedRegistrationFlow.NEO_PHONISH);
        boolean isTurnNeophonishRegOn = this.experimentsSchema.isTurnNeophonishRegOn();
        boolean excludeLite = regTrack.getLoginProperties().getFilter().getExcludeLite();
        if (regTrack.getOrigin().isTurboAuth()) {
            return false;
        }
        // Reads as: neither the neophonish flow nor the portal flow is permitted.
        if ((!contains2 || !isTurnNeophonishRegOn || excludeLite) && !contains) {
            return false;
        }
        return true;
    }

    // Applies the Kotlin default argument selected by the mask.
    public static void handleRegistration$default(RegistrationRouter registrationRouter, RegTrack regTrack, AccountSuggestResult accountSuggestResult, RegisterNeoPhoneViewModel registerNeoPhoneViewModel, Function2<? super RegTrack, ? super String, Unit> onAuthRequired, Function0 regNotAllowedCallback, boolean z, int mask, Object obj) {
        // Bit 32 marks the sixth parameter, useSimpleAuthSuggests, as omitted, and it then
        // defaults to true.
        if ((mask & 32) != 0) {
            z = true;
        }
        registrationRouter.handleRegistration(regTrack, accountSuggestResult, registerNeoPhoneViewModel, onAuthRequired, regNotAllowedCallback, z);
    }

    /**
     * Suggested accounts screen; z is passed through as the item's flag.
     */
    private final BackStackItem createSuggestionsRoute(RegTrack regTrack, AccountSuggestResult accountSuggestResult, boolean z) {
        return new BackStackItem(new AccountSuggestionsFragmentCallable(regTrack, accountSuggestResult), SuggestAccountsFragment.Companion.getTag(), z);
    }

    /**
     * Called when there are no suggested accounts. Neophonish registration takes priority over
     * portal. If NEO_PHONISH is a source, neophonish is enabled and lite accounts are not
     * excluded, the track is either registered directly or sent to the legal screen. Otherwise a
     * PORTAL source leads to the restore route. With neither source, regNotAllowedCallback runs
     * and nothing is posted.
     */
    public final void routeWithoutSuggestions(RegTrack regTrack, AccountSuggestResult accountSuggestResult, RegisterNeoPhoneViewModel registerNeoPhoneViewModel, Function0<Unit> regNotAllowedCallback) {
        Intrinsics.checkNotNullParameter(regTrack, "currentTrack");
        Intrinsics.checkNotNullParameter(accountSuggestResult, "accountSuggestions");
        Intrinsics.checkNotNullParameter(registerNeoPhoneViewModel, "registerNeoPhonishInteraction");
        Intrinsics.checkNotNullParameter(regNotAllowedCallback, "regNotAllowedCallback");
        boolean contains = accountSuggestResult.getSources().contains(AccountSuggestResult.AllowedRegistrationFlow.PORTAL);
        boolean contains2 = accountSuggestResult.getSources().contains(AccountSuggestResult.AllowedRegistrationFlow.NEO_PHONISH);
        boolean turboAuth = regTrack.getOrigin().isTurboAuth();
        // A turbo auth origin enables neophonish registration even when the experiment is off.
        boolean turnNeophonishRegistration = this.experimentsSchema.isTurnNeophonishRegOn() || turboAuth;
        boolean excludeLite = regTrack.getLoginProperties().getFilter().getExcludeLite();
        if (contains2 && turnNeophonishRegistration && !excludeLite) {
            // A track already marked as a neophonish registration skips the legal screen and
            // registers at once through the view model; no route is posted in that branch.
            if (regTrack.isNeophonishRegistration()) {
                registerNeoPhoneViewModel.registerNeoPhone(regTrack);
            } else {
                this.commonViewModel.getRoutes().postValue(createOtpRoute(regTrack));
            }
        } else if (contains) {
            this.commonViewModel.getRoutes().postValue(createRestoreRoute(regTrack));
        } else {
            regNotAllowedCallback.invoke();
        }
    }

    /**
     * Registration result screen with flag true; postResultWithFlag may add a pop-back parent.
     */
    private final BackStackItem createResultFragmentRoute(RegTrack regTrack, PhoneConfirmationResult result) {
        return new BackStackItem(new RegistrationResultFragmentCallable(regTrack, result), RegistrationResultFragment.Companion.getTag(), true);
    }

    /**
     * Posts the registration result with no pop-back parent.
     */
    public final void postResult(RegTrack regTrack, PhoneConfirmationResult result) {
        postResultWithFlag(regTrack, result, false);
    }

    public final void postLiteRoute(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        this.commonViewModel.getRoutes().postValue(createLiteRoute(regTrack));
    }

    public final void postResultWithFlag(RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult, boolean z) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
        BackStackItem item = createResultFragmentRoute(regTrack, phoneConfirmationResult);
        // The pop-back parent is attached before postValue, so the item is published with the
        // parent already in place.
        if (z) {
            item.setParent(BackStackItem.createPopBack());
        }
        this.commonViewModel.getRoutes().postValue(item);
    }

    /**
     * Posts the account not found screen under the neophonish auth SMS tag, with z as the item's
     * flag.
     */
    public final void postPortalRoute(RegTrack regTrack, boolean z) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        this.commonViewModel.getRoutes().postValue(new BackStackItem(new PortalTrackFragmentCallable(regTrack), NeophonishAuthSmsFragment.Companion.getTag(), z));
    }

    /**
     * Same as postPortalRoute with the flag set to true.
     */
    public final void postTrack(RegTrack regTrack) {
        postPortalRoute(regTrack, true);
    }

    public final void handleRegistration(RegTrack regTrack, AccountSuggestResult accountSuggestResult, RegisterNeoPhoneViewModel registerNeoPhoneViewModel, Function2<? super RegTrack, ? super String, Unit> onAuthRequired, Function0<Unit> regNotAllowedCallback, boolean useSimpleAuthSuggests) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(accountSuggestResult, "accountSuggestions");
        Intrinsics.checkNotNullParameter(registerNeoPhoneViewModel, "registerNeoPhonishInteraction");
        Intrinsics.checkNotNullParameter(onAuthRequired, "onAuthRequired");
        Intrinsics.checkNotNullParameter(regNotAllowedCallback, "regNotAllowedCallback");
        // The origin alone decides which checks apply to the suggestions; each branch posts at
        // most one route or calls one callback.
        switch (regTrack.getOrigin()) {
            case REGISTRATION:
            case REGISTRATION_ACCOUNT_NOT_FOUND:
            case TURBO_AUTH_REG:
            case TURBO_AUTH_AUTH:
                // Example: a single suggested account with isPrimary true calls
                // onAuthRequired(regTrack, uid) and posts nothing, while a single non-primary
                // account goes to the suggestions screen with useSimpleAuthSuggests as its flag.
                if (accountSuggestResult.getSuggestedAccounts().size() == 1 && ((AccountSuggestResult.SuggestedAccount) accountSuggestResult.getSuggestedAccounts().get(0)).isPrimary()) {
                    Unit unit = onAuthRequired.invoke(regTrack, ((AccountSuggestResult.SuggestedAccount) accountSuggestResult.getSuggestedAccounts().get(0)).getUid());
                    return;
                } else if (accountSuggestResult.getSuggestedAccounts().isEmpty()) {
                    routeWithoutSuggestions(regTrack, accountSuggestResult, registerNeoPhoneViewModel, regNotAllowedCallback);
                    return;
                } else {
                    this.commonViewModel.getRoutes().postValue(createSuggestionsRoute(regTrack, accountSuggestResult, useSimpleAuthSuggests));
                    return;
                }
            // LOGIN_RESTORE skips both the primary-account check and the empty check, and always
            // shows suggestions with flag true, even for an empty list.
            case LOGIN_RESTORE:
                this.commonViewModel.getRoutes().postValue(createSuggestionsRoute(regTrack, accountSuggestResult, true));
                return;
            // The neophonish restore origins have no empty-list branch, so an empty suggestion
            // list also reaches the suggestions screen with flag true.
            case NEOPHONISH_RESTORE:
            case NEOPHONISH_RESTORE_PASSWORD:
                if (accountSuggestResult.getSuggestedAccounts().size() == 1 && ((AccountSuggestResult.SuggestedAccount) accountSuggestResult.getSuggestedAccounts().get(0)).isPrimary()) {
                    Unit unit = onAuthRequired.invoke(regTrack, ((AccountSuggestResult.SuggestedAccount) accountSuggestResult.getSuggestedAccounts().get(0)).getUid());
                    return;
                } else {
                    this.commonViewModel.getRoutes().postValue(createSuggestionsRoute(regTrack, accountSuggestResult, true));
                    return;
                }
            // Any origin not listed above throws, so a new origin value needs its own case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
