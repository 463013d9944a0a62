/*
 * Two AuthStage constants ordered phoneConfirmed first, regSuccess second.
 */
package com.yandex.passport.analytics;

public enum PhoneRegStage  implements AuthStage {
    phoneConfirmed,
    regSuccess,
}
