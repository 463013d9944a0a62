/*
 * Fourteen AuthStage constants; ordinals and values() order follow declaration order, so inserting
 * one shifts every later ordinal.
 */
package com.yandex.passport.analytics;

public enum AuthErrorStage implements AuthStage {
    authSuccess,
    captchaRequired,
    totpRequired,
    passwordWithError,
    registrationPhoneConfirmed,
    registrationSmsSent,
    registrationCallRequested,
    password,
    liteRegistration,
    magicLinkSent,
    social,
    phone,
    registration,
    restoreLogin,
}
