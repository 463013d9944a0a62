/*
 * Three AuthStage constants with no trailing comma after the last.
 */
package com.yandex.passport.analytics;

public enum RegRequiredStage implements AuthStage {
    regRequired,
    authSuccess,
    regSuccess
}
