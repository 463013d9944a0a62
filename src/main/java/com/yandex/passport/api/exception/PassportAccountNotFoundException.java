package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportUid;

/**
 * On trying get account or uid which is not present
 */
public class PassportAccountNotFoundException extends PassportException {

    /**
     * The name is quoted in the message, so an empty name still shows as ''.
     */
    public PassportAccountNotFoundException(@NonNull String accountName) {
        super("There is no account with name '" + accountName + "'");
    }

    /**
     * The uid text comes from its own toString().
     */
    public PassportAccountNotFoundException(@NonNull PassportUid uid) {
        super("There is no account with uid " + uid);
    }
}
