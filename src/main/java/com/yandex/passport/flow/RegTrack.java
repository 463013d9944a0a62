package com.yandex.passport.flow;

/**
 * State of a registration flow.
 */
public final class RegTrack {

    private RegTrack() {
    }

    /** Why the registration was started; kept in the reports of its screens. */
    public enum RegistrationOrigin {
        REGISTRATION,
        LOGIN_RESTORE,
        REGISTRATION_ACCOUNT_NOT_FOUND,
        NEOPHONISH_RESTORE,
        NEOPHONISH_RESTORE_PASSWORD,
        TURBO_AUTH_AUTH,
        TURBO_AUTH_REG;

        /** The name in the reports, e.g. "turbo_auth_reg". */
        public final String getValue() {
            return name().toLowerCase(java.util.Locale.US);
        }

        public final boolean isTurboAuth() {
            return this == TURBO_AUTH_AUTH || this == TURBO_AUTH_REG;
        }

        public final boolean isRegistration() {
            return this == REGISTRATION || this == REGISTRATION_ACCOUNT_NOT_FOUND || this == TURBO_AUTH_REG;
        }
    }
}
