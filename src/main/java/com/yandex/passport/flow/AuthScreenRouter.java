/*
 * Turns authentication events into back-stack entries and posts them to the navigation of the
 * shared CommonViewModel. Each private create method pairs a callable that builds the fragment
 * with a fragment tag, a sticky flag and sometimes a transition, and each public show method posts
 * one such entry. showAuthTrack and showCaptcha also attach a parent entry from
 * createAuthErrorState with no error and sticky true, so the posted screen has an entry beneath
 * it. The other show methods post a single entry with no parent. The $default helpers fill skipped
 * arguments from a bit mask before delegating.
 */
package com.yandex.passport.flow;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.ui.sheet.BackStackItem;
import com.yandex.passport.ui.domik.authbysms.AuthBySmsFragment;
import com.yandex.passport.captcha.CaptchaFragment;
import com.yandex.passport.a.u.i.smartlock.IdentifierFragment;
import com.yandex.passport.ui.domik.lite.LiteMessageSentFragment;
import com.yandex.passport.password.PasswordFragment;
import com.yandex.passport.domik.totp.TotpFragment;

public final class AuthScreenRouter {
    public final CommonViewModel commonViewModel;

    public AuthScreenRouter(CommonViewModel commonViewModel) {
        this.commonViewModel = commonViewModel;
    }

    /**
     * Builds a PasswordFragment-tagged entry whose fragment comes from RestoreFragmentCallable;
     * authError may be null, as the parent entries built by showAuthTrack and showCaptcha pass it.
     */
    private final BackStackItem createAuthErrorState(AuthTrack authTrack, AuthError authError, boolean isSticky) {
        return new BackStackItem(new RestoreFragmentCallable(authTrack, authError), PasswordFragment.FRAGMENT_TAG, isSticky);
    }

    // Bits of the mask select defaults: 2 for authError (null), 4 for isSticky (true).
    public static BackStackItem createAuthErrorState$default(AuthScreenRouter authScreenRouter, AuthTrack authTrack, AuthError authError, boolean isSticky, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            authError = null;
        }
        if ((defaultsMask & 4) != 0) {
            isSticky = true;
        }
        return authScreenRouter.createAuthErrorState(authTrack, authError, isSticky);
    }

    /**
     * Always sticky and tagged TotpFragment.TAG; showAuthTrack and showMainScreen both post this
     * entry and differ only in whether a parent is attached.
     */
    private final BackStackItem createAuthTrackState(AuthTrack authTrack) {
        return new BackStackItem(new AuthTrackFragmentCallable(authTrack), TotpFragment.TAG, true);
    }

    /**
     * The captcha URL travels inside the callable; the entry is sticky and uses Transition.NONE.
     */
    private final BackStackItem createCaptchaState(AuthTrack authTrack, String captchaUrl) {
        return new BackStackItem(new TrackStringFragmentCallable(authTrack, captchaUrl), CaptchaFragment.TAG, true, BackStackItem.Transition.NONE);
    }

    /**
     * The only entry shown as a dialog, via Transition.DIALOG; stickiness is left to the caller.
     */
    private final BackStackItem createDialogState(AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult, boolean isSticky) {
        return new BackStackItem(new TrackResultFragmentCallable(authTrack, phoneConfirmationResult), AuthBySmsFragment.Companion.getTag(), isSticky, BackStackItem.Transition.DIALOG);
    }

    /**
     * Pairs AuthTrackFragmentCallable with an error under IdentifierFragment.TAG and is never
     * sticky, unlike createErrorState, which stays on PasswordFragment's tag.
     */
    private final BackStackItem createErrorScreenState(AuthTrack authTrack, AuthError authError) {
        return new BackStackItem(new AuthTrackFragmentCallable(authTrack, authError), IdentifierFragment.TAG, false);
    }

    /**
     * Sticky with Transition.NONE; the fragment is built later by ErrorFragmentCallable when the
     * entry is resolved.
     */
    private final BackStackItem createErrorState(AuthTrack authTrack, AuthError authError) {
        return new BackStackItem(new ErrorFragmentCallable(authTrack, authError), PasswordFragment.FRAGMENT_TAG, true, BackStackItem.Transition.NONE);
    }

    /**
     * Not sticky; relogin is passed through to LoginFragmentCallable unchanged.
     */
    private final BackStackItem createLoginFragmentState(AuthTrack authTrack, boolean relogin) {
        return new BackStackItem(new LoginFragmentCallable(authTrack, relogin), PasswordFragment.FRAGMENT_TAG, false);
    }

    /**
     * The only entry built from a LiteTrack rather than an AuthTrack, tagged
     * LiteMessageSentFragment.CLASS_NAME.
     */
    private final BackStackItem createTrackState(LiteTrack liteTrack, boolean isSticky) {
        return new BackStackItem(new LoginFragmentCallable(liteTrack), LiteMessageSentFragment.CLASS_NAME, isSticky);
    }

    public final void showAuthTrack(AuthTrack authTrack) {
        BackStackItem createAuthTrackState = createAuthTrackState(authTrack);
        // Mask 6 sets both bits 2 and 4, so the passed null and false are both replaced: the
        // parent gets authError null and isSticky true.
        createAuthTrackState.setParent(createAuthErrorState$default(this, authTrack, null, false, 6, null));
        this.commonViewModel.getNavigation().postValue(createAuthTrackState);
    }

    public final void showCaptcha(AuthTrack authTrack, String captchaUrl) {
        BackStackItem createCaptchaState = createCaptchaState(authTrack, captchaUrl);
        // Same parent as in showAuthTrack; showCaptchaScreen below posts the same captcha entry
        // without it.
        createCaptchaState.setParent(createAuthErrorState$default(this, authTrack, null, false, 6, null));
        this.commonViewModel.getNavigation().postValue(createCaptchaState);
    }

    public final void showCaptchaScreen(AuthTrack authTrack, String captchaUrl) {
        this.commonViewModel.getNavigation().postValue(createCaptchaState(authTrack, captchaUrl));
    }

    public final void showDialog(AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult, boolean isSticky) {
        this.commonViewModel.getNavigation().postValue(createDialogState(authTrack, phoneConfirmationResult, isSticky));
    }

    public final void showError(AuthTrack authTrack, AuthError errorCode) {
        this.commonViewModel.getNavigation().postValue(createErrorState(authTrack, errorCode));
    }

    public final void showErrorScreen(AuthTrack authTrack, AuthError eventError) {
        this.commonViewModel.getNavigation().postValue(createErrorScreenState(authTrack, eventError));
    }

    public final void showLoginFragment(AuthTrack authTrack, boolean relogin) {
        this.commonViewModel.getNavigation().postValue(createLoginFragmentState(authTrack, relogin));
    }

    public final void showMainScreen(AuthTrack authTrack) {
        this.commonViewModel.getNavigation().postValue(createAuthTrackState(authTrack));
    }

    public final void showSilentAuthTrack(AuthTrack authTrack, boolean isSticky) {
        // Calls createAuthErrorState directly, so no default applies and isSticky is used as
        // given; showSilentAuthTrack$default supplies true when the caller omits it.
        this.commonViewModel.getNavigation().postValue(createAuthErrorState(authTrack, null, isSticky));
    }

    // Bit 2 of the mask means isSticky defaults to true.
    public static void showSilentAuthTrack$default(AuthScreenRouter authScreenRouter, AuthTrack authTrack, boolean isSticky, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            isSticky = true;
        }
        authScreenRouter.showSilentAuthTrack(authTrack, isSticky);
    }

    public final void showTrack(LiteTrack liteTrack, boolean isSticky) {
        this.commonViewModel.getNavigation().postValue(createTrackState(liteTrack, isSticky));
    }

    // Bit 2 of the mask means isSticky defaults to true.
    public static void showTrack$default(AuthScreenRouter authScreenRouter, LiteTrack liteTrack, boolean isSticky, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            isSticky = true;
        }
        authScreenRouter.showTrack(liteTrack, isSticky);
    }
}
