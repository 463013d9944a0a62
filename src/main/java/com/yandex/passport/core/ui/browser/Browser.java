package com.yandex.passport.core.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Opens pages in the device's browser. */
public final class Browser {
    public static final Browser INSTANCE = new Browser();

    private Browser() {
    }

    /** True when no installed app opens web pages. */
    public static boolean isBrowserMissing(@NonNull PackageManager packageManager) {
        return !canOpenUrl(packageManager, "https://");
    }

    public static boolean canOpenUrl(@NonNull PackageManager packageManager, @NonNull String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(packageManager) != null;
    }

    /** Opens the page in the browser. */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /** The package of the browser that opens web pages; null when there is none. */
    @Nullable
    public static String getBrowserName(@NonNull Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0);
        return info != null ? info.activityInfo.packageName : null;
    }

    public static void openUrl(@NonNull Context context, @NonNull String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
