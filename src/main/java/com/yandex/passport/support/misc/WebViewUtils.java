/*
 * Sets a WebView data directory suffix for this process on Android P and later, and tests strings
 * against a regular expression built lazily on first use.
 */
package com.yandex.passport.support.misc;

import android.os.Build;
import android.webkit.WebView;

import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WebViewUtils {
    public static final WebViewUtils INSTANCE = new WebViewUtils();

    public static final Lazy urlPattern = LazyKt.lazy(
        UrlPatternInitializer.INSTANCE);

    public static final void setWebViewDataSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix("passport");
        }
    }

    public static final boolean matchesUrl(String str) {
        // find succeeds on a match anywhere in the string, not only when the whole string matches.
        return INSTANCE.getUrlPattern().matcher(str).find();
    }

    private final Pattern getUrlPattern() {
        return (Pattern) urlPattern.getValue();
    }
}
