package com.yandex.auth.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.sso.accounts.SsoAccount;
import com.yandex.passport.sso.accounts.SsoHelper;
import com.yandex.passport.sso.accounts.SyncCoordinator;

/**
 * The account sharing provider an application declares (authority {@code <package>.passport.sso}) so that
 * other applications signed like it read and insert shared accounts through {@link SsoHelper}.
 */
public class AccountProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        try {
            SyncCoordinator coordinator = DaggerWrapper.getPassportProcessGlobalComponent().getSyncCoordinator();
            String callingPackage = getContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            coordinator.checkCallingPackage(callingPackage);
            if (SsoHelper.METHOD_GET_ACCOUNTS.equals(method)) {
                return coordinator.getAccounts();
            } else if (SsoHelper.METHOD_INSERT_ACCOUNTS.equals(method)) {
                return coordinator.insertAccounts(SsoAccount.Companion.fromBundle(extras != null ? extras : new Bundle()), callingPackage);
            }
            throw new IllegalArgumentException("Unknown method " + method);
        } catch (Exception e) {
            Logger.debug("call: method='" + method + "' failed", e);
            return SyncCoordinator.Companion.createErrorBundle(String.valueOf(e.getMessage()));
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
