/*
 * Calls another application's content provider at an authority built from that application's
 * package name. GetAccounts reads its shared accounts, and InsertAccounts sends ours as a Bundle
 * made by SsoAccount.Companion. Each non-null answer goes through
 * SyncCoordinator.Companion.throwIfError before it is used.
 */
package com.yandex.passport.sso.accounts;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;

import java.util.Collections;
import java.util.List;

/**
 * Exchanges shared accounts with another application through its account sharing provider.
 */
public final class SsoHelper {

    public static final String METHOD_GET_ACCOUNTS = "GetAccounts";
    public static final String METHOD_INSERT_ACCOUNTS = "InsertAccounts";

    @NonNull
    private final Context context;
    @NonNull
    private final EventReporter eventReporter;

    public SsoHelper(@NonNull Context context, @NonNull EventReporter eventReporter) {
        this.context = context;
        this.eventReporter = eventReporter;
    }

    @NonNull
    public static Uri getProviderUri(@NonNull String packageName) {
        return Uri.parse("content://" + packageName + ".passport.sso");
    }

    @NonNull
    public List<SsoAccount> fetchAccounts(@NonNull String packageName) {
        Bundle answer = context.getContentResolver().call(getProviderUri(packageName), METHOD_GET_ACCOUNTS, null, null);
        // A null answer means there is nothing to read, so it yields an empty list instead of an
        // error.
        if (answer == null) {
            return Collections.emptyList();
        }
        SyncCoordinator.Companion.throwIfError(answer);
        return SsoAccount.Companion.fromBundle(answer);
    }

    public void insertAccounts(@NonNull String packageName, @NonNull List<SsoAccount> accounts) {
        Bundle answer = context.getContentResolver().call(getProviderUri(packageName), METHOD_INSERT_ACCOUNTS, null,
                SsoAccount.Companion.toBundle(accounts));
        // A null answer is taken as success; only a returned Bundle is checked.
        if (answer != null) {
            SyncCoordinator.Companion.throwIfError(answer);
        }
    }
}
