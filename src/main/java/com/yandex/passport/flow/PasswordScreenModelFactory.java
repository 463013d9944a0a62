/*
 * Decides which buttons a password screen shows from the available auth methods and two permission
 * flags. createButtonsState picks a main button by priority, at most one of a secondary or social
 * button, and an optional neophonish-restore button. It bundles them with OTP availability, the
 * found method's social configuration and an analytics map into a ButtonsState. buildAnalyticsData
 * and isNeophonishAvailable read the same method set, so the analytics neophonish flag is present
 * exactly when the restore button is built.
 */
package com.yandex.passport.flow;

import androidx.annotation.StringRes;

import com.yandex.passport.R;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.internal.parcelable.AuthMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasswordScreenModelFactory {
    public final AvailableAuthMethods authMethods;
    public final boolean neophonishAllowed;
    public final boolean socialAllowed;

    static {
        new Companion(null);
    }

    /**
     * Result of createButtonsState; as built there nextButton is never null, while the secondary,
     * social and neophonish buttons may be.
     */
    public static final class ButtonsState {
        public final Map<String, String> analyticsData;
        public final ButtonData neophonishRestoreButton;
        public final ButtonData nextButton;
        public final boolean otpAvailable;
        public final boolean passwordOrOtp;
        public final ButtonData secondaryButton;
        public final ButtonData socialButton;
        public final SocialConfiguration uid;

        /**
         * One button: title string resource, the action for a click, and a subtitle resource that
         * is 0 when built through the defaulting constructor.
         */
        public static final class ButtonData {
            public final ButtonAction onClick;
            public final int subtitleRes;
            public final int titleRes;

            public ButtonData(@StringRes int titleRes, ButtonAction onClick, int subtitleRes) {
                this.titleRes = titleRes;
                this.onClick = onClick;
                this.subtitleRes = subtitleRes;
            }

            public final int getTitleRes() {
                return this.titleRes;
            }

            public final ButtonAction getOnClick() {
                return this.onClick;
            }

            public final int getSubtitleRes() {
                return this.subtitleRes;
            }

            // Bit 4 of the mask means subtitleRes falls back to 0.
            public ButtonData(int titleRes, ButtonAction onClick, int subtitleRes, int defaultsMask, DefaultConstructorMarker marker) {
                this(titleRes, onClick, (defaultsMask & 4) != 0 ? 0 : subtitleRes);
            }
        }

        public enum ButtonAction {
            PASSWORD,
            SMS,
            MAGIC_LINK,
            NEO_PHONISH_RESTORE,
            SOCIAL
        }

        public final ButtonData getNextButton() {
            return this.nextButton;
        }

        public final ButtonData getSecondaryButton() {
            return this.secondaryButton;
        }

        public final ButtonData getSocialButton() {
            return this.socialButton;
        }

        public final ButtonData getNeophonishRestoreButton() {
            return this.neophonishRestoreButton;
        }

        public final SocialConfiguration getUid() {
            return this.uid;
        }

        public final boolean isOtpAvailable() {
            return this.otpAvailable;
        }

        public final boolean isPasswordOrOtp() {
            return this.passwordOrOtp;
        }

        public final Map<String, String> getAnalyticsData() {
            return this.analyticsData;
        }

        /**
         * True when only the main button would show; nextButton itself is not checked.
         */
        public final boolean hasNoOptionalButtons() {
            return this.secondaryButton == null && this.socialButton == null && this.neophonishRestoreButton == null;
        }

        public ButtonsState(ButtonData nextButton, ButtonData secondaryButton, ButtonData socialButton, ButtonData neophonishRestoreButton, boolean passwordOrOtp, boolean otpAvailable, SocialConfiguration uid, Map<String, String> analyticsData) {
            this.nextButton = nextButton;
            this.secondaryButton = secondaryButton;
            this.socialButton = socialButton;
            this.neophonishRestoreButton = neophonishRestoreButton;
            this.passwordOrOtp = passwordOrOtp;
            this.otpAvailable = otpAvailable;
            this.uid = uid;
            this.analyticsData = analyticsData;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Traced: SMS_CODE absent and neophonishAllowed true gives true; SMS_CODE present gives false
     * whatever the flag, so the restore button and an SMS button never appear together.
     */
    private final boolean isNeophonishAvailable() {
        return this.authMethods.contains(AuthMethod.SMS_CODE) ^ true ? this.neophonishAllowed : false;
    }

    private final Map<String, String> buildAnalyticsData() {
        // LinkedHashMap keeps insertion order, so present keys come out as SMS, magic link,
        // neophonish, then social.
        Map linkedHashMap = new LinkedHashMap();
        if (this.authMethods.contains(AuthMethod.SMS_CODE)) {
            linkedHashMap.put("auth_by_sms_code_button_showed", "1");
        }
        if (this.authMethods.contains(AuthMethod.MAGIC_LINK)) {
            linkedHashMap.put("magic_link_button_showed", "1");
        }
        if (isNeophonishAvailable()) {
            linkedHashMap.put("neophonish_button_showed", "1");
        }
        // The social key carries the method's code rather than "1", and is added whenever
        // findEnabled returns a method, without looking at socialAllowed or at whether a social
        // button is built.
        AuthMethod socialMethod = this.authMethods.findEnabled();
        if (socialMethod != null) {
            linkedHashMap.put("social_button_showed", socialMethod.getCode());
        }
        return linkedHashMap;
    }

    public PasswordScreenModelFactory(AvailableAuthMethods validAuthMethods, boolean neophonishAllowed, boolean socialAllowed) {
        this.authMethods = validAuthMethods;
        this.neophonishAllowed = neophonishAllowed;
        this.socialAllowed = socialAllowed;
    }

    public final ButtonsState createButtonsState() {
        boolean passwordOrOtp = this.authMethods.contains(AuthMethod.PASSWORD) || this.authMethods.contains(AuthMethod.OTP);
        // Example: {PASSWORD} makes passwordOrOtp and singleMethod true, so the main button reads
        // passport_login; {OTP, SMS_CODE} has size 2, so it reads
        // passport_enter_with_password_button.
        boolean singleMethod = passwordOrOtp && this.authMethods.getSize() == 1;
        ButtonsState.ButtonData nextButton;
        // Main-button priority is password or OTP, then magic link, then SMS; with none of them
        // the method throws, so at least one of these must be available.
        if (this.authMethods.contains(AuthMethod.PASSWORD) || this.authMethods.contains(AuthMethod.OTP)) {
            // The trailing 0, 4, null goes through the defaulting constructor, so subtitleRes ends
            // up 0 for every non-social button.
            nextButton = new ButtonsState.ButtonData(singleMethod ? R.string.passport_login : R.string.passport_enter_with_password_button, ButtonsState.ButtonAction.PASSWORD, 0, 4, null);
        } else if (this.authMethods.contains(AuthMethod.MAGIC_LINK)) {
            nextButton = new ButtonsState.ButtonData(R.string.passport_login_magiclink_button, ButtonsState.ButtonAction.MAGIC_LINK, 0, 4, null);
        } else if (this.authMethods.contains(AuthMethod.SMS_CODE)) {
            nextButton = new ButtonsState.ButtonData(R.string.passport_auth_by_sms_button, ButtonsState.ButtonAction.SMS, 0, 4, null);
        } else {
            throw new RuntimeException("nextButton should not be null");
        }
        // Magic link becomes the secondary button only when password or OTP leads; otherwise SMS
        // is used when present and not already the main button, else null.
        ButtonsState.ButtonData secondaryButton = (!passwordOrOtp || !this.authMethods.contains(AuthMethod.MAGIC_LINK)) ? (this.authMethods.contains(AuthMethod.SMS_CODE) && (passwordOrOtp || this.authMethods.contains(AuthMethod.MAGIC_LINK))) ? new ButtonsState.ButtonData(R.string.passport_auth_by_sms_button, ButtonsState.ButtonAction.SMS, 0, 4, null) : null : new ButtonsState.ButtonData(R.string.passport_login_magiclink_button, ButtonsState.ButtonAction.MAGIC_LINK, 0, 4, null);
        // Traced for the secondary choice just above: {MAGIC_LINK, SMS_CODE} makes magic link the
        // main button and SMS the secondary; {SMS_CODE} alone leaves it null, since SMS is already
        // the main button; socialConfiguration stays null as the fallback for uid.
        SocialConfiguration socialConfiguration = null;
        AuthMethod socialMethod = this.authMethods.findEnabled();
        // The social button appears only when no secondary button was chosen, findEnabled found a
        // method and socialAllowed is set; its title and subtitle come from that method.
        ButtonsState.ButtonData socialButton = (secondaryButton != null || socialMethod == null || !this.socialAllowed) ? null : new ButtonsState.ButtonData(socialMethod.getTitleRes(), ButtonsState.ButtonAction.SOCIAL, socialMethod.getSubtitleRes());
        ButtonsState.ButtonData neophonishRestoreButton = isNeophonishAvailable() ? new ButtonsState.ButtonData(R.string.passport_password_neophonish_restore, ButtonsState.ButtonAction.NEO_PHONISH_RESTORE, 0, 4, null) : null;
        // otpAvailable reflects OTP alone while passwordOrOtp covers either; uid is the found
        // method's social configuration, or null when findEnabled returned none.
        ButtonsState buttonsState = new ButtonsState(nextButton, secondaryButton, socialButton, neophonishRestoreButton, passwordOrOtp, this.authMethods.contains(AuthMethod.OTP), socialMethod != null ? socialMethod.getSocialConfiguration() : socialConfiguration, buildAnalyticsData());
        return buttonsState;
    }
}
