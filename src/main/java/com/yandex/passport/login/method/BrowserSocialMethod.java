/*
 * Runs a social login in an external browser using a code challenge. start generates a random
 * challenge and launches the browser at a social start URL carrying the challenge's SHA-256 Base64
 * hash. On success, the returned intent's URI holds an authorization code, which a background task
 * exchanges, together with the raw challenge, for an account. The challenge is the only mutable
 * state. It is saved to and restored from the instance bundle under one key, so it survives
 * recreation between launch and result.
 */
package com.yandex.passport.login.method;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.core.ui.browser.Browser;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.support.misc.CryptoUtil;
import com.yandex.passport.support.misc.Sha256Encoder;

public class BrowserSocialMethod extends BaseAuthMethod {
    @NonNull
    public final LoginController socialAuthRepository;
    @Nullable
    public final String clientId;
    /**
     * Raw challenge: only its hash goes into the start URL, while the raw value is sent with the
     * code in fetchAccount. It stays null until start or restoreState assigns it.
     */
    @Nullable
    public String codeChallenge;
    @NonNull
    public final EnvironmentUrlProviders socialUrlFactory;

    public BrowserSocialMethod(@NonNull final LoginProperties loginProperties, @NonNull final SocialConfiguration socialConfiguration, @NonNull final LoginController socialAuthRepository, @NonNull final EnvironmentUrlProviders socialUrlFactory, @NonNull final SocialAuthReporter socialAuthReporter, @Nullable final Bundle bundle, final boolean isSilent, @Nullable final String clientId) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, isSilent);
        this.socialAuthRepository = socialAuthRepository;
        this.socialUrlFactory = socialUrlFactory;
        this.clientId = clientId;
    }

    @Override
    public void restoreState(@Nullable final Bundle bundle) {
        if (bundle != null) {
            // A recreated instance skips start because a bundle is present. Without this restore
            // it would have no challenge, and handleCode would post an error.
            this.codeChallenge = bundle.getString("code-challenge");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle bundle) {
        bundle.putString("code-challenge", this.codeChallenge);
    }

    @Override
    public void start() {
        super.start();
        // Assigned before showActivity, so the lambda, which reads the field when the intent is
        // built, hashes the same value that fetchAccount later sends.
        this.codeChallenge = CryptoUtil.generateRandomString();
        this.showActivity(new ActivityRequest(context -> BrowserSocialMethod.this.buildBrowserIntent(context), 101));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // -1 is Activity.RESULT_OK; any other result, or OK with null data, counts as a
            // cancel. A missing yandex_authorization_code parameter yields null, which handleCode
            // turns into an error.
            if (resultCode == -1 && data != null) {
                this.handleCode(data.getData().getQueryParameter("yandex_authorization_code"));
            }
            else {
                this.notifyCancelled();
            }
        }
    }

    private void handleCode(@Nullable final String code) {
        if (this.codeChallenge == null) {
            this.postError(new RuntimeException("Code challenge null"));
            return;
        }
        if (code == null) {
            this.postError(new RuntimeException("Code null"));
            return;
        }
        final AsyncTaskFactory<MasterAccount> fromCallable = AsyncTaskFactory.<MasterAccount>fromCallable(() -> BrowserSocialMethod.this.fetchAccount(code));
        // The task's cancel handle is registered through addCanceller; success goes to postResult
        // and failure to postError.
        this.addCanceller(fromCallable.toAsyncTask().execute(this::postResult, this::postError));
    }

    private Intent buildBrowserIntent(final Context context) throws Exception {
        return Browser.createIntent(context, Uri.parse(this.socialUrlFactory.requireUrlBuilder(this.loginProperties.getFilter().getPrimaryEnvironment()).buildSocialStartUrl(this.configuration.getCode(), context.getPackageName(), Browser.getReturnUrl(context).toString(), Sha256Encoder.sha256Base64(this.codeChallenge), this.clientId)), Browser.getBrowserName(context), false);
    }

    private MasterAccount fetchAccount(final String code) throws Exception {
        return this.socialAuthRepository.loginWithSession(this.loginProperties.getFilter().getPrimaryEnvironment(), code, this.codeChallenge, ErrorCode.BROWSER_SOCIAL.withParams(this.loginProperties.getAnalyticsParams()));
    }

    @Override
    @NonNull
    public String getName() {
        return "browser_social";
    }
}
