/*
 * Base for methods that already hold a signed-in account and only need an activity round trip
 * before returning it. It fixes the silent flag to false and requires the account's uid to carry
 * an environment. It replaces the auth-method reports with its own set for start, activity launch,
 * result, error, cancel and success. postAccount posts the stored account, not one obtained from a
 * login.
 */
package com.yandex.passport.login.method;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.support.misc.Preconditions;

public abstract class ResultLoginMethod extends BaseLoginViewModel {
    @NonNull
    public final MasterAccount account;
    @NonNull
    public final Environment socialProperties;

    public ResultLoginMethod(@NonNull final LoginProperties loginProperties, @NonNull final SocialConfiguration socialConfiguration, @NonNull final SocialAuthReporter socialAuthReporter, @NonNull final MasterAccount account, @Nullable final Bundle bundle) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, false);
        new EventLiveData();
        this.account = account;
        final Environment socialProperties = account.getUid().getEnvironment();
        // The uid's environment goes through Preconditions.checkNotNull before it is stored in the
        // NonNull socialProperties field.
        Preconditions.checkNotNull(socialProperties);
        this.socialProperties = socialProperties;
    }

    @Override
    public void postError(@NonNull final Throwable throwable) {
        this.socialReporter.reportSocialStartError(this.configuration, throwable);
        super.postError(throwable);
    }

    @Override
    public void notifyCancelled() {
        this.socialReporter.reportSocialStarted(this.configuration);
        super.notifyCancelled();
    }

    @Override
    public void start() {
        // Does not call super.start(), which is empty in the base. ExternalBrowserMethod calls
        // this first, so the report is sent before its activity request.
        this.socialReporter.reportSocialFinished(this.configuration);
    }

    public void postAccount() {
        this.socialReporter.reportSocialAccount(this.configuration, this.account);
        this.getAccountResultLiveData().postValue(this.account);
    }

    @Override
    public void showActivity(@NonNull final ActivityRequest activityRequest) {
        this.socialReporter.reportRequestCode(this.configuration, activityRequest.getRequestCode());
        super.showActivity(activityRequest);
    }

    @CallSuper
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Reports every request and result code pair, including pairs the subclass then ignores.
        this.socialReporter.reportRequestAndResultCodes(this.configuration, requestCode, resultCode);
    }
}
