/*
 * Resolves a client token for an account and auth request by trying three sources in order: the
 * database keyed by uid, then the legacy database keyed by account name, and finally the backend
 * for the account's environment. A token found only in the legacy database is copied into the
 * database and removed from the legacy one, so later lookups hit the first source. A fetched token
 * is also saved to the database before it is returned. When the backend rejects the master token,
 * the account is invalidated through the account storage and the exception is passed on to the
 * caller.
 */
package com.yandex.passport.internal.token.management;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.PaymentAuthRequiredException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;

import java.io.IOException;

import org.json.JSONException;

public class AccountsRemover {

    @NonNull
    public final Clients databaseHelper;
    @NonNull
    public final LegacyDatabaseHelper legacyDatabase;
    /**
     * Both per-environment lookups in fetchToken go through this, using the environment of the
     * account's uid.
     */
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    /**
     * Used only when the backend throws InvalidTokenException.
     */
    @NonNull
    public final AccountStorage errorHandler;
    @NonNull
    public final EventReporter eventReporter;

    public AccountsRemover(@NonNull Clients databaseHelper,
                           @NonNull LegacyDatabaseHelper legacyDatabase,
                           @NonNull EnvironmentUrlProviders clientChooser,
                           @NonNull AccountStorage errorHandler,
                           @NonNull EventReporter eventReporter) {
        this.databaseHelper = databaseHelper;
        this.legacyDatabase = legacyDatabase;
        this.clientChooser = clientChooser;
        this.errorHandler = errorHandler;
        this.eventReporter = eventReporter;
    }

    /**
     * Looks in the database, then the legacy database, and goes to the network only when both miss.
     */
    @NonNull
    public TokenResult getOrFetchToken(@NonNull MasterAccount masterAccount,
                                       @NonNull AuthRequest authRequest,
                                       @NonNull AccountsProperties accountsProperties,
                                       @Nullable PaymentAuthParams paymentAuthParams)
            throws InvalidTokenException, IOException, JSONException, PaymentAuthRequiredException, MessageException {
        // Keyed by uid plus decrypted client id; null is a miss and sends control to the legacy
        // lookup.
        TokenResult tokenResult = databaseHelper.getClientToken(masterAccount.getUid(), authRequest.getDecryptedId());
        if (tokenResult == null) {
            // fall back to the legacy database and move a found token into the database
            tokenResult = legacyDatabase.getClientToken(masterAccount.getAccountName(), authRequest.getDecryptedId());
            if (tokenResult != null) {
                // The database write comes before the legacy-database removal, so if the write throws, the
                // token stays in the legacy database instead of being lost from both.
                databaseHelper.save(masterAccount.getUid(), tokenResult);
                // Removal is by the token's value rather than by account name.
                legacyDatabase.dropClientTokenByTokenValue(tokenResult.getValue());
                // Reported only after both the save and the removal returned without throwing.
                eventReporter.reportLegacyClientTokenMoved();
            }
        }
        if (tokenResult != null) {
            return tokenResult;
        } else {
            // Reached only when both stores miss; fetchToken saves its result, so a later call can
            // be served from the database.
            return fetchToken(masterAccount, authRequest, accountsProperties, paymentAuthParams);
        }
    }

    @NonNull
    public TokenResult fetchToken(@NonNull MasterAccount masterAccount,
                                  @NonNull AuthRequest authRequest,
                                  @NonNull AccountsProperties accountsProperties,
                                  @Nullable PaymentAuthParams paymentAuthParams)
            throws InvalidTokenException, IOException, JSONException, PaymentAuthRequiredException, MessageException {
        Uri piiUrl = this.clientChooser.requireUrlBuilder(masterAccount.getUid().getEnvironment()).buildCloseWebviewUri();
        TokenResult tokenResult;
        try {
            // The payment context id is sent only when payment params are given; otherwise null is
            // passed.
            tokenResult = clientChooser.requireBackendConfig(masterAccount.getUid().getEnvironment()).fetchTokenFromWebView(
                    masterAccount.getMasterToken(),
                    authRequest,
                    accountsProperties.getApplicationPackageName(),
                    accountsProperties.getApplicationVersion(),
                    piiUrl,
                    paymentAuthParams != null ? paymentAuthParams.getPaymentAuthContextId() : null
            );
        } catch (InvalidTokenException e) {
            // Invalidation happens before the rethrow, so the account is already marked when the
            // caller sees the exception; other exceptions propagate without invalidation, and
            // nothing is saved.
            errorHandler.invalidateToken(masterAccount);
            throw e;
        }
        // Reached only on a successful fetch, so a failed request leaves the database untouched.
        databaseHelper.save(masterAccount.getUid(), tokenResult);
        return tokenResult;
    }
}
