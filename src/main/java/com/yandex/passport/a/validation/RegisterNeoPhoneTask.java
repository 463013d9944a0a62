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

  /**
   * Registers a neo-phone account from the track. Failures are mapped to an error code and posted,
   * and the finally clears the loading flag on every outcome.
   */
  @Override // java.lang.Runnable
  public final void run() {
    try {
      DomikResult phonishAuth = this.viewModel.loginHelper.loginWithExtra(this.track.getEnvironment(), this.track.getTrackId(), this.track.getLogin(), this.track.getPassword(), ErrorCode.NEO_PHONE_REGISTRATION, this.track.getExtra());
      Intrinsics.checkNotNullExpressionValue(phonishAuth, "loginHelper.registerNeoP\u2026Mailing\n                )");
      this.viewModel.onSuccess.invoke(this.track, phonishAuth);
    } catch (Exception e) {
      this.viewModel.errorLiveData.postValue(this.viewModel.errors.exceptionToErrorCode(e));
    } finally {
      this.viewModel.isLoading.postValue(false);
    }
  }
}
