package com.yandex.passport.api;

/**
 * Theme of the library's screens.
 */
public enum PassportTheme {
    LIGHT,
    DARK,
    LIGHT_CUSTOM,
    FOLLOW_SYSTEM
}
