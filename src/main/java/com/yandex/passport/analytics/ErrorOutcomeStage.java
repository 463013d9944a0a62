/*
 * Six AuthStage constants; the trailing comma and blank line add none.
 */
package com.yandex.passport.analytics;

public enum ErrorOutcomeStage implements AuthStage {
    password,
    accountNotFound,
    liteRegistration,
    error,
    magicLinkSent,
    smsSendingSuccess,

}
