/*
 * Two AuthStage constants; regSuccess has ordinal zero and password ordinal one.
 */
package com.yandex.passport.analytics;

public enum PasswordRegStage implements AuthStage {
    regSuccess,
    password,
}
