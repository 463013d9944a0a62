/*
 * Two AuthStage constants; values() returns a new array on every call.
 */
package com.yandex.passport.analytics;

public enum UsernamePhonishStage implements AuthStage {
    username,
    successPhonishAuth,
}
