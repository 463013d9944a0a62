/*
 * Finds the applications that answer ACTION_SSO, keeps those that pass OtherPackageFilter and
 * whose signature matches this package, and wraps each one in its own SsoGroup. Versions come from
 * each package's META_VERSION meta-data integer. isKnownApplication checks a package name against
 * a fresh findGroups scan. The static helpers give outside code the context and the error
 * reporter.
 */
package com.yandex.passport.sso.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Finds the other installed applications that share accounts with this one: those that answer the
 * sharing action and are signed like this one.
 */
public final class SsoApplicationsResolver {

    public static final String ACTION_SSO = "com.yandex.passport.action.SSO";
    public static final String META_VERSION = "com.yandex.passport.sso.VERSION";

    @NonNull
    private final Context context;
    @NonNull
    private final EventReporter eventReporter;

    public SsoApplicationsResolver(@NonNull Context context, @NonNull EventReporter eventReporter) {
        this.context = context;
        this.eventReporter = eventReporter;
    }

    @NonNull
    public static Context getContext(@NonNull SsoApplicationsResolver resolver) {
        return resolver.context;
    }

    /**
     * Wraps the cause in an IllegalStateException whose message is the tag, such as the package
     * name passed by readVersion.
     */
    public static void reportError(@NonNull SsoApplicationsResolver resolver, @NonNull Exception e, @NonNull String tag) {
        resolver.eventReporter.reportError(new IllegalStateException(tag, e));
    }

    /**
     * The version comes from the application's meta-data; the form with a mask is the one with
     * its default version.
     */
    @NonNull
    public static SsoApplication createApplication(@NonNull SsoApplicationsResolver resolver, @NonNull String packageName,
                                                   @Nullable Integer version, int mask, @Nullable DefaultConstructorMarker marker) {
        // Bit 2 of the mask, or a null version, makes the version come from readVersion. With mask
        // 2 and version 5 the meta-data is still read; with mask 0 and version 5 the result is 5.
        return new SsoApplication(packageName, (mask & 2) != 0 || version == null ? resolver.readVersion(packageName) : version);
    }

    private int readVersion(@NonNull String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Gives 0 when the package has no meta-data or no version entry.
            return metaData != null ? metaData.getInt(META_VERSION, 0) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that the package manager cannot find is reported and gets version 0
            // instead of throwing.
            reportError(this, e, packageName);
            return 0;
        }
    }

    /**
     * The applications other than this one, each in a group of its own.
     */
    @NonNull
    public List<SsoGroup> findGroups() {
        List<SsoGroup> groups = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        OtherPackageFilter filter = new OtherPackageFilter(this);
        ResolveInfoToAccountMapper mapper = new ResolveInfoToAccountMapper(this);
        // Each resolved activity is checked on its own, so two matching activities from one
        // package give two groups.
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(ACTION_SSO), 0)) {
            // checkSignatures compares this package with the candidate, and only an exact
            // SIGNATURE_MATCH passes.
            if (filter.isOtherPackage(info) && isSignedLikeThis(info.activityInfo.packageName)) {
                groups.add(new SsoGroup(Collections.singletonList(mapper.invoke(info))));
            }
        }
        return groups;
    }

    /**
     * A null name gives false; otherwise the whole package query runs again on each call, with
     * nothing cached.
     */
    public boolean isKnownApplication(@Nullable String packageName) {
        if (packageName == null) {
            return false;
        }
        for (SsoGroup group : findGroups()) {
            for (SsoApplication application : group.getApplications()) {
                if (application.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isSignedLikeThis(@NonNull String packageName) {
        return context.getPackageManager().checkSignatures(context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH;
    }
}
