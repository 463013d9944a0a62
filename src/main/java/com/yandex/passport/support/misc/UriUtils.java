/*
 * Returns the decoded value of the D query parameter, or null when the URI lacks it.
 */
package com.yandex.passport.support.misc;

import android.net.Uri;

import androidx.annotation.CheckResult;

public final class UriUtils {
    @CheckResult
    public static final String getQueryParam(Uri uri) {
        return uri.getQueryParameter("D");
    }
}
