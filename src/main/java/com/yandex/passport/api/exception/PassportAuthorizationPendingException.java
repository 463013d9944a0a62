/*
 * Signals that an authorization has not finished yet, using one fixed message.
 */
package com.yandex.passport.api.exception;

/**
 * Authorization is still pending.
 */
public class PassportAuthorizationPendingException extends PassportException {

    public PassportAuthorizationPendingException() {
        super("Authorization is still pending");
    }
}
