/*
 * One AuthStage constant; enum constants are created once, at class initialization.
 */
package com.yandex.passport.analytics;

public enum NeoPhonishAuthStage implements AuthStage {
    successNeoPhonishAuth,
}
