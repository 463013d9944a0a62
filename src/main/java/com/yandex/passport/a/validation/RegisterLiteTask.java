/*
 * Performs the lite registration for a LiteTrack on the task's thread, using the track's
 * environment, id, password, names and mailing choice. On success the view model's onSuccess
 * receives the track and the result. Any Exception goes unmapped to onError together with the
 * track.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterLiteTask implements Runnable {
  public final RegisterLiteViewModel viewModel;
  public final LiteTrack track;

  public RegisterLiteTask(RegisterLiteViewModel registerLiteViewModel, LiteTrack liteTrack) {
    this.viewModel = registerLiteViewModel;
    this.track = liteTrack;
  }

  @Override // java.lang.Runnable
  public final void run() {
    try {
      // LoginController names the lite registration loginWithFlag: track, password, names, mailing.
      DomikResult registerLiteAccount = this.viewModel.loginHelper.loginWithFlag(this.track.getEnvironment(), this.track.getTrackId(), this.track.getPassword(), this.track.getFirstName(), this.track.getLastName(), false, this.track.getRegistrationParams().mailing);
      Intrinsics.checkNotNullExpressionValue(registerLiteAccount, "loginHelper.registerLite\u2026Mailing\n                )");
      this.viewModel.onSuccess.invoke(this.track, registerLiteAccount);
    } catch (Exception e) {
      this.viewModel.onError.invoke(this.track, e);
    }
    // Posted after either onSuccess or onError has returned.
    this.viewModel.isLoading.postValue(false);
  }
}
