/*
 * Two AuthStage constants; the same names in other enums are distinct, unequal values.
 */
package com.yandex.passport.analytics;

public enum PhoneSkipStage implements AuthStage {
    phoneConfirmed,
    skip
}
