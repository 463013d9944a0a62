package com.yandex.passport.net.request;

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
    OTHER("other");

    public static final Companion Companion = new Companion();

    @NonNull
    public final String code;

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
            for (AuthErrorReason reason : values()) {
                if (reason.code.equals(code)) {
                    return reason;
                }
            }
            return OTHER;
        }

        @NonNull
        public AuthErrorReason fromCode(@Nullable String code) {
            return from(code);
        }
    }
}
