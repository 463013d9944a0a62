package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Uid;

/**
 * An exception which signals that the account does not have a master token, e.g. because it was signed out.
 */
public class PassportAccountNotAuthorizedException extends PassportException {

    public PassportAccountNotAuthorizedException() {
        super("This account does not have a master token right now, it is possible the account was signed out.");
    }

    /**
     * The message embeds uid.toString(), so a null uid throws a NullPointerException before this
     * exception is ever built.
     */
    public PassportAccountNotAuthorizedException(@NonNull Uid uid) {
        super("Account " + uid.toString() + " does not have a master token right now, it is possible the account was " +
                  "signed out.");
        uid.getValue();
        uid.getEnvironment().getInteger();
    }

}
