package com.yandex.passport.a.validation;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

/**
 * Checks a login chosen for a new account against the backend in the background and posts the
 * check's state: PROGRESS while it runs, then VALID, INVALID with the backend's error code, or
 * INDETERMINATE when the check itself fails.
 */
public final class LoginValidationViewModel extends BaseViewModel {

  public enum ValidationStatus { PROGRESS, VALID, INVALID, INDETERMINATE }

  public static final class ValidationResult {
    public final ValidationStatus result;
    public final String validationError;

    public ValidationResult(ValidationStatus result, String validationError) {
      this.result = result;
      this.validationError = validationError;
    }

    public ValidationStatus getResult() {
      return result;
    }

    public String getValidationError() {
      return validationError;
    }
  }

  public final EnvironmentUrlProviders clientChooser;
  public final MutableLiveData<ValidationResult> state = new MutableLiveData<>();
  /**
   * The check in flight, if any. Each validateLogin replaces it, so only the latest one can be
   * cancelled.
   */
  public CancelableRequest request;

  public LoginValidationViewModel(EnvironmentUrlProviders clientChooser) {
    this.clientChooser = clientChooser;
  }

  public final MutableLiveData<ValidationResult> getState() {
    return state;
  }

  /** A new check cancels the one still running, so only the last login's state is posted. */
  /** The login changed: what was known about it no longer holds. */
  public void reset() {
    if (request != null) {
      request.cancel();
    }
    // setValue must run on the main thread, as LiveData requires.
    state.setValue(new ValidationResult(ValidationStatus.INDETERMINATE, null));
  }

  public final void validateLogin(final BaseAuthTrack track, final String login) {
    if (request != null) {
      request.cancel();
    }
    // Set synchronously on the main thread, so observers see PROGRESS before the background work
    // starts.
    state.setValue(new ValidationResult(ValidationStatus.PROGRESS, null));
    request = addCanceller(AsyncTaskFactory.fromRunnable(new Runnable() {
      @Override
      public void run() {
        try {
          // A null error from the backend means the login is accepted.
          String error = clientChooser.requireBackendConfig(track.requireEnvironment())
              .getAuthSuggestion(track.requireTrackId(), login);
          // postValue, because this runs on a background thread.
          state.postValue(error == null
              ? new ValidationResult(ValidationStatus.VALID, null)
              : new ValidationResult(ValidationStatus.INVALID, error));
        } catch (Exception e) {
          // Any exception in the check posts INDETERMINATE, never INVALID.
          onValidationError(LoginValidationViewModel.this, e);
        }
      }
    }));
  }

  /**
   * The throwable is not kept. The state carries no error code for this case.
   */
  public static void onValidationError(LoginValidationViewModel viewModel, Throwable throwable) {
    viewModel.state.postValue(new ValidationResult(ValidationStatus.INDETERMINATE, null));
  }
}
