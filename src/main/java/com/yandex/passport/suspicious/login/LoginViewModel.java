/*
 * Runs the cookie login for the suspicious-enter flow. It owns a single AuthHandler whose success
 * callback posts the account to masterAccountLiveData and whose error callback posts the error and
 * reports it. Callers start a login through getLoginController and observe the results through the
 * getters.
 */
package com.yandex.passport.suspicious.login;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.AuthHandler;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.ui.sheet.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModel extends BaseViewModel {

    public final AuthHandler<BaseAuthTrack> getLoginController() {
        return loginController;
    }

    public final BaseErrorMap getLoadingTracker() {
        return loadingTracker;
    }

    public final EventLiveData<MasterAccount> getMasterAccountLiveData() {
        return masterAccountLiveData;
    }

    public final BaseErrorMap loadingTracker;
    public final EventLiveData<MasterAccount> masterAccountLiveData;
    public final AuthHandler<BaseAuthTrack> loginController;

    /**
     * eventReporter is not stored; it is used only by the error callback.
     */
    public LoginViewModel(LoginController loginHelper, EventReporter eventReporter) {
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        // Both holders are created before the AuthHandler, which takes loadingTracker and, through
        // MasterAccountCallback, later writes to masterAccountLiveData.
        this.loadingTracker = new BaseErrorMap();
        this.masterAccountLiveData = new EventLiveData<>();
        // This handler gets ErrorCode.SUSPICIOUS_ENTER as its fifth argument, where
        // SuspiciousEnterViewModel passes null and leaves that argument at its default.
        AuthHandler<BaseAuthTrack> authHandler = new AuthHandler<>(loginHelper, loadingTracker, new MasterAccountCallback(this), new AuthErrorCallback(this, eventReporter), ErrorCode.SUSPICIOUS_ENTER);
        addInteraction(authHandler);
        this.loginController = authHandler;
    }
}
