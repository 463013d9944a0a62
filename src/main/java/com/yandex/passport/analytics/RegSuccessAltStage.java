/*
 * One AuthStage constant declared with empty constructor parentheses, which change nothing.
 */
package com.yandex.passport.analytics;

public enum RegSuccessAltStage implements AuthStage {
    regSuccess(),
}
