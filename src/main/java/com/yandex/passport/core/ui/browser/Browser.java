package com.yandex.passport.core.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;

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

    public static void openUrl(@NonNull Context context, @NonNull String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
