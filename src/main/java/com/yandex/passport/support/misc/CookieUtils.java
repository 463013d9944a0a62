/*
 * Reads and writes WebView cookies through the process-wide CookieManager, flushing the cookie
 * store after each write and before each read. It also pulls one named value out of a raw cookie
 * header string.
 */
package com.yandex.passport.support.misc;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CookieUtils {
    public static void setCookie2(@NonNull String baseUrl, @NonNull String cookieValue) {
        CookieManager.getInstance().setCookie(baseUrl, cookieValue);
        flushCookies();
    }

    @Nullable
    public static String getCookieValue(@NonNull String fullCookie,
                                        @NonNull String name) {
        // Example: "a=1; B=x=y" with name "b" splits into "a=1" and " B=x=y". The name is trimmed
        // and compared ignoring case, and the limit of 2 keeps the "=" inside the value, so "x=y"
        // is returned untrimmed.
        String[] parts = fullCookie.split(";");

        for (String part : parts) {
            String[] cookieParts = part.split("=", 2);

            if (cookieParts.length == 2 && cookieParts[0].trim().equalsIgnoreCase(name)) {
                return cookieParts[1];
            }
        }

        return null;
    }

    @CheckResult
    @Nullable
    public static String getCookie2(@NonNull String url) {
        flushCookies();
        return CookieManager.getInstance().getCookie(url);
    }

    public static void flushCookies() {
        // Before Lollipop, persistence goes through the older CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            //noinspection deprecation
            CookieSyncManager.getInstance().sync();
        }
    }
}
