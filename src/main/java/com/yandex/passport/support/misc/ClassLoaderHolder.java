package com.yandex.passport.support.misc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The library's class loader (for bundles that carry its parcelables) and facts about the host
 * application.
 */
public final class ClassLoaderHolder {

    private ClassLoaderHolder() {
    }

    @NonNull
    public static ClassLoader getClassLoader() {
        return ClassLoaderHolder.class.getClassLoader();
    }

    @NonNull
    public static String getAppId(@NonNull Context context) {
        return context.getPackageName();
    }

    @Nullable
    public static Drawable getApplicationIcon(@NonNull Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Nullable
    public static String getDeviceId(@NonNull Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @NonNull
    public static Locale getLocale(@NonNull Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null ? locale : Locale.getDefault();
    }

    /**
     * The application's own version name, which the analytics parameters send as app_version_name
     * beside the package name; null when the package has none.
     */
    @Nullable
    public static String getClientSecret(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
