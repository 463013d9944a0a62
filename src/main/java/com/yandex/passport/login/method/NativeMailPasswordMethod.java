/*
 * Launches the in-app mail password login screen, passing the current account's primary display
 * name, or null when there is no current account. On success, it looks up the signed-in account
 * locally by the uid the screen returns in its extras. No network call happens here, so a result
 * is posted only if the accounts provider already holds that account when the result arrives.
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
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.internal.ui.social.MailPasswordLoginActivity;

public class NativeMailPasswordMethod extends BaseAuthMethod {
    @Nullable
    public final MasterAccount currentAccount;
    @NonNull
    public final AccountsProvider loginRepository;

    public NativeMailPasswordMethod(@NonNull final LoginProperties loginProperties, @NonNull final SocialConfiguration socialConfiguration, @NonNull final AccountsProvider loginRepository, @Nullable final MasterAccount currentAccount, @NonNull final SocialAuthReporter socialAuthReporter, @Nullable final Bundle bundle, final boolean isSilent) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, isSilent);
        this.loginRepository = loginRepository;
        this.currentAccount = currentAccount;
    }

    private Intent buildLoginIntent(final Context context) throws Exception {
        final LoginProperties loginProperties = this.loginProperties;
        final MasterAccount currentAccount = this.currentAccount;
        return MailPasswordLoginActivity.createIntent(context, loginProperties, (currentAccount == null) ? null : currentAccount.getPrimaryDisplayName());
    }

    @Override
    public void start() {
        super.start();
        // 103 is the request code matched in onActivityResult; the lambda defers building the
        // intent until a context is supplied.
        this.showActivity(new ActivityRequest(context -> NativeMailPasswordMethod.this.buildLoginIntent(context), 103));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            // Only -1, Activity.RESULT_OK, is success. OK without data or without extras becomes
            // an error, and any other code is a cancel.
            if (resultCode == -1) {
                if (data == null) {
                    this.postError(new RuntimeException("Intent data null"));
                    return;
                }
                final Bundle extras = data.getExtras();
                if (extras == null) {
                    this.postError(new RuntimeException("No extras in bundle"));
                    return;
                }
                // The uid is read from the extras bundle and resolved through the provider's
                // current accounts. If no account matches, no result, error or cancel is posted.
                final Uid uid = Uid.Companion.fromBundle(extras);
                final MasterAccount masterAccount = this.loginRepository.getAccounts().getMasterAccount(uid);
                if (masterAccount != null) {
                    this.postResult(masterAccount);
                }
            }
            else {
                this.notifyCancelled();
            }
        }
    }

    @Override
    @NonNull
    public String getName() {
        return "native_mail_password";
    }
}
