/*
 * Signs in through a caller-supplied native intent that returns a social token. start launches
 * that intent; on OK, a background task exchanges the token and the application id from the result
 * extras for an account. Besides OK, the result handler treats code 100 as only clearing progress.
 * An exception passed back in the extras becomes an error, and anything else is a cancel.
 */
package com.yandex.passport.login.method;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.ui.sheet.ActivityRequest;

public class NativeMailOAuthMethod extends BaseAuthMethod {
    @NonNull
    public final Intent nativeIntent;
    @NonNull
    public final LoginController socialAuthRepository;

    public NativeMailOAuthMethod(@NonNull final Intent nativeIntent, @NonNull final LoginProperties loginProperties, @NonNull final SocialConfiguration socialConfiguration, @NonNull final LoginController socialAuthRepository, @NonNull final SocialAuthReporter socialAuthReporter, @Nullable final Bundle bundle, final boolean isSilent) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, isSilent);
        this.nativeIntent = nativeIntent;
        this.socialAuthRepository = socialAuthRepository;
    }

    /**
     * Returns the stored intent unchanged and ignores the context, so the same intent instance is
     * launched on every start.
     */
    private Intent buildNativeIntent(final Context context) throws Exception {
        return this.nativeIntent;
    }

    private void loginWithToken(@NonNull final String socialToken, @NonNull final String applicationId) {
        final AsyncTaskFactory<MasterAccount> fromCallable = AsyncTaskFactory.<MasterAccount>fromCallable(() -> NativeMailOAuthMethod.this.fetchAccount(socialToken, applicationId));
        this.addCanceller(fromCallable.toAsyncTask().execute(this::postResult, this::postError));
    }

    @Override
    public void start() {
        super.start();
        this.showActivity(new ActivityRequest(context -> NativeMailOAuthMethod.this.buildNativeIntent(context), 102));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == -1) {
                if (data == null) {
                    this.postError(new RuntimeException("Intent data null"));
                    return;
                }
                // The token is mandatory, so OK without data or without social-token becomes an
                // error rather than a cancel.
                final String stringExtra = data.getStringExtra("social-token");
                if (stringExtra == null) {
                    this.postError(new RuntimeException("Social token null"));
                    return;
                }
                this.loginWithToken(stringExtra, data.getStringExtra("application-id"));
            }
            else if (resultCode == 100) {
                // Result code 100 posts no error, cancel or result; it only sets progress to
                // false, leaving the flow open.
                this.getProgressLiveData().setValue(false);
            }
            else if (data != null && data.getSerializableExtra("exception") != null) {
                // The extra is read as a Serializable and cast to Throwable, so the value stored
                // under "exception" must be a Throwable.
                this.postError((Throwable) data.getSerializableExtra("exception"));
            }
            else {
                this.notifyCancelled();
            }
        }
    }

    private MasterAccount fetchAccount(final String socialToken, final String applicationId) throws Exception {
        // Sends the token and application id along with the primary environment of the login
        // filter and the configuration's code and scope.
        return this.socialAuthRepository.loginWithDeviceToken(this.loginProperties.getFilter().getPrimaryEnvironment(), socialToken, applicationId, this.configuration.getCode(), this.configuration.getScope());
    }

    @Override
    @NonNull
    public String getName() {
        return "native_mail_oauth";
    }
}
