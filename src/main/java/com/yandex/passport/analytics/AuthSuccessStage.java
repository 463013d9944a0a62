/*
 * Single-constant AuthStage enum with no fields, constructors or methods.
 */
package com.yandex.passport.analytics;

public enum AuthSuccessStage implements AuthStage {
    authSuccess,
}
