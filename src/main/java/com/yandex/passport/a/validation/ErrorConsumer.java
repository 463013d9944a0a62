/*
 * Forwards each Throwable delivered through the BitmapCallback interface to
 * LoginValidationViewModel.onValidationError, together with the view model given at construction,
 * after checking that the throwable is not null.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.asynctask.BitmapCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer<T> implements BitmapCallback<Throwable> {
  public final LoginValidationViewModel target;

  public ErrorConsumer(LoginValidationViewModel loginValidationViewModel) {
    this.target = loginValidationViewModel;
  }

  @Override
  public final void onResult(Throwable throwable) {
    Intrinsics.checkNotNullExpressionValue(throwable, "it");
    LoginValidationViewModel.onValidationError(this.target, throwable);
  }
}
