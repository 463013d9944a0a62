package com.yandex.passport.api;

/**
 * How the account of a login result was obtained.
 */
public enum PassportLoginAction {
    /**
     * EMPTY is the action of codes that imply none, e.g. cookie or token logins.
     */
    EMPTY,
    PASSWORD,
    SMS,
    CAROUSEL,
    MAGIC_LINK,
    REGISTRATION,
    LOGIN_RESTORE,
    REG_NEO_PHONISH
}
