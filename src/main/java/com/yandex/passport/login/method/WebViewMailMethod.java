/*
 * Runs a mail OAuth login inside the in-app web view. start launches WebViewActivity with
 * arguments built from the social configuration. On success, the returned cookie credentials carry
 * a return URL, and a background task exchanges that URL's task_id query parameter for an account.
 * Both outcomes end in postResult or postError from the base auth method.
 */
package com.yandex.passport.login.method;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.WebViewUrlFactory;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class WebViewMailMethod extends BaseAuthMethod {
    @NonNull
    public final LoginController mailOAuthRepository;

    public WebViewMailMethod(@NonNull final LoginProperties loginProperties, @NonNull final SocialConfiguration socialConfiguration, @NonNull final LoginController mailOAuthRepository, @NonNull final SocialAuthReporter socialAuthReporter, @Nullable final Bundle bundle, final boolean isSilent) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, isSilent);
        this.mailOAuthRepository = mailOAuthRepository;
    }

    private Intent buildWebViewIntent(final Context context) throws Exception {
        // Uses the login filter's primary environment and theme with the MAIL_OAUTH web case type;
        // the URL arguments come from the configuration alone.
        return WebViewActivity.createIntent(this.loginProperties.getFilter().getPrimaryEnvironment(), context, this.loginProperties.getTheme(), PaymentAuthType.MAIL_OAUTH, WebViewUrlFactory.createArgs(this.configuration));
    }

    @Override
    public void start() {
        super.start();
        this.showActivity(new ActivityRequest(context -> WebViewMailMethod.this.buildWebViewIntent(context), 100));
    }

    private void handleReturnUrl(@NonNull final CookieCredentials cookieCredentials) {
        // Only the task_id parameter of the return URL is used. A URL without it posts an error
        // and starts no task.
        final String queryParameter = Uri.parse(cookieCredentials.getReturnUrl()).getQueryParameter("task_id");
        if (queryParameter == null) {
            this.postError(new RuntimeException("task_id not found"));
            return;
        }
        final AsyncTaskFactory<MasterAccount> fromCallable = AsyncTaskFactory.<MasterAccount>fromCallable(() -> WebViewMailMethod.this.fetchAccount(queryParameter));
        this.addCanceller(fromCallable.toAsyncTask().execute(this::postResult, this::postError));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == -1) {
                // -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED; any other result
                // code posts nothing, leaving the flow without a result or a cancel.
                this.handleReturnUrl(CookieCredentials.CookieSessionFactory.fromIntent(data));
            }
            else if (resultCode == 0) {
                this.notifyCancelled();
            }
        }
    }

    private MasterAccount fetchAccount(final String taskId) throws Exception {
        // Sends the task id with the configuration's code for the primary environment of the login
        // filter.
        return this.mailOAuthRepository.loginByUsername(this.loginProperties.getFilter().getPrimaryEnvironment(), taskId, this.configuration.getCode());
    }

    @Override
    @NonNull
    public String getName() {
        return "webview_mail";
    }
}
