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

    public boolean isEnabled() {
        return true;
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
