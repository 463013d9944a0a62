/*
 * Holds the state for authorizing by a track id. authorizeByTrackId wraps an AuthorizeByTrackTask
 * in a CancelableRequest and registers it with the base view model. The task later posts either
 * the logged-in account to authResult or a mapped AuthError to the inherited error data, and
 * activity observers react to both.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.auth.model.TrackId;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.ui.sheet.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AuthByTrackViewModel extends BaseViewModel {
    public final EventLiveData<MasterAccount> authResult = new EventLiveData<>();
    /**
     * Turns login exceptions into AuthErrors for AuthorizeByTrackTask; its table adds
     * track-specific messages.
     */
    public final QrErrorMessageMap errorMessages = new QrErrorMessageMap();
    public final LoginController loginHelper;

    public AuthByTrackViewModel(LoginController loginHelper) {
        Intrinsics.checkParameterIsNotNull(loginHelper, "loginHelper");
        this.loginHelper = loginHelper;
    }

    /**
     * Static accessor that AuthorizeByTrackTask uses to reach the login controller from outside
     * the view model.
     */
    public static final LoginController getLoginHelper(AuthByTrackViewModel viewModel) {
        return viewModel.loginHelper;
    }

    public final QrErrorMessageMap getErrorMessages() {
        return this.errorMessages;
    }

    public final EventLiveData<MasterAccount> getAuthResult() {
        return this.authResult;
    }

    public final void authorizeByTrackId(TrackId trackId) {
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        CancelableRequest request = AsyncTaskFactory.fromRunnable(new AuthorizeByTrackTask(this, trackId));
        Intrinsics.checkExpressionValueIsNotNull(request, "Task.executeAsync {\n    …)\n            }\n        }");
        // Each call, retries included, registers a new request with the base view model rather
        // than reusing an earlier one.
        addCanceller(request);
    }
}
