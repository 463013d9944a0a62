/*
 * Starts lite registration. registerLite sets isLoading to true and runs a RegisterLiteTask
 * through an async request handed to addCanceller. The task calls onSuccess with the track and its
 * DomikResult, or onError with the track and the raw Exception, because this view model maps no
 * errors itself. The task then posts isLoading false.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterLiteViewModel extends BaseViewModel {
  public final LoginController loginHelper;
  public final Function2<LiteTrack, DomikResult, Unit> onSuccess;
  /**
   * Receives the original Exception, so the receiver must map it to a displayable error.
   */
  public final Function2<LiteTrack, Exception, Unit> onError;

  public RegisterLiteViewModel(LoginController loginController, Function2<? super LiteTrack, ? super DomikResult, Unit> onSuccess, Function2<? super LiteTrack, ? super Exception, Unit> onError) {
    Intrinsics.checkNotNullParameter(loginController, "loginHelper");
    Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    Intrinsics.checkNotNullParameter(onError, "onError");
    this.loginHelper = loginController;
    this.onSuccess = (Function2<LiteTrack, DomikResult, Unit>) onSuccess;
    this.onError = (Function2<LiteTrack, Exception, Unit>) onError;
  }

  /**
   * Each call starts its own task with the given track.
   */
  public final void registerLite(LiteTrack liteTrack) {
    Intrinsics.checkNotNullParameter(liteTrack, "track");
    this.isLoading.postValue(true);
    CancelableRequest task = AsyncTaskFactory.fromRunnable(new RegisterLiteTask(this, liteTrack));
    Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    \u2026ostValue(false)\n        }");
    addCanceller(task);
  }
}
