/*
 * Five AuthStage constants; valueOf accepts only these exact, case-sensitive names.
 */
package com.yandex.passport.analytics;

public enum LiteRegStage  implements AuthStage {
    liteReg,
    phoneConfirmed,
    smsSent,
    callRequested,
    portalAuth,
}
