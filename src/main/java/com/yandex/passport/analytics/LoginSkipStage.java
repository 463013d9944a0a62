/*
 * Two AuthStage constants; the lone semicolon ends an empty body section.
 */
package com.yandex.passport.analytics;

public enum LoginSkipStage implements AuthStage {
    login,
    skip,
    ;
}
