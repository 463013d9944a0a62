/*
 * Four AuthStage constants; toString returns each constant's declared name by default.
 */
package com.yandex.passport.analytics;

public enum PhonishAuthStage implements AuthStage {
    suggestionRequested,
    successPhonishAuth,
    successNeoPhonishAuth,
    smsSent,
}
