/*
 * One-constant AuthStage enum, so values() returns a one-element array.
 */
package com.yandex.passport.analytics;

public enum LoginChoiceStage  implements AuthStage {
    loginChosen(),
}
