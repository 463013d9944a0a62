package com.yandex.passport.net.request;

import com.yandex.passport.api.PassportSocialConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Why a sign-in to a mail provider's account was refused: the provider the address belongs to,
 * when it needs its own sign-in, or any other reason.
 */
public enum AuthErrorReason {
    GOOGLE("gg"),
    MAILRU("mr"),
    YAHOO("yh"),
    MICROSOFT("ms"),
    /**
     * OTHER is also what Companion.from returns for a null or unknown code.
     */
    OTHER("other");

    public static final Companion Companion = new Companion();

    /** The mail provider's sign-in to go through instead. */
    @NonNull
    public PassportSocialConfiguration toSocialConfiguration() {
        // OTHER, and any constant added later, falls to MAILISH_OTHER.
        switch (this) {
            case GOOGLE:
                return PassportSocialConfiguration.MAILISH_GOOGLE;
            case MAILRU:
                return PassportSocialConfiguration.MAILISH_MAILRU;
            case YAHOO:
                return PassportSocialConfiguration.MAILISH_YAHOO;
            case MICROSOFT:
                return PassportSocialConfiguration.MAILISH_OUTLOOK;
            default:
                return PassportSocialConfiguration.MAILISH_OTHER;
        }
    }

    @NonNull
    public final String code;

    /**
     * The code is what GimapViewModel reports as "provider" when it hands the sign-in to another
     * provider.
     */
    AuthErrorReason(@NonNull String code) {
        this.code = code;
    }

    public static final class Companion {
        Companion() {
        }

        /**
         * An unknown provider is OTHER.
         */
        @NonNull
        public AuthErrorReason from(@Nullable String code) {
            AuthErrorReason reason = fromCode(code);
            return reason != null ? reason : OTHER;
        }

        /** Null when the code names no provider. */
        @Nullable
        public AuthErrorReason fromCode(@Nullable String code) {
            for (AuthErrorReason reason : values()) {
                // equals is called on the constant, so a null code matches nothing and never
                // throws.
                if (reason.code.equals(code)) {
                    return reason;
                }
            }
            return null;
        }
    }
}
