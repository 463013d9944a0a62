package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

/**
 * This exception signals that the specified trackId is invalid.
 */
public class PassportInvalidTrackIdException extends PassportException {

    /**
     * The id is quoted, so an empty track id stays visible.
     */
    public PassportInvalidTrackIdException(@NonNull String trackId) {
        super("The specified trackId '" + trackId + "' is invalid.");
    }

}
