/*
 * Takes a sign-in link and pulls out its track and secret. It then finds the local account by uid
 * through the accounts provider. Finally it has the backend configuration for the uid's
 * environment send the secret with that account's master token. The result is true whenever the
 * call returns; every failure comes back as an exception.
 */
package com.yandex.passport.accounts.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportInvalidUrlException;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import org.json.JSONException;

import java.io.IOException;

/**
 * Approves a sign-in link with an account: the link's track and secret are sent with the account's
 * master token.
 */
public class Auth {

    @NonNull
    public final Context context;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    @NonNull
    public final AccountsProvider accountsProvider;

    public Auth(@NonNull Context context, @NonNull EnvironmentUrlProviders clientChooser, @NonNull AccountsProvider accountsProvider) {
        this.context = context;
        this.clientChooser = clientChooser;
        this.accountsProvider = accountsProvider;
    }

    /**
     * Throws PassportInvalidUrlException for a link without "track_id" and "secret".
     */
    public boolean authorizeByUrl(@NonNull Uid uid, @NonNull Uri uri) throws PassportAccountNotFoundException,
            PassportInvalidUrlException, IOException, JSONException, MessageException, InvalidTokenException {
        String trackId = uri.getQueryParameter("track_id");
        String secret = uri.getQueryParameter("secret");
        // Both parameters are checked before any lookup, so a malformed link fails without
        // touching the accounts or the network.
        if (trackId == null || secret == null) {
            throw new PassportInvalidUrlException(uri.toString());
        }
        // Only accounts known to the provider can approve a link. An unknown uid raises
        // PassportAccountNotFoundException with no backend call.
        MasterAccount account = accountsProvider.getAccounts().findUserByUid(uid);
        if (account == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        // Exceptions from the backend call are not caught here and reach the caller through the
        // declared throws clause.
        clientChooser.requireBackendConfig(uid.getEnvironment()).sendSecret(account.getMasterToken(), trackId, secret);
        return true;
    }
}
