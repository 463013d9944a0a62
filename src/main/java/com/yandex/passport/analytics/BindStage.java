/*
 * Three AuthStage constants, compared by identity like any enum value.
 */
package com.yandex.passport.analytics;

public enum BindStage implements AuthStage {
    relogin,
    phoneConfirmed,
    successBind,
}
