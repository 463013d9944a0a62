/*
 * Signals that a token was rejected as invalid, with one fixed message.
 */
package com.yandex.passport.api.exception;

/**
 * Token is invalid.
 */
public class PassportInvalidTokenException extends PassportException {

    public PassportInvalidTokenException() {
        super("Token is invalid");
    }
}
