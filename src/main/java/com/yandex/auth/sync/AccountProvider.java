/*
 * Serves the two account-sharing calls of the provider. Each call resolves the calling package
 * from the binder uid and has the sync coordinator check it. It then either returns the
 * coordinator's accounts bundle or inserts the accounts read from the extras. Any exception,
 * including a rejected caller or an unknown method, is logged and turned into an error bundle
 * built from its message, so it does not cross the provider call.
 */
package com.yandex.auth.sync;

import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.core.sync.SyncProvider;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.sso.accounts.SsoAccount;
import com.yandex.passport.sso.accounts.SsoHelper;
import com.yandex.passport.sso.accounts.SyncCoordinator;

/**
 * The account sharing provider an application declares (authority {@code <package>.passport.sso}) so that
 * other applications signed like it read and insert shared accounts through {@link SsoHelper}.
 */
public class AccountProvider extends SyncProvider {

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        try {
            SyncCoordinator coordinator = DaggerWrapper.getPassportProcessGlobalComponent().getSyncCoordinator();
            // The caller is checked before the method is dispatched, so a rejected caller gets
            // neither a read nor an insert. getNameForUid gives null for an unknown uid, and that
            // null is passed to the check as is.
            String callingPackage = getContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            coordinator.checkCallingPackage(callingPackage);
            if (SsoHelper.METHOD_GET_ACCOUNTS.equals(method)) {
                return coordinator.getAccounts();
            } else if (SsoHelper.METHOD_INSERT_ACCOUNTS.equals(method)) {
                // Missing extras become an empty bundle so fromBundle always receives one; the
                // calling package is passed along with the accounts.
                return coordinator.insertAccounts(SsoAccount.Companion.fromBundle(extras != null ? extras : new Bundle()), callingPackage);
            }
            throw new IllegalArgumentException("Unknown method " + method);
        } catch (Exception e) {
            Logger.debug("call: method='" + method + "' failed", e);
            // String.valueOf turns a null exception message into the text "null".
            return SyncCoordinator.Companion.createErrorBundle(String.valueOf(e.getMessage()));
        }
    }
}
