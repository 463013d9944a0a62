/*
 * Runs a social bind through a web page: start asks the base class to open WebViewActivity under
 * request code 103, and a result with that code ends the method either way.
 */
package com.yandex.passport.login.method;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.SocialProviderWebCase;

/**
 * Binds the network to the signed-in account on the bind page in WebViewActivity
 * (SocialProviderWebCase, by the account's token); the page closing with RESULT_OK posts the account.
 */
public class DefaultSocialBinding extends ResultLoginMethod {

    public DefaultSocialBinding(@NonNull LoginProperties loginProperties, @NonNull SocialConfiguration socialConfiguration, @NonNull SocialAuthReporter socialAuthReporter, @NonNull MasterAccount account, @Nullable Bundle bundle) {
        super(loginProperties, socialConfiguration, socialAuthReporter, account, bundle);
    }

    @Override
    public void start() {
        super.start();
        // The code 103 must match the check in onActivityResult; the lambda builds the intent from
        // the context it is given, with the login properties' theme and the bind-web type.
        this.showActivity(new ActivityRequest(context -> WebViewActivity.createIntent(this.socialProperties, context, this.loginProperties.getTheme(), PaymentAuthType.BIND_SOCIAL_WEB,
                SocialProviderWebCase.createArguments(this.configuration, this.account.getMasterToken())), 103));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // The base class gets every result before this method filters by its own code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            // A value of -1 is Activity.RESULT_OK; a cancel (0) or any other code notifies
            // cancellation, and other request codes are ignored here.
            if (resultCode == -1) {
                this.postAccount();
            } else {
                this.notifyCancelled();
            }
        }
    }
}
