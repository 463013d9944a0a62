/*
 * Two AuthStage constants; ordinal zero is regSuccess and ordinal one is skip.
 */
package com.yandex.passport.analytics;

public enum RegSkipStage implements AuthStage {
    regSuccess,
    skip
}
