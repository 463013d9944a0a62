/*
 * Single-constant AuthStage enum; its regSuccess differs from other enums' regSuccess.
 */
package com.yandex.passport.analytics;

public enum RegFinishStage implements AuthStage {
    regSuccess,
}
