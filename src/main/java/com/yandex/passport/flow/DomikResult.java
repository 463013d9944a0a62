/*
 * Defines the parcelable result of a login flow and how it is created and moved through a Bundle.
 * Every factory overload ends in the four-argument createDomikResult, which builds a
 * DomikResultImpl. The three-argument forms go through createDomikResult$default with mask 8, so
 * their payment params become null. DomikResultBundler stores a result under the key
 * "domik-result", and fromBundle reads it back from that same key, so the two strings must keep
 * matching.
 */
package com.yandex.passport.flow;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;

import kotlin.jvm.internal.Intrinsics;

public interface DomikResult extends Parcelable {
    MasterAccount getMasterAccount();

    @Nullable
    TokenResult getUid();

    @NonNull
    PassportLoginAction getLoginAction();

    @Nullable
    PaymentAuthParams getAuthTrack();

    @NonNull
    Bundle toBundle();

    /**
     * Companion and factory refer to the same factory instance, so calls through either one behave
     * identically.
     */
    DomikResultFactory Companion = new DomikResultFactory();

    DomikResultFactory factory = Companion;

    final class DomikResultFactory {
        static {
            new DomikResultFactory();
        }

        // Bit 8 of the mask means the payment params argument was omitted
        public static DomikResultImpl createDomikResult$default(MasterAccount masterAccount, TokenResult tokenResult, PassportLoginAction passportLoginAction, PaymentAuthParams paymentAuthParams, int defaultsMask, Object marker) {
            // Worked example: the three-argument overload passes mask 8, and 8 & 8 is nonzero, so
            // null is used for the payment params. A mask of 0 keeps the caller's payment params,
            // and the marker argument is never read.
            return createDomikResult(masterAccount, tokenResult, passportLoginAction, (defaultsMask & 8) != 0 ? null : paymentAuthParams);
        }

        public static final DomikResultImpl createDomikResult(MasterAccount masterAccount, TokenResult tokenResult, PassportLoginAction passportLoginAction) {
            // Passing null with mask 8 yields a result whose getAuthTrack returns null.
            return createDomikResult$default(masterAccount, tokenResult, passportLoginAction, null, 8, null);
        }

        public static final DomikResultImpl createDomikResult(MasterAccount masterAccount, TokenResult tokenResult, PassportLoginAction passportLoginAction, PaymentAuthParams paymentAuthParams) {
            return new DomikResultImpl(masterAccount, tokenResult, passportLoginAction, paymentAuthParams);
        }

        public static final DomikResultImpl createDomikResult(MasterAccount masterAccount, TokenResult tokenResult, PassportLoginAction passportLoginAction, PaymentAuthParams paymentAuthParams, int defaultsMask, Object marker) {
            return createDomikResult$default(masterAccount, tokenResult, passportLoginAction, paymentAuthParams, defaultsMask, marker);
        }

        public static final DomikResultImpl create(MasterAccount masterAccount, TokenResult tokenResult, PassportLoginAction passportLoginAction) {
            return createDomikResult(masterAccount, tokenResult, passportLoginAction);
        }

        public static final DomikResultImpl create(MasterAccount masterAccount, TokenResult tokenResult, PassportLoginAction passportLoginAction, PaymentAuthParams paymentAuthParams) {
            return createDomikResult(masterAccount, tokenResult, passportLoginAction, paymentAuthParams);
        }

        public static final DomikResultImpl createDomikResultWithPaymentArguments(MasterAccount masterAccount, TokenResult tokenResult, PassportLoginAction passportLoginAction, PaymentAuthParams paymentAuthParams) {
            return createDomikResult(masterAccount, tokenResult, passportLoginAction, paymentAuthParams);
        }

        /**
         * Throws if the bundle holds nothing under "domik-result", so only bundles made by
         * DomikResultBundler.toBundle or a result's toBundle are valid input; the cast fails if
         * another parcelable type was stored under that key.
         */
        public static final DomikResult fromBundle(Bundle bundle) {
            DomikResult domikResult = (DomikResult) bundle.getParcelable("domik-result");
            Intrinsics.checkNotNull(domikResult);
            return domikResult;
        }
    }

    final class DomikResultBundler {
        public static Bundle toBundle(DomikResult domikResult) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("domik-result", domikResult);
            return bundle;
        }
    }
}
