/*
 * Starts an OTP-based login for a registration track with a chosen uid on a background task. The
 * outcome goes to one of two Kotlin function callbacks or to the inherited error LiveData.
 * authorize sets isLoading to true, then wraps the work in an AuthorizeRunnable that reads
 * loginHelper, errors and both callbacks from this object, and that runnable clears isLoading when
 * it finishes. The request is registered so onCleared cancels it.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizeAction extends BaseViewModel {
    public final Function2<RegTrack, DomikResult, Unit> onSuccessAuth;
    public final Function1<RegTrack, Unit> onPhoneConfirmationRequired;
    public final LoginController loginHelper;
    public final BaseErrorMap errors;

    /**
     * The casts only narrow the declared wildcard generic types. AuthorizeRunnable invokes the
     * stored callbacks with RegTrack and DomikResult values.
     */
    public AuthorizeAction(LoginController loginHelper, BaseErrorMap errors, Function2<? super RegTrack, ? super DomikResult, Unit> onSuccessAuth, Function1<? super RegTrack, Unit> onPhoneConfirmationRequired) {
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.onSuccessAuth = (Function2<RegTrack, DomikResult, Unit>) onSuccessAuth;
        this.onPhoneConfirmationRequired = (Function1<RegTrack, Unit>) onPhoneConfirmationRequired;
    }

    /**
     * Authorizes the track with the chosen uid in the background and reports the result through the callbacks
     *
     * @param regTrack    current registration track
     * @param selectedUid chosen uid
     */
    public final void authorize(RegTrack regTrack, String selectedUid) {
        // Null arguments fail here on the calling thread, before isLoading changes or any task is
        // queued.
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(selectedUid, "selectedUid");
        // Set before the task starts; AuthorizeRunnable's finally block posts false on every
        // outcome.
        this.isLoading.postValue(true);
        CancelableRequest canceller = AsyncTaskFactory.fromRunnable(new AuthorizeRunnable(this, regTrack, selectedUid));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n    \u2026)\n            }\n        }");
        this.addCanceller(canceller);
    }
}
