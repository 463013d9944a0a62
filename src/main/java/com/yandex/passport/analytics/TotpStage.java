/*
 * Two AuthStage constants; totpRequired comes before authSuccess in ordinal order.
 */
package com.yandex.passport.analytics;

public enum TotpStage implements AuthStage {
    totpRequired,
    authSuccess
}
