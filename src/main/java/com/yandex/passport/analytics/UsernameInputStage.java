/*
 * Two AuthStage constants; compareTo orders usernameInput before regSuccess.
 */
package com.yandex.passport.analytics;

public enum UsernameInputStage implements AuthStage {
    usernameInput,
    regSuccess,
}
