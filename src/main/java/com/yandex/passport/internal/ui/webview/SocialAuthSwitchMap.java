/*
 * An empty final class with no fields, methods or state.
 */
package com.yandex.passport.internal.ui.webview;

public final class SocialAuthSwitchMap {
}
