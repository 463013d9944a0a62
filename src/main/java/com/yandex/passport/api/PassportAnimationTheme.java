package com.yandex.passport.api;

/**
 * Animations of the transitions between the sign-in screens.
 */
public interface PassportAnimationTheme {
}
