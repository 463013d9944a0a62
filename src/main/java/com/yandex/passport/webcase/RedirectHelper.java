package com.yandex.passport.webcase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;

/**
 * Ends a web case when its page reaches the return address.
 */
public final class RedirectHelper {

    private RedirectHelper() {
    }

    /**
     * The same scheme, host and path; the query is not compared.
     */
    public static boolean matches(@NonNull Uri currentUri, @NonNull Uri returnUri) {
        // Query and fragment are left out, so a return address carrying any parameters still
        // matches. All three parts compare without regard to case.
        return equal(currentUri.getScheme(), returnUri.getScheme())
                && equal(currentUri.getHost(), returnUri.getHost())
                && equal(currentUri.getPath(), returnUri.getPath());
    }

    private static boolean equal(String a, String b) {
        // Two nulls match; a null against a value does not.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Hands back the session cookies of the return address as cookie credentials.
     */
    public static void redirect(@NonNull Activity activity, @NonNull Environment environment, @NonNull Uri currentUri) {
        String url = currentUri.toString();
        // These are the cookies the WebView holds for the address the page reached; getCookie
        // gives null when there are none.
        CookieCredentials credentials = new CookieCredentials(environment, url, CookieManager.getInstance().getCookie(url));
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(credentials.toBundle()));
        activity.finish();
    }

    /**
     * Hands back the return address itself.
     */
    public static void redirect(@NonNull Activity activity, @NonNull Uri currentUri) {
        activity.setResult(Activity.RESULT_OK, new Intent().setData(currentUri));
        activity.finish();
    }
}
