/*
 * Signs in with saved cookie credentials on a background task and reports the outcome through two
 * callbacks. authorize posts loading true and chains LoginCallable, which calls loginHelper, to
 * LoginResultCallback on success, or through FunctionCallbackAdapter and ExternalAuthErrorHandler
 * to onFailedExternalActionAuth on failure. Both of those ends post loading false. The helper
 * classes read this class's public fields directly.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthHandler<T extends BaseAuthTrack> extends BaseViewModel {
    /**
     * Passed unchanged to loginWithSavedAccount by LoginCallable at the time the call runs.
     */
    public final ErrorCode analyticsFromValue;
    public final BaseErrorMap errors;
    public final Function1<AuthError, Unit> onFailure;
    public final Function2<T, MasterAccount, Unit> onSuccess;
    public final LoginController loginHelper;

    /**
     * Public static entry to the private onFailedExternalActionAuth, so ExternalAuthErrorHandler,
     * a separate class, can reach it.
     */
    public static final void handleFailure(AuthHandler authHandler, Throwable th) {
        authHandler.onFailedExternalActionAuth(th);
    }

    /**
     * Bit 0x10 of mask stands for the fifth argument: when it is set, the given analyticsFromValue
     * is ignored and ErrorCode.DEFAULT is used. For example, mask 0x10 gives DEFAULT, while mask 0
     * keeps the value passed in.
     */
    public AuthHandler(LoginController loginController, BaseErrorMap baseErrorMap, Function2 onSuccess,
            Function1 onFailure, ErrorCode analyticsFromValue, int mask, DefaultConstructorMarker marker) {
        this(loginController, baseErrorMap, onSuccess, onFailure,
                (mask & 0x10) != 0 ? ErrorCode.DEFAULT : analyticsFromValue);
    }

    public AuthHandler(LoginController loginController, BaseErrorMap baseErrorMap,
            Function2<? super T, ? super MasterAccount, Unit> onSuccess, Function1<? super AuthError, Unit> onFailure,
            ErrorCode analyticsFromValue) {
        this.loginHelper = loginController;
        this.errors = baseErrorMap;
        // The casts only narrow the wildcard types to the field types and do no runtime check.
        this.onSuccess = (Function2<T, MasterAccount, Unit>) (Function2) onSuccess;
        this.onFailure = (Function1<AuthError, Unit>) onFailure;
        this.analyticsFromValue = analyticsFromValue;
    }

    public final void authorize(T track, CookieCredentials cookie) {
        this.isLoading.postValue(Boolean.valueOf(true));
        // The callable runs loginWithSavedAccount. The first subscriber takes the MasterAccount,
        // and the second takes the Throwable and routes it to onFailedExternalActionAuth.
        CancelableRequest subscribe = AsyncTaskFactory.fromCallable(new LoginCallable(this, cookie, track)).toAsyncTask().subscribe(new LoginResultCallback(this, track), new FunctionCallbackAdapter(new ExternalAuthErrorHandler(this)));
        addCanceller(subscribe);
    }

    /**
     * A null onFailure still clears loading but drops the error. Otherwise the throwable is mapped
     * to an AuthError through errors before the callback is invoked.
     */
    private final void onFailedExternalActionAuth(Throwable throwable) {
        this.isLoading.postValue(Boolean.valueOf(false));
        Function1<AuthError, Unit> onFailure = this.onFailure;
        if (onFailure != null) {
            AuthError error = this.errors.exceptionToErrorCode(throwable);
            onFailure.invoke(error);
        }
    }
}
