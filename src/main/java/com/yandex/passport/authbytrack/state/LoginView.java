/*
 * Callback contract for the auth screen. It receives a finished AuthResult, the start of
 * authorization, the chosen account (possibly null), a permissions request to show, or an error
 * tied to an account.
 */
package com.yandex.passport.authbytrack.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.parcelable.PermissionsResult;

public interface LoginView {
    void onResultReceived(@NonNull AuthResult result);

    void onAuthStarted();

    void onAccountSelected(@Nullable MasterAccount account);

    void showPermissionsRequest(@NonNull PermissionsResult result, @NonNull MasterAccount account);

    void showError(@NonNull AuthError error, @NonNull MasterAccount account);
}
