package com.yandex.passport.internal.parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.api.PassportSocialConfiguration;

/**
 * A way an account may sign in, as the backend names it.
 */
public enum AuthMethod {
    PASSWORD("password"),
    OTP("otp"),
    SMS_CODE("sms_code"),
    MAGIC_LINK("magic_link"),
    SOCIAL_VKONTAKTE(PassportSocialConfiguration.SOCIAL_VKONTAKTE),
    SOCIAL_FACEBOOK(PassportSocialConfiguration.SOCIAL_FACEBOOK),
    SOCIAL_TWITTER(PassportSocialConfiguration.SOCIAL_TWITTER),
    SOCIAL_ODNOKLASSNIKI(PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI),
    SOCIAL_GOOGLE(PassportSocialConfiguration.SOCIAL_GOOGLE),
    SOCIAL_MAILRU(PassportSocialConfiguration.SOCIAL_MAILRU);

    public static final Companion Companion = new Companion();

    /**
     * The name the backend uses. Companion.from matches it exactly.
     */
    @NonNull
    private final String code;

    /** The social network of a social method (named "social_" and the network's code), else null. */
    @Nullable
    private final PassportSocialConfiguration social;

    AuthMethod(@NonNull String code) {
        this.code = code;
        this.social = null;
    }

    AuthMethod(@NonNull PassportSocialConfiguration social) {
        // Social methods get a code of "social_" followed by the network's code from
        // SocialConfiguration.codes.
        this.code = "social_" + SocialConfiguration.codes.get(social);
        this.social = social;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    /** Only social methods: the one an account may also sign in with through its network. */
    public boolean isEnabled() {
        return social != null;
    }

    @Nullable
    public SocialConfiguration getSocialConfiguration() {
        return social != null ? SocialConfiguration.create(social) : null;
    }

    @Nullable
    public SocialConfiguration toSocialConfiguration() {
        return getSocialConfiguration();
    }

    public int getTitleRes() {
        // Non-social methods have no title and return 0, so callers must treat 0 as no resource.
        return social != null ? SocialConfiguration.accountManagerLabels.get(social) : 0;
    }

    public int getSubtitleRes() {
        // Every social method shares the one subtitle. Other methods return 0.
        return social != null ? R.string.passport_social_button : 0;
    }

    public static final class Companion {
        Companion() {
        }

        /**
         * Null for a name the library does not know.
         */
        @Nullable
        public AuthMethod from(@Nullable String name) {
            // Exact, case-sensitive match on the code. A null name never matches and gives null.
            for (AuthMethod method : values()) {
                if (method.code.equals(name)) {
                    return method;
                }
            }
            return null;
        }
    }
}
