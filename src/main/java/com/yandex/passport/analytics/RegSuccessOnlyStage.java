/*
 * One-constant AuthStage enum; == and equals agree for its value.
 */
package com.yandex.passport.analytics;

public enum RegSuccessOnlyStage  implements AuthStage {
    regSuccess(),
}
