/*
 * Three AuthStage constants; name() returns each declared identifier unchanged.
 */
package com.yandex.passport.analytics;

public enum SmsSendingStage implements AuthStage {
    smsSendingSuccess,
    phoneIsConfirmed,
    authSuccessBySms,
}
