/*
 * Signals that a cookie was rejected as invalid, with one fixed message.
 */
package com.yandex.passport.api.exception;

/**
 * Cookie is invalid.
 */
public class PassportCookieInvalidException extends PassportException {

    public PassportCookieInvalidException() {
        super("Cookie is invalid");
    }
}
