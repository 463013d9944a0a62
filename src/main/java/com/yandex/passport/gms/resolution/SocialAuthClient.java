package com.yandex.passport.gms.resolution;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Saves and reads sign-in credentials through the device's credential store, where it has one.
 */
public interface SocialAuthClient {

    /** Starts answering the screen's requests; unbind stops it. */
    void bind(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks);

    /**
     * Both shown clients keep no per-screen state to release here.
     */
    void unbind(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks);

    /** Reads the saved credentials; the answer comes through the callbacks. */
    void requestCredentials(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks);

    /**
     * The single answer comes through onCredentialsSaveResult.
     */
    void saveCredentials(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks,
                         @NonNull SmartLockCredentials credentials);

    /** The result of a store screen the client started from the activity. */
    void handleActivityResult(@NonNull SmartLockCallbacks callbacks, int requestCode, int resultCode, @Nullable Intent data);

    /** Removes what is saved under the login. */
    void delete(@NonNull String login);

    interface SmartLockCallbacks {
        /** isNative: read without asking the user. */
        void onCredentialsRetrieved(@NonNull SmartLockCredentials credentials, boolean isNative);

        /**
         * The reason is free text meant for logs; callers should not branch on it.
         */
        void onCredentialsReadFailed(@NonNull String reason);

        void onCredentialsSaveResult(boolean success);
    }

    /**
     * Immutable. Only the login is required; a stored credential may have no password or avatar.
     */
    final class SmartLockCredentials {
        @NonNull
        private final String login;
        @Nullable
        private final String password;
        @Nullable
        private final Uri avatarUri;

        public SmartLockCredentials(@NonNull String login, @Nullable String password, @Nullable Uri avatarUri) {
            this.login = login;
            this.password = password;
            this.avatarUri = avatarUri;
        }

        @NonNull
        public String getLogin() {
            return login;
        }

        @Nullable
        public String getPassword() {
            return password;
        }

        @Nullable
        public Uri getAvatarUri() {
            return avatarUri;
        }
    }
}
