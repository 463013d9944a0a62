/*
 * Checked API exception raised when payment authorization is required. Its message is always the
 * fixed code string "payment_auth.required". It also carries the PaymentAuthParams given to the
 * constructor, readable through the field or the getter, so a catcher receives the parameters
 * together with the error.
 */
package com.yandex.passport.internal.network.exceptions;

import com.yandex.passport.internal.parcelable.PaymentAuthParams;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentAuthRequiredException extends ApiException {
    public final PaymentAuthParams arguments;
    private static final String code = "payment_auth.required";

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public PaymentAuthRequiredException(PaymentAuthParams paymentAuthParams) {
        super(code);
        this.arguments = paymentAuthParams;
    }

    public final PaymentAuthParams getArguments() {
        return this.arguments;
    }
}
