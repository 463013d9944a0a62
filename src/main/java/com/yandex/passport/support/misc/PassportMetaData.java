/*
 * Reads Passport-related values from Android package metadata and checks content providers for the
 * Passport read permission. Missing metadata yields 0 in both version readers. A package that
 * cannot be found is logged and gives 0 in getAuthVersion, but getInternalVersion rethrows it
 * unchecked.
 */
package com.yandex.passport.support.misc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.annotation.CheckResult;

import com.yandex.passport.account.PassportPermissions;
import com.yandex.passport.account.Logger;

import java.util.Objects;

// Object to work with project meta data
public final class PassportMetaData {
    public static final PassportMetaData INSTANCE = new PassportMetaData();

    // Returns the com.yandex.auth.VERSION meta-data value of the given package, or 0 if it is missing
    @CheckResult
    public static final float getAuthVersion(PackageManager packageManager, String packageName) {
        try {
            // Looks up any installed package, not only the calling app.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle applicationMetaData = applicationInfo.metaData;
            if (applicationMetaData != null && applicationMetaData.containsKey("com.yandex.auth.VERSION")) {
                return applicationMetaData.getFloat("com.yandex.auth.VERSION", 0.0f);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Can't find package with name " + packageName, (Throwable) e);
        }
        return 0.0f;
    }

    public static final boolean isPassportProvider(ProviderInfo providerInfo) {
        // A null provider is compared as a null permission; otherwise only an exact match of its
        // read permission counts.
        return Objects.equals(providerInfo != null ? (Object) providerInfo.readPermission : null,
                PassportPermissions.PROVIDER_READ_PERMISSION);
    }

    public final int getInternalVersion(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo != null ? applicationInfo.metaData : null;
            return metaData != null ? metaData.getInt("com.yandex.auth.INTERNAL_VERSION", 0) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            // The throw keyword only satisfies the compiler; sneakyThrow itself throws the
            // original NameNotFoundException without declaring it.
            throw sneakyThrow(e);
        }
    }

    // Propagates a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the exception passes through
        // unchanged.
        throw (T) thrown;
    }
}
