package com.yandex.passport.internal.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.yandex.passport.R;
import com.yandex.passport.internal.network.exceptions.ApiException;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps exceptions to error codes and error codes to the messages shown for them.
 */
public class BaseErrorMap {

    public static final String NETWORK_ERROR = "network error";
    public static final String UNKNOWN_ERROR = "unknown error";

    /**
     * Backend answers worth one more try.
     */
    private static final Set<String> RETRYABLE = new HashSet<>(Arrays.asList(
            "backend.failed", "backend.temporary_error", "internal.temporary_error"));

    /**
     * Backend answers about an account that can't be used at all.
     */
    private static final Set<String> SPECIFIC = new HashSet<>(Arrays.asList(
            "account.disabled", "account.disabled_on_deletion", "account.blocked"));

    /** Messages of the codes a screen's own map adds; they win over the defaults below. */
    public final Map<String, Integer> errorToMessage = new HashMap<>();

    public static boolean isRetryable(@Nullable String message) {
        // The match is exact and case-sensitive; null is never retryable.
        return message != null && RETRYABLE.contains(message);
    }

    public static boolean isSpecificError(@Nullable String errorCode) {
        return errorCode != null && SPECIFIC.contains(errorCode);
    }

    /**
     * An IO failure is a network error; a backend answer keeps its own code.
     */
    @NonNull
    public AuthError exceptionToErrorCode(@NonNull Throwable throwable) {
        // IOException is checked first, so any IO failure maps to NETWORK_ERROR before the
        // ApiException check is reached.
        if (throwable instanceof IOException) {
            return new AuthError(NETWORK_ERROR, throwable);
        }
        // An ApiException without a message becomes UNKNOWN_ERROR, not a null code.
        if (throwable instanceof ApiException && throwable.getMessage() != null) {
            return new AuthError(throwable.getMessage(), throwable);
        }
        return new AuthError(UNKNOWN_ERROR, throwable);
    }

    @NonNull
    public AuthError mapError(@NonNull Throwable throwable) {
        // Both mapError and toAuthError delegate to exceptionToErrorCode, so overriding that
        // method changes all three.
        return exceptionToErrorCode(throwable);
    }

    @NonNull
    public AuthError toAuthError(@NonNull Throwable throwable) {
        return exceptionToErrorCode(throwable);
    }

    @StringRes
    public int getMessageId(@NonNull String errorCode) {
        // A screen's own entry wins. Without one, only NETWORK_ERROR gets its own message and
        // every other code shows the unknown-error text.
        Integer id = errorToMessage.get(errorCode);
        if (id != null) return id;
        return NETWORK_ERROR.equals(errorCode) ? R.string.passport_error_network : R.string.passport_error_unknown;
    }

    @NonNull
    public String getTitle(@NonNull Context context) {
        // Every error gets the same title, whatever its code.
        return context.getString(R.string.passport_error_unknown);
    }

    /**
     * Shown as a message over the screen rather than beside a field.
     */
    public boolean isErrorMessage(@NonNull String errorCode) {
        return NETWORK_ERROR.equals(errorCode);
    }

    public boolean isActionRequired(@NonNull String errorCode) {
        // Any code with the "action." prefix counts, including ones that are not listed anywhere.
        return errorCode.startsWith("action.");
    }

    public boolean isFatal(@NonNull String errorCode) {
        // The fatal codes are exactly the three account codes in SPECIFIC.
        return isSpecificError(errorCode);
    }
}
