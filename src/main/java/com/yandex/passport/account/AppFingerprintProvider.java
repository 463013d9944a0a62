/*
 * Computes the fingerprint of the current app's package signatures, as the lazy initializer for
 * AppContextHelper.packageNameLazy. It reads the package manager and package name from the
 * helper's context and passes them to the shared client app inspector.
 */
package com.yandex.passport.account;

import android.content.pm.PackageManager;

import com.yandex.passport.auth.model.PackageSignatures;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppFingerprintProvider extends Lambda<String> implements Function0<String> {
    public final AppContextHelper helper;

    public AppFingerprintProvider(AppContextHelper appContextHelper) {
        super(0);
        this.helper = appContextHelper;
    }

    /**
     * Runs once per Lazy instance, because the helper caches the result.
     */
    @Override
    public final String invoke() {
        PackageSignatures.ClientAppInspector inspector = PackageSignatures.clientAppInspector;
        PackageManager packageManager = this.helper.applicationContext.getPackageManager();
        String packageName = this.helper.applicationContext.getPackageName();
        return inspector.fingerprint(packageManager, packageName);
    }
}
