package com.yandex.passport.login.method;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.ui.sheet.ActivityRequest;

/**
 * Binds the network to the signed-in account through the network's own screen (the given intent);
 * RESULT_OK posts the account, anything else cancels.
 */
public class IntentSocialBinding extends ResultLoginMethod {
    @NonNull
    public final Intent intent;

    public IntentSocialBinding(@NonNull Intent intent, @NonNull LoginProperties loginProperties, @NonNull SocialConfiguration socialConfiguration, @NonNull SocialAuthReporter socialAuthReporter, @NonNull MasterAccount account, @Nullable Bundle bundle) {
        super(loginProperties, socialConfiguration, socialAuthReporter, account, bundle);
        // The intent is kept as given and shown unchanged by start().
        this.intent = intent;
    }

    @Override
    public void start() {
        super.start();
        // Read when the request is shown, after the constructor has set the intent.
        this.showActivity(new ActivityRequest(context -> this.intent, 104));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // The base class handles every result first. Here only request code 104 counts, which
        // keeps it apart from DefaultSocialBinding's 103.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104) {
            // -1 is Activity.RESULT_OK. Any other result code is reported as a cancel.
            if (resultCode == -1) {
                this.postAccount();
            } else {
                this.notifyCancelled();
            }
        }
    }
}
