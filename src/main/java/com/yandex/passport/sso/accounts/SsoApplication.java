package com.yandex.passport.sso.accounts;

import androidx.annotation.NonNull;

/**
 * Another application that shares accounts with this one, and the version of its library.
 */
public final class SsoApplication {

    @NonNull
    private final String packageName;
    /**
     * 0 when the package has no version in its meta-data or could not be found, as readVersion
     * returns.
     */
    private final int version;

    public SsoApplication(@NonNull String packageName, int version) {
        this.packageName = packageName;
        this.version = version;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    @NonNull
    @Override
    public String toString() {
        return "SsoApplication(packageName=" + packageName + ", version=" + version + ")";
    }
}
