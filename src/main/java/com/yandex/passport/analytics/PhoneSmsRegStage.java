/*
 * Three AuthStage constants; a switch over this enum can only see these cases.
 */
package com.yandex.passport.analytics;

public enum PhoneSmsRegStage implements AuthStage {
    phoneConfirmed,
    smsSent,
    regSuccess,
}
