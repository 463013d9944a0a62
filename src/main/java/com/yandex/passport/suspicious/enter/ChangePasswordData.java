/*
 * Immutable value holding what the change-password web page needs: the page url, a return Uri and
 * the Environment, all three read by SuspiciousEnterFragment in launchWebView. equals and hashCode
 * both use exactly these three fields, so instances with equal fields compare equal and hash
 * alike.
 */
package com.yandex.passport.suspicious.enter;

import android.net.Uri;

import com.yandex.passport.account.Environment;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordData {
    public final String url;
    public final Uri returnUrl;
    public final Environment environment;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter, so a null throws before any
     * field is set.
     */
    public ChangePasswordData(String url, Uri returnUrl, Environment environment) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
        Intrinsics.checkNotNullParameter(environment, "environment");
        this.url = url;
        this.returnUrl = returnUrl;
        this.environment = environment;
    }

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final Uri getReturnUrl() {
        return this.returnUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChangePasswordData(url=");
        sb.append(this.url);
        sb.append(", returnUrl=");
        sb.append(this.returnUrl);
        sb.append(", environment=");
        sb.append(this.environment);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31; with field hashes 1, 2 and 3 the result is
        // (1*31+2)*31+3 = 1026. The null branches yield 0, though the constructor never lets a
        // field be null.
        String str = this.url;
        int i = (str != null ? str.hashCode() : 0) * 31;
        Uri uri = this.returnUrl;
        int i2 = (i + (uri != null ? uri.hashCode() : 0)) * 31;
        Environment environment = this.environment;
        return i2 + (environment != null ? environment.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise the object must be a ChangePasswordData whose
        // three fields all match under Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof ChangePasswordData) {
                ChangePasswordData changePasswordData = (ChangePasswordData) obj;
                if (!Intrinsics.areEqual((Object) this.url, (Object) changePasswordData.url) || !Intrinsics.areEqual((Object) this.returnUrl, (Object) changePasswordData.returnUrl)
                        || !Intrinsics.areEqual((Object) this.environment, (Object) changePasswordData.environment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        return true;
    }
}
