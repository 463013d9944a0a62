/*
 * Reads, saves and deletes sign-in credentials through the Google Play services credential API.
 * Reads and saves run as tasks whose outcome goes to the callbacks. When the store needs the user
 * to choose or confirm, resolve starts the store's screen from the activity under REQUEST_READ or
 * REQUEST_SAVE, and the outcome arrives later through handleActivityResult, which routes on that
 * code. bind records the context that delete later uses.
 */
package com.yandex.passport.gms.resolution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.yandex.passport.analytics.EventReporter;

/**
 * The client used where Google Play services are available.
 */
public class GoogleSocialClient implements SocialAuthClient {

    /**
     * These codes tie the store screens started by resolve to handleActivityResult; results under
     * any other code are ignored there.
     */
    private static final int REQUEST_READ = 301;
    private static final int REQUEST_SAVE = 302;

    @NonNull
    public final EventReporter eventReporter;
    /** The screen bound last; deletes go through its store client. */
    @Nullable
    private Context context;

    public GoogleSocialClient(@NonNull EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }

    @Override
    public void bind(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks) {
        // Keeps the application context rather than the activity, so delete can still reach the
        // store once the screen is gone; unbind leaves it set.
        context = activity.getApplicationContext();
    }

    @Override
    public void unbind(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks) {
    }

    @Override
    public void requestCredentials(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks) {
        CredentialRequest request = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
        Credentials.getClient(activity).request(request).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The read needed no user choice, so isNative is true; a credential read through
                // the store screen reports false instead.
                callbacks.onCredentialsRetrieved(toCredentials(task.getResult().getCredential()), true);
            } else if (!resolve(activity, task, REQUEST_READ)) {
                // String.valueOf turns a null exception into the reason "null".
                callbacks.onCredentialsReadFailed(String.valueOf(task.getException()));
            }
        });
    }

    @Override
    public void saveCredentials(@NonNull FragmentActivity activity, @NonNull SmartLockCallbacks callbacks,
                                @NonNull SmartLockCredentials credentials) {
        // The login becomes the credential id; the password and avatar URI may be null.
        Credential credential = new Credential.Builder(credentials.getLogin())
                .setPassword(credentials.getPassword())
                .setProfilePictureUri(credentials.getAvatarUri())
                .build();
        Credentials.getClient(activity).save(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callbacks.onCredentialsSaveResult(true);
            } else if (!resolve(activity, task, REQUEST_SAVE)) {
                // A failure that could not be resolved reports false at once; a resolved one
                // reports through handleActivityResult with REQUEST_SAVE.
                callbacks.onCredentialsSaveResult(false);
            }
        });
    }

    /** Starts the store's own screen that a status carries, from an activity or a fragment. */
    public interface ResolutionStarter {
        void startResolution(@NonNull com.google.android.gms.common.api.Status status, int requestCode) throws android.content.IntentSender.SendIntentException;
    }

    /** Asks the user through the store's own screen when the store wants that. */
    private boolean resolve(@NonNull Activity activity, @NonNull Task<?> task, int requestCode) {
        // Only a ResolvableApiException carries a store screen; any other failure returns false so
        // the caller reports it.
        if (task.getException() instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) task.getException()).startResolutionForResult(activity, requestCode);
                return true;
            } catch (Exception e) {
                // If the screen cannot be started, the error is reported and false is returned, so
                // the caller still sends a failure callback.
                eventReporter.reportError(e);
            }
        }
        return false;
    }

    @Override
    public void handleActivityResult(@NonNull SmartLockCallbacks callbacks, int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_READ) {
            // A credential is taken only when the user confirmed and an intent came back; a cancel
            // or missing data ends as "not chosen".
            Credential credential = resultCode == Activity.RESULT_OK && data != null
                    ? data.<Credential>getParcelableExtra(Credential.EXTRA_KEY) : null;
            if (credential != null) {
                callbacks.onCredentialsRetrieved(toCredentials(credential), false);
            } else {
                callbacks.onCredentialsReadFailed("not chosen");
            }
        } else if (requestCode == REQUEST_SAVE) {
            // The save counts as done only if the store screen returned RESULT_OK.
            callbacks.onCredentialsSaveResult(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public void delete(@NonNull String login) {
        // Before any bind there is no context, and the delete is skipped without notice.
        if (context != null) {
            // The credential carries only the login as its id, and the returned task is not
            // observed.
            Credentials.getClient(context).delete(new Credential.Builder(login).build());
        }
    }

    @NonNull
    private static SmartLockCredentials toCredentials(@NonNull Credential credential) {
        // Maps a store credential back: its id becomes the login, and the password and picture URI
        // are carried over.
        return new SmartLockCredentials(credential.getId(), credential.getPassword(), credential.getProfilePictureUri());
    }
}
