/*
 * Six AuthStage constants, usable as keys of an EnumSet or EnumMap.
 */
package com.yandex.passport.analytics;

public enum RegistrationStage implements AuthStage {
    authSmsSendingSuccess,
    regSmsSendingSuccess,
    magicLinkSent,
    password,
    liteRegistration,
    registration,
}
