/*
 * One-value AuthStage enum; values() yields exactly that single constant.
 */
package com.yandex.passport.analytics;

public enum NeoPhonishRegStage implements AuthStage {
    successNeoPhonishReg,
}
