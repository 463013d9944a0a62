/*
 * Turns a ReturnUrlViewModel's LoginProperties into an authorization Uri on the task's thread and
 * passes it to the view model's callback. An Exception is posted through
 * ReturnUrlViewModel.postError.
 */
package com.yandex.passport.a.validation;

import android.net.Uri;

import com.yandex.passport.auth.model.LoginProperties;

public final class UriTask implements Runnable {
  public final ReturnUrlViewModel viewModel;
  public final LoginProperties request;

  public UriTask(ReturnUrlViewModel returnUrlViewModel, LoginProperties loginProperties) {
    this.viewModel = returnUrlViewModel;
    this.request = loginProperties;
  }

  @Override // java.lang.Runnable
  public final void run() {
    try {
      Uri uri = this.viewModel.personProfileHelper.buildAuthUrlFromProperties(this.request);
      ReturnUrlViewModel returnUrlViewModel = this.viewModel;
      returnUrlViewModel.callback.invoke(uri);
    } catch (Exception e) {
      ReturnUrlViewModel.postError(this.viewModel, e);
    } finally {
      // The finally block clears isLoading on success and on failure, including when the callback
      // throws.
      this.viewModel.isLoading.postValue(false);
    }
  }
}
