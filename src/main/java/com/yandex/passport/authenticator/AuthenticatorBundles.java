/*
 * Builds the Bundles that an Android AccountManager authenticator hands back: boolean flags, error
 * code and message pairs, auth tokens, and Intents that open RouterActivity for adding an account
 * or signing in again. getAuthTokenResult is the main path. It runs a fixed chain of checks on the
 * token type, the config options, the local account, its master token and the network, then asks
 * AccountsRemover for a token. A failed check becomes an error or relogin Bundle built by the
 * other helpers here.
 */
package com.yandex.passport.authenticator;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.yandex.auth.ConfigData;
import com.yandex.passport.R;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.support.misc.UserAgentConstants;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import java.io.IOException;

import org.json.JSONException;

public class AuthenticatorBundles {

    /**
     * AccountManager reads a yes/no outcome from KEY_BOOLEAN_RESULT, so the flag is the only
     * entry.
     */
    @CheckResult
    public static @NonNull Bundle booleanResult(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, value);
        return bundle;
    }

    /**
     * Checks run in order and each returns early: empty type gives 8, an unreadable config gives
     * 103, missing properties give 200, an unknown account gives 104, a missing master token gives
     * relogin, and no network gives a network error. Only after all of these is a token fetched.
     */
    @CheckResult
    public static @NonNull Bundle getAuthTokenResult(@NonNull Context context,
                                                     @NonNull AccountsProvider accountsProvider,
                                                     @NonNull AccountsRemover accountsRemover,
                                                     AccountAuthenticatorResponse response,
                                                     Account account,
                                                     String authTokenType,
                                                     Bundle options) {
        if (TextUtils.isEmpty(authTokenType)) {
            return errorResult(8, "empty authTokenType for account " + account);
        }
        // Without a "config" entry, the token type itself is stored as "clientId" so that
        // ConfigData.from has something to build from; this writes into the caller's options
        // Bundle.
        if (!options.containsKey("config")) {
            options.putString("clientId", authTokenType);
        }
        ConfigData configData = ConfigData.from(options);
        if (configData == null) {
            return errorResult(103, "can't deserialize config");
        }

        AccountsProperties properties = configData.toProperties();
        if (properties == null) {
            return errorResult(200, "empty clientId and clientSecret");
        }

        AccountList accountList = accountsProvider.getAccounts();
        // The lookup uses the system Account handed in by AccountManager, so an account absent
        // from the provider's list is reported with the localized incorrect-password text.
        MasterAccount masterAccount = accountList.findUserByAccount(account);
        if (masterAccount == null) {
            com.yandex.passport.account.Logger.debug(account + " not found in system");
            String message = context.getString(R.string.passport_login_incorrect_password);
            return errorResult(104, message);
        }

        // A null master token value is treated as signed out: the caller gets an Intent to sign in
        // again rather than an error code.
        if (masterAccount.getMasterToken().getValue() == null) {
            com.yandex.passport.account.Logger.debug(account + " not authorized, go to login activity");
            return reloginResult(context, account);
        }

        // Checking connectivity first returns the network error without attempting a fetch that
        // would fail.
        if (!UserAgentConstants.isNetworkAvailable(context)) {
            return errorResult(AccountManager.ERROR_CODE_NETWORK_ERROR,
                               context.getString(R.string.passport_error_network));
        }

        // The AuthRequest depends on the environment of the account's uid, so one set of
        // properties can serve accounts from different environments.
        AuthRequest authRequest = properties.getAuthRequest(masterAccount.getUid().getEnvironment());
        if (authRequest == null) {
            return errorResult(103, "internal error");
        }

        // Only the token's string value goes into the result, together with the account name and
        // type.
        try {
            return tokenResult(account, accountsRemover.getOrFetchToken(masterAccount,
                                                                        authRequest,
                                                                        properties,
                                                                        null).getValue());
        } catch (InvalidTokenException e) {
            // A token rejected as invalid leads to the same relogin Intent as a missing master
            // token.
            com.yandex.passport.account.Logger.debug(account + " not authorized, go to login activity");
            return reloginResult(context, account);
        } catch (IOException | JSONException e) {
            // Parse failures are reported to the caller with the same network error code as I/O
            // failures.
            com.yandex.passport.account.Logger.error("io exception while getting token", e);
            return errorResult(AccountManager.ERROR_CODE_NETWORK_ERROR,
                               context.getString(R.string.passport_error_network));
        } catch (Exception e) {
            // Any other exception becomes code 8; if the exception has no message, the text ends
            // in "null".
            return errorResult(8, "internal error: " + e.getMessage());
        }

    }

    /**
     * Returning KEY_INTENT makes AccountManager start RouterActivity with the add-account action.
     * The response is passed along so that the activity can report the outcome.
     */
    @CheckResult
    public static @NonNull Bundle addAccountResult(@NonNull Context context,
                                                   @NonNull AccountAuthenticatorResponse response) {
        Intent intent = RouterActivity.createIntent(context)
            .setAction("com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT")
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @VisibleForTesting
    @CheckResult
    static public @NonNull Bundle errorResult(int errorCode, @NonNull String message) {
        Bundle bundle = new Bundle();
        bundle.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
        bundle.putString(AccountManager.KEY_ERROR_MESSAGE, message);
        return bundle;
    }

    @VisibleForTesting
    @CheckResult
    static public @NonNull Bundle tokenResult(@NonNull Account account, @NonNull String token) {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_AUTHTOKEN, token);
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        return bundle;
    }

    @NonNull
    public static Bundle reloginResult(@NonNull Context context, @NonNull Account account) {
        // Only the account name travels in the Intent, not the account type.
        Intent intent = RouterActivity.createIntent(context)
            .setAction("com.yandex.auth.intent.RELOGIN")
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }
}
