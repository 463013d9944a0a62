/*
 * Answers AccountManager's calls for the library's account type by handing each one to a static
 * helper of AuthenticatorBundles, passing on only the arguments that helper takes. The three
 * fields are set once in the constructor and never changed. getAuthToken is the only call that
 * also gets the accounts provider and remover; the other delegating calls need at most the
 * context, the response or the account.
 */
package com.yandex.passport.internal.core.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.authenticator.AuthenticatorBundles;
import com.yandex.passport.internal.token.management.AccountsRemover;

/**
 * The system authenticator of the library's account type: AccountManager's add-account, token and
 * credential requests get their answers from AuthenticatorBundles.
 */
public class Authenticator extends AbstractAccountAuthenticator {
    @NonNull
    public final Context context;
    @NonNull
    public final AccountsProvider accountsProvider;
    @NonNull
    public final AccountsRemover accountsRemover;

    /**
     * The context is given to the base class constructor and is also kept for the helper calls
     * below.
     */
    public Authenticator(@NonNull Context context, @NonNull AccountsProvider accountsProvider,
                         @NonNull AccountsRemover accountsRemover) {
        super(context);
        this.context = context;
        this.accountsProvider = accountsProvider;
        this.accountsRemover = accountsRemover;
    }

    /**
     * The account type, token type, required features and options are ignored; only the context
     * and the response reach the helper.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return AuthenticatorBundles.addAccountResult(context, response);
    }

    /**
     * Every argument is passed on, together with the accounts provider and remover that no other
     * call receives.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        return AuthenticatorBundles.getAuthTokenResult(context, accountsProvider, accountsRemover, response, account,
                                                       authTokenType, options);
    }

    /**
     * The response, token type and options are ignored: the result depends only on the context and
     * the account, as built by reloginResult.
     */
    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return AuthenticatorBundles.reloginResult(context, account);
    }

    /**
     * Reports no feature as present, whatever the account or the feature list.
     */
    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return AuthenticatorBundles.booleanResult(false);
    }

    /**
     * Editing properties is refused by throwing, for every account type.
     */
    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    /**
     * No readable label is given for any token type.
     */
    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }
}
