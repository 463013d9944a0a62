package com.yandex.passport.internal.parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A way an account may sign in, as the backend names it.
 */
public enum AuthMethod {
    PASSWORD("password"),
    OTP("otp"),
    SMS_CODE("sms_code"),
    MAGIC_LINK("magic_link");

    public static final Companion Companion = new Companion();

    @NonNull
    private final String code;

    AuthMethod(@NonNull String code) {
        this.code = code;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    /** A social method that can sign in; none of the methods above is one. */
    public boolean isEnabled() {
        return getSocialConfiguration() != null;
    }

    /** The social network a social method signs in through; null for the methods above. */
    @Nullable
    public com.yandex.passport.account.SocialConfiguration getSocialConfiguration() {
        return null;
    }

    /** Title and icon of a social method's button; 0 when it has none. */
    public int getTitleRes() {
        return 0;
    }

    public int getSubtitleRes() {
        return 0;
    }

    public static final class Companion {
        Companion() {
        }

        /**
         * Null for a name the library does not know.
         */
        @Nullable
        public AuthMethod from(@Nullable String name) {
            for (AuthMethod method : values()) {
                if (method.code.equals(name)) {
                    return method;
                }
            }
            return null;
        }
    }
}
