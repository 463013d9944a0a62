/*
 * Parcelable contract for a payment auth context id and URL, both non-null, so the arguments can
 * be carried in Intents and Bundles.
 */
package com.yandex.passport.api;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Payment auth arguments.
 */
public interface PassportPaymentAuthArguments extends Parcelable {

    @NonNull
    String getPaymentAuthContextId();

    @NonNull
    String getPaymentAuthUrl();
}
