/*
 * Runs a social login inside the in-app web view as part of an existing auth track. The login
 * properties come from the track, and the track id is sent with the final request. On success, the
 * cookie credentials returned by WebViewActivity are passed whole to the login controller in a
 * background task. The resulting account or error is posted through the base auth method.
 */
package com.yandex.passport.login.method;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.core.ui.webview.webcases.WebViewSocialFactory;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class WebViewSocialMethod extends BaseAuthMethod {
    @NonNull
    public final LoginController socialAuthRepository;
    @NonNull
    public final BaseAuthTrack socialSession;
    /**
     * Optional token forwarded into the web view arguments; a null value is passed to createArgs
     * as is.
     */
    @Nullable
    public final String socialToken;

    public WebViewSocialMethod(@NonNull final BaseAuthTrack socialSession, @NonNull final SocialConfiguration socialConfiguration, @NonNull final LoginController socialAuthRepository, @NonNull final SocialAuthReporter socialAuthReporter, @Nullable final Bundle bundle, final boolean isSilent, @Nullable final String socialToken) {
        // The track is passed whole, and its properties become loginProperties in the superclass.
        super(socialSession.getProperties(), socialConfiguration, socialAuthReporter, bundle, isSilent);
        this.socialSession = socialSession;
        this.socialAuthRepository = socialAuthRepository;
        this.socialToken = socialToken;
    }

    private Intent buildWebViewIntent(final Context context) throws Exception {
        return WebViewActivity.createIntent(this.loginProperties.getFilter().getPrimaryEnvironment(), context, this.loginProperties.getTheme(), PaymentAuthType.SOCIAL_AUTH, WebViewSocialFactory.createArgs(this.configuration, this.socialToken));
    }

    private void loginWithAccount(@NonNull final CookieCredentials cookieCredentials) {
        final AsyncTaskFactory<MasterAccount> fromCallable = AsyncTaskFactory.<MasterAccount>fromCallable(() -> WebViewSocialMethod.this.fetchAccount(cookieCredentials));
        this.addCanceller(fromCallable.toAsyncTask().execute(this::postResult, this::postError));
    }

    @Override
    public void start() {
        super.start();
        // Request code 100 is also the code WebViewMailMethod uses, and onActivityResult here
        // checks only that number.
        this.showActivity(new ActivityRequest(context -> WebViewSocialMethod.this.buildWebViewIntent(context), 100));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == -1) {
                // -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED; any other result
                // code posts nothing.
                this.loginWithAccount(CookieCredentials.CookieSessionFactory.fromIntent(data));
            }
            else if (resultCode == 0) {
                this.notifyCancelled();
            }
        }
    }

    private MasterAccount fetchAccount(@NonNull final CookieCredentials cookieCredentials) throws Exception {
        // Tags the request with the WEBVIEW_SOCIAL analytics code plus the login's analytics
        // params, and links it to the track by its id.
        return this.socialAuthRepository.loginWithSavedAccount(cookieCredentials, ErrorCode.WEBVIEW_SOCIAL.withParams(this.loginProperties.getAnalyticsParams()), this.socialSession.getTrackId());
    }

    @Override
    @NonNull
    public String getName() {
        return "webview_social";
    }
}
