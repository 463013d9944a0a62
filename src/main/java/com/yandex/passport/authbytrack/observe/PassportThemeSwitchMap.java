/*
 * An empty final class with no fields, methods or state.
 */
package com.yandex.passport.authbytrack.observe;

public final class PassportThemeSwitchMap {
}
