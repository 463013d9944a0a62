/*
 * Three AuthStage constants; smsSent has ordinal zero because it is declared first.
 */
package com.yandex.passport.analytics;

public enum UsernameStage implements AuthStage {
    smsSent(),
    username(),
    successPhonishAuth(),
}
