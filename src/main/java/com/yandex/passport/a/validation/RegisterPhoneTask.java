/*
 * Registers a phonish account from the RegTrack's environment, id and phone number on the task's
 * thread. The result goes to the view model's onSuccess. Any Throwable is mapped through the view
 * model's BaseErrorMap and posted to errorLiveData.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterPhoneTask implements Runnable {
  public final RegisterPhoneViewModel viewModel;
  public final RegTrack track;

  public RegisterPhoneTask(RegisterPhoneViewModel registerPhoneViewModel, RegTrack regTrack) {
    this.viewModel = registerPhoneViewModel;
    this.track = regTrack;
  }

  @Override // java.lang.Runnable
  public final void run() {
    try {
      DomikResult phonishAuth = this.viewModel.loginHelper.loginWithPassword(this.track.getEnvironment(), this.track.getTrackId(), this.track.getPhoneNumber());
      Intrinsics.checkNotNullExpressionValue(phonishAuth, "loginHelper.registerPhon\u2026umber()\n                )");
      this.viewModel.onSuccess.invoke(this.track, phonishAuth);
    } catch (Throwable throwable) {
      this.viewModel.errorLiveData.postValue(this.viewModel.errors.exceptionToErrorCode(throwable));
      // isLoading is reset only on failure; after success it keeps the true value set by
      // registerPhone.
      this.viewModel.isLoading.postValue(false);
    }
  }
}
