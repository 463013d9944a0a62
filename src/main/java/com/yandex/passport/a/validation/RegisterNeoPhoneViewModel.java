/*
 * Starts the neophonish registration. registerNeoPhone sets isLoading to true and runs a
 * RegisterNeoPhoneTask through an async request handed to addCanceller. The task uses loginHelper,
 * errors and onSuccess from this view model. Failures reach the UI only through errorLiveData, and
 * the task resets isLoading on every exit.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterNeoPhoneViewModel extends BaseViewModel {
  public final LoginController loginHelper;
  public final BaseErrorMap errors;
  public final Function2<RegTrack, DomikResult, Unit> onSuccess;

  public RegisterNeoPhoneViewModel(LoginController loginController, BaseErrorMap baseErrorMap, Function2<? super RegTrack, ? super DomikResult, Unit> onSuccessReg) {
    Intrinsics.checkNotNullParameter(loginController, "loginHelper");
    Intrinsics.checkNotNullParameter(baseErrorMap, "errors");
    Intrinsics.checkNotNullParameter(onSuccessReg, "onSuccessReg");
    this.loginHelper = loginController;
    this.errors = baseErrorMap;
    // The constructor's onSuccessReg argument becomes the onSuccess field that the task invokes.
    this.onSuccess = (Function2<RegTrack, DomikResult, Unit>) onSuccessReg;
  }

  public final void registerNeoPhone(RegTrack regTrack) {
    Intrinsics.checkNotNullParameter(regTrack, "regTrack");
    this.isLoading.postValue(true);
    CancelableRequest task = AsyncTaskFactory.fromRunnable(new RegisterNeoPhoneTask(this, regTrack));
    Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    \u2026)\n            }\n        }");
    addCanceller(task);
  }
}
