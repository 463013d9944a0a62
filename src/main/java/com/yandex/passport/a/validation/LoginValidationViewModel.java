package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

/**
 * Checks a login the user picks for a new account against the backend (bundle/validate/login)
 * and holds the state the login screens show: in progress, valid, invalid with the backend's
 * error, or unknown (not checked yet, changed since, or the check failed).
 */
public final class LoginValidationViewModel extends BaseViewModel {

    public enum ValidationStatus {
        PROGRESS,
        VALID,
        INVALID,
        INDETERMINATE
    }

    public static final class ValidationResult {
        private final ValidationStatus result;
        @Nullable
        private final String validationError;

        public ValidationResult(@NonNull ValidationStatus result, @Nullable String validationError) {
            this.result = result;
            this.validationError = validationError;
        }

        @NonNull
        public ValidationStatus getResult() {
            return result;
        }

        @Nullable
        public String getValidationError() {
            return validationError;
        }
    }

    private final EnvironmentUrlProviders clientChooser;
    private final MutableLiveData<ValidationResult> state =
            new MutableLiveData<>(new ValidationResult(ValidationStatus.INDETERMINATE, null));

    public LoginValidationViewModel(@NonNull EnvironmentUrlProviders clientChooser) {
        this.clientChooser = clientChooser;
    }

    @NonNull
    public MutableLiveData<ValidationResult> getState() {
        return state;
    }

    /** The login changed: what was known about it no longer holds. */
    public void reset() {
        state.setValue(new ValidationResult(ValidationStatus.INDETERMINATE, null));
    }

    public void validateLogin(@NonNull BaseAuthTrack track, @NonNull String login) {
        state.setValue(new ValidationResult(ValidationStatus.PROGRESS, null));
        addCanceller(AsyncTaskFactory.fromRunnable(() -> {
            try {
                String error = clientChooser.getClient(track.getEnvironment()).getAuthSuggestion(track.requireTrackId(), login);
                state.postValue(error == null
                        ? new ValidationResult(ValidationStatus.VALID, null)
                        : new ValidationResult(ValidationStatus.INVALID, error));
            } catch (Exception e) {
                state.postValue(new ValidationResult(ValidationStatus.INDETERMINATE, null));
            }
        }));
    }
}
