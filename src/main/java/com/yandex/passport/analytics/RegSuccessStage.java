/*
 * Single AuthStage constant; the semicolon closes the constant list explicitly.
 */
package com.yandex.passport.analytics;

public enum RegSuccessStage implements AuthStage {
    regSuccess;
}
