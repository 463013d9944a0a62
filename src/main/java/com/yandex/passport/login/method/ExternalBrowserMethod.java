/*
 * Opens a broker-bind page in an external browser for an account that is already signed in. When
 * the browser returns with success, it reports that same account as the result. Because it extends
 * ResultLoginMethod, its analytics reports differ from the plain auth methods. No network exchange
 * happens here; the account comes from the constructor.
 */
package com.yandex.passport.login.method;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.core.ui.browser.Browser;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.support.misc.CryptoUtil;
import com.yandex.passport.support.misc.Sha256Encoder;

public class ExternalBrowserMethod extends ResultLoginMethod {
    @NonNull
    public final EnvironmentUrlProviders socialUrlFactory;

    public ExternalBrowserMethod(@NonNull final LoginProperties loginProperties, @NonNull final SocialConfiguration socialConfiguration, @NonNull final EnvironmentUrlProviders socialUrlFactory, @NonNull final SocialAuthReporter socialAuthReporter, @NonNull final MasterAccount masterAccount, @Nullable final Bundle bundle) {
        super(loginProperties, socialConfiguration, socialAuthReporter, masterAccount, bundle);
        this.socialUrlFactory = socialUrlFactory;
    }

    private Intent buildIntent(final String codeChallenge, final Context context) throws Exception {
        // The URL builder is chosen by the primary environment of the login filter, the same
        // environment the other methods use.
        final Environment primaryEnvironment = this.loginProperties.getFilter().getPrimaryEnvironment();
        // The network is bound to the signed-in account by its token; the page returns to this app.
        return Browser.createIntent(context, Uri.parse(this.socialUrlFactory.requireUrlBuilder(primaryEnvironment).buildBrokerBindStartUrl(this.configuration.getCode(), context.getPackageName(), Browser.getReturnUrl(context).toString(), this.account.getMasterToken().getValue())), Browser.getBrowserName(context), false);
    }

    @Override
    public void start() {
        super.start();
        final String codeChallenge = CryptoUtil.generateRandomString();
        // The lambda builds the intent lazily from the context passed to it; 107 is the request
        // code that onActivityResult matches.
        this.showActivity(new ActivityRequest(context -> ExternalBrowserMethod.this.buildIntent(codeChallenge, context), 107));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107) {
            // Only -1, Activity.RESULT_OK, counts as success, and no result data is required.
            // Every other result code is treated as a cancel.
            if (resultCode == -1) {
                this.postAccount();
            }
            else {
                this.notifyCancelled();
            }
        }
    }
}
