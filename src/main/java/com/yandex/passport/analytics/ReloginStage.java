/*
 * Three AuthStage constants; valueOf throws IllegalArgumentException for any other name.
 */
package com.yandex.passport.analytics;

public enum ReloginStage implements AuthStage {
    phoneConfirmed,
    relogin,
    smsSent
}
