package com.yandex.passport.ui.domik.di;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.experiments.FrozenExperiments;

/**
 * Layouts and look of the sign-in screens for the current sign-in: its theme and the design the
 * experiments froze for it.
 */
public final class DomikDesignProvider {

    @NonNull
    private final LoginProperties loginProperties;
    @NonNull
    private final FrozenExperiments frozenExperiments;

    public DomikDesignProvider(@NonNull LoginProperties loginProperties, @NonNull FrozenExperiments frozenExperiments) {
        this.loginProperties = loginProperties;
        this.frozenExperiments = frozenExperiments;
    }

    /**
     * Reads the flag from the frozen experiments on every call; nothing here caches or overrides
     * it.
     */
    public boolean isNewDesign() {
        return frozenExperiments.newDesignEnabled;
    }

    /** The app draws its own screens around the sign-in (a custom theme). */
    public boolean isCustomUi() {
        // Only LIGHT_CUSTOM counts as custom; every other theme gives false.
        return loginProperties.getTheme() == PassportTheme.LIGHT_CUSTOM;
    }

    /** 0: dialogs take the alert dialog theme of the screen's theme. */
    public int getDialogTheme() {
        // Kept at 0 so no dialog theme is forced and the screen's own theme decides.
        return 0;
    }

    /** Visibility of a screen's error text once the user edits the field again. */
    public int getErrorVisibility() {
        // GONE rather than INVISIBLE, so the hidden error gives up its space and the views below
        // move up.
        return View.GONE;
    }

    @LayoutRes
    public int getLoginLayout() {
        return R.layout.passport_fragment_domik_identifier;
    }

    @LayoutRes
    public int getNativeToBrowserLayout() {
        return R.layout.passport_fragment_domik_native_to_browser;
    }

    @LayoutRes
    public int getPasswordLayout() {
        return R.layout.passport_fragment_domik_password;
    }

    @LayoutRes
    public int getPhoneLayout() {
        return R.layout.passport_fragment_domik_phone;
    }

    @LayoutRes
    public int getChoosePasswordLayout() {
        return R.layout.passport_fragment_domik_choose_password;
    }

    @LayoutRes
    public int getCredentialsLayout() {
        return R.layout.passport_fragment_domik_credentials;
    }

    @LayoutRes
    public int getTurboAuthLayout() {
        return R.layout.passport_fragment_domik_turbo_auth;
    }

    @LayoutRes
    public int getNeophonishLegalLayout() {
        // Shares its layout with getAccountNotFoundLayout, so an edit to this layout changes both
        // screens.
        return R.layout.passport_fragment_domik_registration_offer;
    }

    /** The same message, mailing choice and button as the neophonish terms. */
    @LayoutRes
    public int getAccountNotFoundLayout() {
        return R.layout.passport_fragment_domik_registration_offer;
    }

    @LayoutRes
    public int getTotpLayout() {
        return R.layout.passport_fragment_domik_totp;
    }

    @LayoutRes
    public int getCaptchaLayout() {
        return R.layout.passport_fragment_domik_captcha;
    }

    @LayoutRes
    public int getLiteIntroLayout() {
        return R.layout.passport_fragment_domik_lite_intro;
    }

    @LayoutRes
    public int getLiteAccountPullingLayout() {
        // The pulling step reuses the "message sent" layout rather than having its own.
        return R.layout.passport_fragment_domik_lite_message_sent;
    }

    @LayoutRes
    public int getLiteRegistrationLayout() {
        return R.layout.passport_fragment_domik_lite_registration;
    }

    /** A screen that only shows progress while its step runs (relogin, social registration start). */
    @LayoutRes
    public int getProgressLayout() {
        // Several steps share this layout, so it must not hold anything specific to one of them.
        return R.layout.passport_fragment_domik_progress;
    }

    @LayoutRes
    public int getApplinkLandingLayout() {
        return R.layout.passport_fragment_domik_lite_applink_landing;
    }

    @LayoutRes
    public int getAccountSelectorLayoutId() {
        return R.layout.passport_fragment_account_selector;
    }

    @LayoutRes
    public int getLayoutSuggestions() {
        return R.layout.passport_fragment_domik_suggestions;
    }
}
