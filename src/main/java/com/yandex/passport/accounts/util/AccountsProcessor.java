/*
 * Wraps account-related backend calls. requestInfo asks the backend chosen for a given environment
 * for a DeviceCode. trackAccount and submitCode both look up the master account for a uid through
 * accountsRetriever and throw PassportAccountNotFoundException when none exists. They then call
 * the backend for that uid's own environment, passing the account's master token. The class holds
 * only its two injected collaborators, so calls need no particular order.
 */
package com.yandex.passport.accounts.util;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.auth.model.DeviceCode;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.exceptions.SpecificMessageException;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class AccountsProcessor {
    public final AccountsProvider accountsRetriever;
    public final EnvironmentUrlProviders clientChooser;

    public AccountsProcessor(EnvironmentUrlProviders clientChooser, AccountsProvider accountsRetriever) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        this.clientChooser = clientChooser;
        this.accountsRetriever = accountsRetriever;
    }

    /**
     * Only environment is null-checked; phoneNumber and zeroNumber are passed straight to
     * reportAccountRequest, and its DeviceCode is returned unchanged.
     */
    public final DeviceCode requestInfo(Environment environment, String phoneNumber, boolean zeroNumber) throws MessageException, IOException, JSONException {
        Intrinsics.checkNotNullParameter(environment, "environment");
        return this.clientChooser.requireBackendConfig(environment).reportAccountRequest(phoneNumber, zeroNumber);
    }

    public final void trackAccount(Uid uid, String trackId) throws PassportAccountNotFoundException, IOException, JSONException, MessageException, InvalidTokenException, SpecificMessageException, PassportRuntimeUnknownException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        // The account is looked up again on every call rather than cached, so an account removed
        // between calls is reported as not found.
        MasterAccount masterAccount = this.accountsRetriever.getAccounts().retrieveMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsRetriever.retrie…untNotFoundException(uid)");
        // Three outcomes: type 12 skips this block and reaches the throw at the end, type 10
        // throws here, and every other type binds the uid to the track. For example, type 12 fails
        // with the message "Unsupported account type: 12".
        if (masterAccount.getAccountType() != 12) {
            if (masterAccount.getAccountType() == 10) {
                throw new PassportRuntimeUnknownException("Unsupported account type: " + masterAccount.getAccountType());
            }
            // The backend comes from uid.getEnvironment(), not from a caller-supplied environment,
            // so the uid and its master token go to that account's own backend.
            this.clientChooser.requireBackendConfig(uid.getEnvironment()).bindUidToTrack(uid, masterAccount.getMasterToken(), trackId);
            return;
        }
        throw new PassportRuntimeUnknownException("Unsupported account type: " + masterAccount.getAccountType());
    }

    public final void submitCode(Uid uid, String userCode) throws PassportAccountNotFoundException, IOException, JSONException, MessageException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        MasterAccount masterAccount = this.accountsRetriever.getAccounts().retrieveMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        Intrinsics.checkNotNullExpressionValue(masterAccount, "accountsRetriever.retrie…untNotFoundException(uid)");
        // A single client instance serves both calls below, so confirm and submit reach the same
        // backend.
        ApiBackend client = this.clientChooser.requireBackendConfig(uid.getEnvironment());
        Intrinsics.checkNotNullExpressionValue(client, "clientChooser.getBackendClient(uid.environment)");
        // Confirm runs before submit; if confirmUserCode throws, submitUserCode is never sent.
        client.confirmUserCode(masterAccount.getMasterToken(), userCode);
        client.submitUserCode(masterAccount.getMasterToken(), userCode);
    }
}
