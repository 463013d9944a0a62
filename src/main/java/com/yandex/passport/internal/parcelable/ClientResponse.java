package com.yandex.passport.internal.parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.internal.MasterToken;

/**
 * The answer to a sign-in: the account's master token and profile, the client token when one was
 * issued with it, and payment details when a payment sign-in is needed.
 */
public final class ClientResponse {

    @NonNull
    private final MasterToken masterToken;
    @NonNull
    private final UserInfo userInfo;
    @Nullable
    private final TokenResult clientToken;
    @Nullable
    private final PaymentAuthParams paymentParams;

    /**
     * This form leaves the payment params null, which means no payment sign-in is needed.
     */
    public ClientResponse(@NonNull MasterToken masterToken, @NonNull UserInfo userInfo, @Nullable TokenResult clientToken) {
        this(masterToken, userInfo, clientToken, null);
    }

    public ClientResponse(@NonNull MasterToken masterToken, @NonNull UserInfo userInfo, @Nullable TokenResult clientToken,
                          @Nullable PaymentAuthParams paymentParams) {
        // The non-null annotations are not checked here; a null token or profile is stored and
        // handed back as it is.
        this.masterToken = masterToken;
        this.userInfo = userInfo;
        this.clientToken = clientToken;
        this.paymentParams = paymentParams;
    }

    /**
     * The master token of the account.
     */
    @NonNull
    public MasterToken getEnvironment() {
        return masterToken;
    }

    @NonNull
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The client token issued with the sign-in.
     */
    @Nullable
    public TokenResult getExtra() {
        return clientToken;
    }

    @Nullable
    public PaymentAuthParams getPaymentParams() {
        return paymentParams;
    }
}
