/*
 * Four AuthStage constants, declared in a different order from PhoneSmsRegStage's shared names.
 */
package com.yandex.passport.analytics;

public enum PhoneSmsStage implements AuthStage {
    regSuccess,
    phoneConfirmed,
    smsSent,
    skip

}
