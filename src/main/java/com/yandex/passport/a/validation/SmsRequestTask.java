/*
 * Sends an SMS confirmation code for a PhoneController track on the task's thread. It first
 * fetches a suggested language, and a token when none was given, then asks the backend to send the
 * code by SMS. The result decides between the controller's onPhoneConfirmed and onSmsRequested
 * callbacks, and failures go through PhoneController.postError.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.auth.model.PhoneConfirmationMethod;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.jvm.internal.Intrinsics;

public final class SmsRequestTask implements Runnable {
  public final PhoneController viewModel;
  public final BaseAuthTrack track;
  public final String token;
  public final boolean resend;

  public SmsRequestTask(PhoneController phoneController, BaseAuthTrack baseAuthTrack, String token, boolean resend) {
    this.viewModel = phoneController;
    this.track = baseAuthTrack;
    this.token = token;
    this.resend = resend;
  }

  @Override // java.lang.Runnable
  public final void run() {
    ApiBackend backendClient = this.viewModel.clientChooser.requireBackendConfig(this.track.getEnvironment());
    Intrinsics.checkNotNullExpressionValue(backendClient, "clientChooser.getBackendC\u2026ack.requireEnvironment())");
    String language;
    try {
      // If the language lookup fails, the task falls back to the app's UI language instead of
      // stopping.
      language = backendClient.fetchSuggestedLanguage(this.track.getTrackId());
    } catch (Exception e) {
      language = this.viewModel.contextUtils.getUiLanguage();
    }
    String currentToken = this.token;
    // With no token given, one is fetched from the backend. If that fails, the error is posted,
    // isLoading is cleared and no code is sent.
    if (currentToken == null) {
      try {
        currentToken = backendClient.getTrackSuggestion(this.track.getTrackId());
      } catch (Exception e) {
        PhoneController.postError(this.viewModel, this.track, e);
        this.viewModel.isLoading.postValue(false);
        return;
      }
    }
    try {
      // A resend passes null for the phone number together with the resend flag; a first request
      // passes the track's number.
      PhoneConfirmationResult result = backendClient.sendConfirmationCode(this.track.getTrackId(), this.resend ? null : this.track.getPhoneNumber(), language, currentToken, PhoneConfirmationMethod.BY_SMS, this.resend);
      // The backend can report the phone as already confirmed, and then no SMS step follows.
      if (result.isPhoneConfirmed()) {
        this.viewModel.onPhoneConfirmed.invoke(this.track);
      } else {
        this.viewModel.onSmsRequested.invoke(this.track, result);
      }
    } catch (Exception e) {
      PhoneController.postError(this.viewModel, this.track, e);
    }
    // Reached after a result or after a posted send error, but not after the token-failure return,
    // which clears isLoading itself.
    this.viewModel.isLoading.postValue(false);
  }
}
