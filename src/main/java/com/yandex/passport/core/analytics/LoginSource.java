package com.yandex.passport.core.analytics;

/** Where the login of a sign-in came from, when not typed. */
public enum LoginSource {
    /**
     * The only constant. A login the user typed has no value here.
     */
    SMART_LOCK,
}
