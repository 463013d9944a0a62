/*
 * Answers for a credential store on devices that have none: binding, unbinding, activity results
 * and deletes do nothing, while reads and saves report failure at once through the callbacks.
 */
package com.yandex.passport.gms.resolution;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * The client used where the device has no credential store: it keeps nothing.
 */
public class DefaultSocialClient implements SocialAuthClient {

    @Override
    public void bind(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks) {
    }

    @Override
    public void unbind(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks) {
    }

    @Override
    public void requestCredentials(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks) {
        // The failure callback runs synchronously inside requestCredentials, before it returns, so
        // callers see it during the call itself.
        callbacks.onCredentialsReadFailed("no credential store");
    }

    @Override
    public void saveCredentials(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks,
                                @NonNull SmartLockCredentials credentials) {
        // Every save reports false, and the credentials passed in are never looked at.
        callbacks.onCredentialsSaveResult(false);
    }

    @Override
    public void handleActivityResult(@NonNull SmartLockCallbacks callbacks, int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void delete(@NonNull String login) {
    }
}
