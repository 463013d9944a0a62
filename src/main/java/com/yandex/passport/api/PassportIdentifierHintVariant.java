package com.yandex.passport.api;

/**
 * Which hint the identifier field of the sign-in screen shows.
 */
public enum PassportIdentifierHintVariant {
    /**
     * Selects the hint text only; it does not change accepted input.
     */
    LOGIN_OR_PHONE,
    EMAIL_OR_PHONE
}
