/*
 * Starts phonish registration. registerPhone sets isLoading to true and runs a RegisterPhoneTask
 * through an async request handed to addCanceller. The task calls onSuccess with the track and the
 * DomikResult, or maps a failure through errors into errorLiveData. Only the failure path resets
 * isLoading.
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

public final class RegisterPhoneViewModel extends BaseViewModel {
  public final LoginController loginHelper;
  public final BaseErrorMap errors;
  /**
   * Built from the constructor's onSuccessPhonishAuth argument and invoked by the task.
   */
  public final Function2<RegTrack, DomikResult, Unit> onSuccess;

  public RegisterPhoneViewModel(LoginController loginController, BaseErrorMap baseErrorMap, Function2<? super RegTrack, ? super DomikResult, Unit> onSuccessPhonishAuth) {
    Intrinsics.checkNotNullParameter(loginController, "loginHelper");
    Intrinsics.checkNotNullParameter(baseErrorMap, "errors");
    Intrinsics.checkNotNullParameter(onSuccessPhonishAuth, "onSuccessPhonishAuth");
    this.loginHelper = loginController;
    this.errors = baseErrorMap;
    this.onSuccess = (Function2<RegTrack, DomikResult, Unit>) onSuccessPhonishAuth;
  }

  /**
   * Each call starts its own task with the given track.
   */
  public final void registerPhone(RegTrack regTrack) {
    Intrinsics.checkNotNullParameter(regTrack, "regTrack");
    this.isLoading.postValue(true);
    CancelableRequest task = AsyncTaskFactory.fromRunnable(new RegisterPhoneTask(this, regTrack));
    Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    \u2026)\n            }\n        }");
    addCanceller(task);
  }
}
