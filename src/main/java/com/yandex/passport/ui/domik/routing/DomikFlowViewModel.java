/*
 * Decides the next registration screen from a RegTrack and publishes it by posting a BackStackItem
 * to the common view model's screen LiveData. Each item pairs a Callable fragment factory that
 * captures the track with that fragment's tag, so the fragment itself is created later.
 * showNextScreen sends complete_neophonish tracks to showTrackScreen, which asks for names first
 * and otherwise defers to chooseScreen. chooseScreen weighs the registration-login experiment, the
 * track's login and its phonish preference. Results go to DomikRouter. Screens are posted with
 * postValue, so callers need not be on the main thread.
 */
package com.yandex.passport.ui.domik.routing;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.social.credentials.SocialRegCredentialsFragment;
import com.yandex.passport.internal.ui.domik.social.neophonish.NeoPhonishAuthFragment;
import com.yandex.passport.ui.domik.social.password.ChoosePasswordFragment;
import com.yandex.passport.ui.domik.social.phone.SocialRegPhoneFragment;
import com.yandex.passport.impl.ui.domik.routing.smscode.SocialRegSmsCodeFragment;
import com.yandex.passport.impl.ui.domik.routing.username.SocialRegUsernameFragment;
import com.yandex.passport.ui.sheet.BackStackItem;

import kotlin.jvm.internal.Intrinsics;
import com.yandex.passport.flow.RegTrack;

/**
 * This class defines branching of the flow, i.e. what screen
 * should be chosen depending on the user action/choice.
 */
public final class DomikFlowViewModel {
    /**
     * Source of the screen LiveData; every show method posts to it.
     */
    public final CommonViewModel commonViewModel;
    /**
     * Only the registration-login-creation flag is read, in chooseScreen.
     */
    public final ExperimentsSchema experimentsSchema;
    /**
     * Used only by handleSuccess to route finished results.
     */
    public final DomikRouter domikRouter;
    
    /**
     * Item for the registration-credentials screen, tagged with SocialRegCredentialsFragment's
     * tag.
     */
    private final BackStackItem createLoginScreen(RegTrack track) {
        return new BackStackItem(new RegistrationStartFragmentFactory(track), SocialRegCredentialsFragment.FRAGMENT_TAG, true);
    }
    
    private final BackStackItem createNeoPhonishScreen(RegTrack track) {
        return new BackStackItem(new NeoPhonishAuthFragmentFactory(track), NeoPhonishAuthFragment.TAG, true);
    }
    
    /**
     * Despite the method name, the item wraps ChoosePasswordFragmentFactory and
     * ChoosePasswordFragment's tag. showAuthBySmsScreen and chooseScreen both use it.
     */
    private final BackStackItem createAuthBySmsScreen(RegTrack track) {
        return new BackStackItem(new ChoosePasswordFragmentFactory(track), ChoosePasswordFragment.TAG, true);
    }
    
    private final BackStackItem createConfirmPhoneScreen(RegTrack track) {
        return new BackStackItem(new ConfirmPhoneFragmentFactory(track), SocialRegPhoneFragment.FRAGMENT_TAG, true);
    }
    
    private final BackStackItem createFillNameScreen(RegTrack track) {
        return new BackStackItem(new FillNameFragmentFactory(track), SocialRegUsernameFragment.TAG, true);
    }
    
    /**
     * The only item built with the DIALOG transition. The factory captures both the track and the
     * result for SocialRegSmsCodeFragment.
     */
    private final BackStackItem createPhoneConfirmationResultScreen(RegTrack track, PhoneConfirmationResult result) {
        return new BackStackItem(new PhoneConfirmationResultFragmentFactory(track, result), SocialRegSmsCodeFragment.TAG, true, BackStackItem.Transition.DIALOG);
    }
    
    private final BackStackItem chooseScreen(RegTrack track) {
        boolean skipLoginScreen;
        // The login screen is used only when both hold: the experiment is off and the track has no
        // login. If either fails, the login screen is skipped.
        if (!this.experimentsSchema.isRegistrationLoginCreation() && track.getLogin() == null) {
            skipLoginScreen = false;
        } else {
            skipLoginScreen = true;
        }

        // Example: experiment off and no login gives the login screen. Experiment on, or a login
        // present, gives the password item when isPreferPhonishAuth is true and the neophonish
        // item otherwise.
        if (skipLoginScreen)
            return track.isPreferPhonishAuth() ? this.createAuthBySmsScreen(track) : this.createNeoPhonishScreen(track);
        else
            return this.createLoginScreen(track);
    }

    /**
     * Shows the SMS-code screen for the result as a dialog-style item. Both arguments must be
     * non-null.
     */
    public final void showPhoneConfirmationResult(RegTrack regTrack, PhoneConfirmationResult result) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(result, "result");
        this.commonViewModel.getScreenLiveData().postValue(this.createPhoneConfirmationResultScreen(regTrack, result));
    }

    public final void showNextScreen(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        // For a complete_neophonish action, showTrackScreen runs with popNextScreen set. Any other
        // action, including null, goes to the confirm-phone screen.
        if (Intrinsics.areEqual(track.getAction(), "complete_neophonish")) {
            this.showTrackScreen(track, true);
        } else {
            MutableLiveData screenLiveData = this.commonViewModel.getScreenLiveData();
            BackStackItem item = this.createConfirmPhoneScreen(track);
            // The confirm-phone item always gets a pop-back parent before it is posted.
            item.setParent(BackStackItem.createPopBack());
            screenLiveData.postValue(item);
        }

    }

    /**
     * Posts whatever chooseScreen picks, skipping the name check that showTrackScreen applies.
     */
    public final void showScreenForTrack(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        this.commonViewModel.getScreenLiveData().postValue(this.chooseScreen(track));
    }
    
    public final void showTrackScreen(RegTrack regTrack, boolean popNextScreen) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        BackStackItem info;
        // An empty or null first or last name sends the user to name entry before any other
        // choice. Only a track with both names set reaches chooseScreen.
        if (TextUtils.isEmpty(regTrack.getFirstName()) || TextUtils.isEmpty(regTrack.getLastName()))
            info = this.createFillNameScreen(regTrack);
        else
            info = this.chooseScreen(regTrack);

        // When true, the chosen item gets a pop-back parent before posting, as the confirm-phone
        // path in showNextScreen does.
        if (popNextScreen) {
            info.setParent(BackStackItem.createPopBack());
            Intrinsics.checkNotNullExpressionValue(info, "info.setParent(ShowFragmentInfo.newPopBack())");
        }

        this.commonViewModel.getScreenLiveData().postValue(info);
    }
    
    /**
     * Posts the item from createAuthBySmsScreen directly, bypassing chooseScreen's conditions.
     */
    public final void showAuthBySmsScreen(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        this.commonViewModel.getScreenLiveData().postValue(this.createAuthBySmsScreen(track));
    }
    
    /**
     * Makes no screen choice here; the router's handleCurrentTrackResult handles the result.
     */
    public final void handleSuccess(RegTrack track, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        this.domikRouter.handleCurrentTrackResult(track, domikResult);
    }
    
    public DomikFlowViewModel(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema, DomikRouter domikRouter) {
        Intrinsics.checkNotNullParameter(commonViewModel, "commonViewModel");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
        this.domikRouter = domikRouter;
    }
}
