package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * Binding a phone number to an account.
 */
public interface PassportBindPhoneProperties {
    /**
     * The account the phone number is bound to; never null.
     */
    @NonNull
    PassportUid getUid();
}
