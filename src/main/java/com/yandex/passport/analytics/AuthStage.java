/*
 * Memberless marker interface; the stage enums implement it to share one type.
 */
package com.yandex.passport.analytics;

public interface AuthStage {}
