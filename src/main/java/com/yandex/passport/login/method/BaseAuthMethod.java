/*
 * Wraps each lifecycle step of a login method with a social-auth analytics report, then defers to
 * the view-model base. The steps are start, activity launch, activity result, success, error and
 * cancel. Subclasses supply getName, which tags the start and success reports. They call
 * postResult once an account is obtained, so the result reaches observers.
 */
package com.yandex.passport.login.method;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.ui.sheet.ActivityRequest;

public abstract class BaseAuthMethod extends BaseLoginViewModel {
    public BaseAuthMethod(@NonNull final LoginProperties loginProperties, @NonNull final SocialConfiguration socialConfiguration, @NonNull final SocialAuthReporter socialAuthReporter, @Nullable final Bundle bundle, final boolean isSilent) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, isSilent);
    }

    /**
     * Reports the account twice, first alone and then with the configuration, silent flag and
     * method name. Only after both reports is it posted to the result holder that observers read.
     */
    public void postResult(@NonNull final MasterAccount masterAccount) {
        this.socialReporter.reportMasterAccount(masterAccount);
        this.socialReporter.reportSocialAuthWithAccount(this.configuration, masterAccount, this.isSilent, this.getName());
        this.getAccountResultLiveData().postValue(masterAccount);
    }

    @Override
    public void notifyCancelled() {
        this.socialReporter.reportSocialConfiguration(this.configuration);
        super.notifyCancelled();
    }

    @Override
    public void start() {
        // Does not call super.start(), which is empty in the base. Each subclass here calls this
        // before showing its activity request, so the method start is always reported first.
        this.socialReporter.reportSocialAuthMethod(this.configuration, this.isSilent, this.getName());
    }

    @Override
    public void postError(@NonNull final Throwable throwable) {
        this.socialReporter.reportSocialError(this.configuration, throwable);
        super.postError(throwable);
    }

    @Override
    public void showActivity(@NonNull final ActivityRequest activityRequest) {
        this.socialReporter.reportSocialRequestCode(this.configuration, activityRequest.getRequestCode());
        super.showActivity(activityRequest);
    }

    @NonNull
    public abstract String getName();

    @CallSuper
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Only reports the codes. Each subclass calls this first and then checks its own request
        // code, so results for other requests are reported but otherwise ignored.
        this.socialReporter.reportSocialResult(this.configuration, requestCode, resultCode);
    }
}
