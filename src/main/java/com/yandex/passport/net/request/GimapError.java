package com.yandex.passport.net.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.yandex.passport.R;

/**
 * Why the backend refused a mail box's server settings: its error code and the text the settings
 * screens show for it.
 */
public enum GimapError {
    UNKNOWN_MAILBOX("imap.unknown_mailbox", R.string.passport_gimap_err_unknown_mailbox),
    IMAP_CONNECTION_FAILED("imap.connection_failed", R.string.passport_gimap_err_imap_connection),
    IMAP_BAD_CREDENTIALS("imap.bad_credentials", R.string.passport_gimap_err_imap_credentials),
    SMTP_INCOMPLETE_PARAMS("smtp.incomplete_params", R.string.passport_gimap_err_smtp_incomplete),
    SMTP_CONNECTION_FAILED("smtp.connection_failed", R.string.passport_gimap_err_smtp_connection),
    SMTP_BAD_CREDENTIALS("smtp.bad_credentials", R.string.passport_gimap_err_smtp_credentials),
    /**
     * UNKNOWN_ERROR matches only its own code. ServerPrefsFragment also shows it when from returns
     * null.
     */
    UNKNOWN_ERROR("unknown.error", R.string.passport_gimap_err_unknown);

    /** The backend's code, which starts the message of its AuthErrorException. */
    @NonNull
    public final String errorMessage;
    /**
     * Shown by ServerPrefsFragment.showError.
     */
    @StringRes
    public final int titleRes;

    GimapError(@NonNull String errorMessage, @StringRes int titleRes) {
        this.errorMessage = errorMessage;
        this.titleRes = titleRes;
    }

    /** The error whose code starts the message ("code trace"), or null. */
    @Nullable
    public static GimapError from(@Nullable String message) {
        for (GimapError error : values()) {
            // The whole code must match, or be followed by a space. So "imap.bad_credentials x1"
            // gives IMAP_BAD_CREDENTIALS, while "imap.bad_credentials_x" gives nothing. A null
            // message gives null.
            if (message != null && (message.equals(error.errorMessage) || message.startsWith(error.errorMessage + " "))) {
                return error;
            }
        }
        return null;
    }
}
