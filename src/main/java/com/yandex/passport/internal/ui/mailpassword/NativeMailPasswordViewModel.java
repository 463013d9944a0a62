/*
 * Signs in to a mail account by email and password in the background and exposes the result as
 * observable data. loginWithPassword reports the method, turns the progress flag on, then runs the
 * login through the controller. Success posts the account to the login result, failure posts a
 * mapped error, and both turn progress off.
 */
package com.yandex.passport.internal.ui.mailpassword;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.ui.sheet.BaseViewModel;

public class NativeMailPasswordViewModel extends BaseViewModel {
    @NonNull
    public final Environment mEnvironment;
    @NonNull
    public final LiveDataHolder<MasterAccount> mLoginResult = LiveDataHolder.Companion.create();
    @NonNull
    public final LoginController mLoginController;
    public final BaseErrorMap mErrorMapper = new BaseErrorMap();
    @NonNull
    public final SocialAuthReporter mStatefulReporter;

    public NativeMailPasswordViewModel(@NonNull Environment environment, @NonNull LoginController loginController, @NonNull SocialAuthReporter socialAuthReporter) {
        this.mEnvironment = environment;
        this.mLoginController = loginController;
        this.mStatefulReporter = socialAuthReporter;
    }

    @NonNull
    public LiveDataHolder<MasterAccount> getLoginResult() {
        return this.mLoginResult;
    }

    public void loginWithPassword(@NonNull final String email, @NonNull final String password) {
        // The configuration is fixed here, so every password login is reported and sent with this
        // provider's code whatever the email address is.
        final SocialConfiguration socialConfiguration = SocialConfiguration.create(PassportSocialConfiguration.MAILISH_RAMBLER);
        this.mStatefulReporter.reportSocialAuthMethod(socialConfiguration, false, "native_mail_password");
        getProgress().postValue(Boolean.TRUE);
        // The login work goes into a callable, so this method returns right after posting
        // progress; the outcome arrives at one of the two handlers given to subscribe.
        addCanceller(AsyncTaskFactory.fromCallable(() -> performLogin(email, password, socialConfiguration))
                .toAsyncTask()
                .subscribe(masterAccount -> onLoginSuccess(masterAccount), throwable -> onLoginError(throwable)));
    }

    private MasterAccount performLogin(String email, String password, SocialConfiguration socialConfiguration) throws Exception {
        // The provider code comes from the configuration built in loginWithPassword, sent together
        // with this route's error code.
        return this.mLoginController.loginWithMailishPassword(this.mEnvironment, email, password, socialConfiguration.getCode(), ErrorCode.NATIVE_MAIL_PASSWORD);
    }

    private void onLoginSuccess(MasterAccount masterAccount) {
        // The account is posted before progress goes off, so observers see the result while
        // progress still reads true.
        this.mLoginResult.postValue(masterAccount);
        getProgress().postValue(Boolean.FALSE);
    }

    private void onLoginError(@NonNull Throwable throwable) {
        // The throwable is turned into UI error data by the error map before progress is cleared,
        // matching the order of the success path.
        getErrorData().postValue(this.mErrorMapper.mapError(throwable));
        getProgress().postValue(Boolean.FALSE);
    }
}
