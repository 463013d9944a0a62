package com.yandex.passport.api.exception;

/**
 * Code is invalid or expired.
 */
public class PassportCodeInvalidException extends PassportException {

    public PassportCodeInvalidException() {
        // Fixed message; one type covers both invalid and expired codes.
        super("Code is invalid or expired");
    }
}
