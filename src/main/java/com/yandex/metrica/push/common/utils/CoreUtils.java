package com.yandex.metrica.push.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Resource, manifest meta-data and push bundle lookups shared by the push helpers.
 */
public class CoreUtils {
    /**
     * Key of the push bundle entry that holds the JSON root element.
     */
    public static final String ROOT_ELEMENT_KEY = "root";

    /**
     * Id of the named resource of the given type in the app's package, 0 when there is none.
     */
    @NonNull
    public static Integer getIdentifierForType(@NonNull Context context, @NonNull String name, @NonNull String type) {
        // Boxed but never null here; 0 means not found, so compare values, not identity.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The application's manifest meta-data, null when it has none or the package is not found.
     */
    @Nullable
    public static Bundle getMetaData(@NonNull Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData itself is null when the manifest declares no meta-data entries.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Nullable
    public static String extractRootElement(@NonNull Bundle bundle) {
        // Null when the bundle has no root entry or the entry is not a string.
        return bundle.getString(ROOT_ELEMENT_KEY);
    }
}
