/*
 * Signals that a synchronization limit was reached, with one fixed message.
 */
package com.yandex.passport.api.exception;

/**
 * Sync limit exceeded.
 */
public class PassportSyncLimitExceededException extends PassportException {

    public PassportSyncLimitExceededException() {
        super("Sync limit exceeded");
    }
}
