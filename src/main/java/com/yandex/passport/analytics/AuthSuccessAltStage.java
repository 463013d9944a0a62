/*
 * Single-constant AuthStage enum; the empty parentheses call the implicit constructor.
 */
package com.yandex.passport.analytics;

public enum AuthSuccessAltStage  implements AuthStage {
    authSuccess(),
}
