/*
 * Subtype of the runtime-unknown exception that signals payment authentication is required;
 * whatever parcel it is built from, its message is the fixed "payment_auth.required".
 */
package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.parcelable.PaymentAuthParams;

/**
 * Payment authentication required
 */
public class PassportPaymentAuthRequiredException extends PassportRuntimeUnknownException {

    public PassportPaymentAuthRequiredException(@NonNull PaymentAuthParams parcel) {
        super("payment_auth.required");
        parcel.getPaymentAuthContextId();
        parcel.getPaymentAuthUrl();
    }
}
