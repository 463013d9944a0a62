/*
 * Performs the neophonish registration for a RegTrack on the task's thread, passing the track's
 * environment, id, names, the NEO_PHONE_REGISTRATION code and the mailing choice. The result goes
 * to the view model's onSuccess. An Exception is mapped through the view model's BaseErrorMap and
 * posted to errorLiveData.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterNeoPhoneTask implements Runnable {
  public final RegisterNeoPhoneViewModel viewModel;
  public final RegTrack track;

  public RegisterNeoPhoneTask(RegisterNeoPhoneViewModel registerNeoPhoneViewModel, RegTrack regTrack) {
    this.viewModel = registerNeoPhoneViewModel;
    this.track = regTrack;
  }

  @Override // java.lang.Runnable
  public final void run() {
    try {
      // LoginController names the neophonish registration (track, names, mailing) loginWithMagicLink.
      DomikResult phonishAuth = this.viewModel.loginHelper.loginWithMagicLink(this.track.getEnvironment(), this.track.getTrackId(), this.track.getFirstName(), this.track.getLastName(), ErrorCode.NEO_PHONE_REGISTRATION, this.track.getUnsubscribeMailing());
      Intrinsics.checkNotNullExpressionValue(phonishAuth, "loginHelper.registerNeoP\u2026Mailing\n                )");
      this.viewModel.onSuccess.invoke(this.track, phonishAuth);
    } catch (Exception e) {
      // An Exception thrown by onSuccess is caught here too and is reported as a registration
      // error.
      this.viewModel.errorLiveData.postValue(this.viewModel.errors.exceptionToErrorCode(e));
    } finally {
      // The finally block clears isLoading on success, on a mapped failure, and when a throw
      // escapes the catch.
      this.viewModel.isLoading.postValue(false);
    }
  }
}
