/*
 * Receives Smart Lock results and, for a save result, completes the callback stored on the shared
 * WebAmJsBridge; read failures and retrieved credentials are only null-checked and otherwise
 * ignored.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.gms.resolution.SocialAuthClient.SmartLockCallbacks;
import com.yandex.passport.gms.resolution.SocialAuthClient.SmartLockCredentials;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SmartLockResultListener implements SmartLockCallbacks {
    /**
     * Holds the pending callback that this listener reads and then clears.
     */
    public final WebAmJsBridge holder;

    @Override
    public void onCredentialsReadFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public SmartLockResultListener(WebAmJsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void onCredentialsSaveResult(boolean success) {
        // Passes true on success and null otherwise, then drops the one-shot callback
        Function1 callback = this.holder.onFinishedCallback;
        if (callback != null) {
            callback.invoke((!success ? null : Boolean.valueOf(true)));
        }
        // The field is cleared even when no callback was set, so a repeated save result invokes
        // nothing.
        this.holder.onFinishedCallback = null;
    }

    @Override
    public void onCredentialsRetrieved(SmartLockCredentials smartLockCredentials, boolean success) {
        Intrinsics.checkNotNullParameter(smartLockCredentials, "smartLockCredentials");
    }
}
