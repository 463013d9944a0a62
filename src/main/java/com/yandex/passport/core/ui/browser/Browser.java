package com.yandex.passport.core.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Opens pages in the device's browser. */
public final class Browser {
    public static final Browser INSTANCE = new Browser();

    private Browser() {
    }

    /** The package of the app that opens web pages by default, or null when there is none. */
    @androidx.annotation.Nullable
    public static String getBrowserName(@NonNull Context context) {
        android.content.pm.ResolveInfo info = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), PackageManager.MATCH_DEFAULT_ONLY);
        // Null also when no app handles web pages.
        return info == null ? null : info.activityInfo.packageName;
    }

    /** True when no installed app opens web pages. */
    public static boolean isBrowserMissing(@NonNull PackageManager packageManager) {
        return !canOpenUrl(packageManager, "https://");
    }

    public static boolean canOpenUrl(@NonNull PackageManager packageManager, @NonNull String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(packageManager) != null;
    }

    /**
     * Opens the page in the given browser, or the default one when null, in its own task, through
     * BrowserResultActivity, whose result is the redirect to the return URL; noHistory keeps no
     * browser screen once left.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull Uri uri, @Nullable String browserPackage, boolean noHistory) {
        // A null package clears the target, so the system picks the app.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(browserPackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return new Intent(context, BrowserResultActivity.class).putExtra(BrowserResultActivity.EXTRA_BROWSER_INTENT,
                noHistory ? intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY) : intent);
    }

    /** The address the browser returns to this app by after a sign-in it continued. */
    @NonNull
    public static Uri getReturnUrl(@NonNull Context context) {
        // For example, package "com.example.app" gives scheme "com.example.app.passport" and host
        // "native-to-browser".
        return Uri.parse(context.getPackageName() + ".passport://native-to-browser");
    }

    public static boolean isValidReturnUrl(@NonNull Context context, @NonNull Uri uri) {
        Uri returnUrl = getReturnUrl(context);
        // Only the scheme and host are compared, so the path and query may differ. A uri without a
        // scheme or host fails the equals check and is rejected.
        return returnUrl.getScheme().equals(uri.getScheme()) && returnUrl.getHost().equals(uri.getHost());
    }

    public static void openUrl(@NonNull Context context, @NonNull String url) {
        // NEW_TASK lets a context that is not an activity start the browser.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
