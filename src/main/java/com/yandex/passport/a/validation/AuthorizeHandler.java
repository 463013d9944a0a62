/*
 * Starts a track authorization on a background task. authorizeTrack posts loading true, wraps this
 * handler and the track in an AuthorizeTask, schedules it with AsyncTaskFactory.fromRunnable and
 * registers the returned request with addCanceller.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthorizeHandler extends BaseViewModel {
    /**
     * The callbacks, error map and login controller are public so that code outside this class,
     * given this handler, can read them.
     */
    public final Function1<AuthError, Unit> onFailure;
    public final Function2<AuthTrack, DomikResult, Unit> onSuccess;
    public final BaseErrorMap errors;
    public final LoginController loginHelper;

    public AuthorizeHandler(LoginController loginController, BaseErrorMap baseErrorMap,
            Function2<? super AuthTrack, ? super DomikResult, Unit> onSuccess,
            Function1<? super AuthError, Unit> onFailure) {
        this.loginHelper = loginController;
        this.errors = baseErrorMap;
        this.onSuccess = (Function2<AuthTrack, DomikResult, Unit>) onSuccess;
        this.onFailure = (Function1<AuthError, Unit>) onFailure;
    }

    /**
     * Loading is posted true before scheduling, so it is set before the background work can report
     * back.
     */
    public final void authorizeTrack(AuthTrack track) {
        this.isLoading.postValue(Boolean.valueOf(true));
        CancelableRequest fromRunnable = AsyncTaskFactory.fromRunnable(new AuthorizeTask(this, track));
        addCanceller(fromRunnable);
    }
}
