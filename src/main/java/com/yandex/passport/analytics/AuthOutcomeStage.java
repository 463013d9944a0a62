/*
 * Eight AuthStage constants; name() gives each one's exact identifier as a string.
 */
package com.yandex.passport.analytics;

public enum AuthOutcomeStage implements AuthStage{
    authSuccessByCookie,
    authSuccess,
    captchaRequired,
    totpRequired,
    accountNotFound,
    liteRegistration,
    magicLinkSent,
    otherAccount
}
