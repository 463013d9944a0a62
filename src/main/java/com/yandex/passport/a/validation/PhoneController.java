/*
 * Requests an SMS confirmation code for an auth track of type T. requestSms sets isLoading to true
 * and runs an SmsRequestTask, which reads this controller's client chooser and context helper. The
 * task calls onPhoneConfirmed when the backend reports the phone as already confirmed, and
 * onSmsRequested with the backend result otherwise. Failures are mapped through BaseErrorMap and
 * posted to errorLiveData by postError.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneController<T extends BaseAuthTrack> extends BaseViewModel {
  public final EnvironmentUrlProviders clientChooser;
  public final AppContextHelper contextUtils;
  public final BaseErrorMap errors;
  /**
   * Receives the track and the backend result when a code was sent and the phone is not yet
   * confirmed.
   */
  public final Function2<T, PhoneConfirmationResult, Unit> onSmsRequested;
  /**
   * Receives only the track when the backend reports the phone as already confirmed.
   */
  public final Function1<T, Unit> onPhoneConfirmed;

  public PhoneController(EnvironmentUrlProviders environmentUrlProviders, AppContextHelper appContextHelper, BaseErrorMap baseErrorMap, Function2<? super T, ? super PhoneConfirmationResult, Unit> onSmsRequested, Function1<? super T, Unit> onPhoneConfirmed) {
    Intrinsics.checkNotNullParameter(environmentUrlProviders, "clientChooser");
    Intrinsics.checkNotNullParameter(appContextHelper, "contextUtils");
    Intrinsics.checkNotNullParameter(baseErrorMap, "errors");
    Intrinsics.checkNotNullParameter(onSmsRequested, "onSmsRequested");
    Intrinsics.checkNotNullParameter(onPhoneConfirmed, "onPhoneConfirmed");
    this.clientChooser = environmentUrlProviders;
    this.contextUtils = appContextHelper;
    this.errors = baseErrorMap;
    this.onSmsRequested = (Function2<T, PhoneConfirmationResult, Unit>) (Function2) onSmsRequested;
    this.onPhoneConfirmed = (Function1<T, Unit>) (Function1) onPhoneConfirmed;
  }

  /**
   * Applies default arguments through a mask: when (mask & 4) is non-zero, resend is forced to
   * false. For example, mask 6 with resend=true sends false, while mask 3 keeps true.
   */
  public static void requestSmsWithDefaults(PhoneController phoneController, BaseAuthTrack baseAuthTrack, String token, boolean resend, int defaultsMask, Object marker) {
    if ((defaultsMask & 4) != 0) {
      resend = false;
    }
    phoneController.requestSms(baseAuthTrack, token, resend);
  }

  /**
   * Shorthand for a first request, with resend set to false.
   */
  public final void requestSms(T track, String token) {
    requestSms(track, token, false);
  }

  /**
   * A null token makes the task fetch one from the backend first. With resend=true the task sends
   * no phone number.
   */
  public final void requestSms(T track, String token, boolean resend) {
    Intrinsics.checkNotNullParameter(track, "track");
    this.isLoading.postValue(true);
    CancelableRequest task = AsyncTaskFactory.fromRunnable(new SmsRequestTask(this, track, token, resend));
    Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    \u2026ostValue(false)\n        }");
    addCanceller(task);
  }

  /**
   * The error is mapped through BaseErrorMap before it is posted, so observers of errorLiveData
   * receive the mapped error code.
   */
  public static final void postError(PhoneController phoneController, BaseAuthTrack baseAuthTrack, Exception exc) {
    phoneController.errorLiveData.postValue(phoneController.errors.exceptionToErrorCode(exc));
  }
}
