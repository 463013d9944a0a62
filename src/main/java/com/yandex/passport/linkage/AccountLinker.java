/*
 * Links two locally stored accounts by a server call. linkAccounts looks up both uids in one
 * account list from AccountsProvider and requires each to hold a master token. It orders the two
 * by alias type and asks the client for the mobile account's environment to verify the linkage.
 * When a token is rejected, the matching account is invalidated through AccountStorage and a
 * not-authorized exception naming it is thrown. Other failures are wrapped in Passport API
 * exceptions.
 */
package com.yandex.passport.linkage;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportFailedResponseException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import java.io.IOException;

import org.json.JSONException;

/**
 * Link two accounts on server
 */
public class AccountLinker {

    /**
     * Source of the account list in which both uids are looked up.
     */
    @NonNull
    public final AccountsProvider accountsProvider;

    /**
     * Used only to invalidate an account whose master token turns out to be unusable.
     */
    @NonNull
    public final AccountStorage accountStorage;

    /**
     * Yields a network client per environment; only the mobile account's environment is used.
     */
    @NonNull
    public final EnvironmentUrlProviders linkageApi;

    public AccountLinker(@NonNull AccountsProvider accountsProvider,
                         @NonNull AccountStorage accountStorage,
                         @NonNull EnvironmentUrlProviders linkageApi) {
        this.accountsProvider = accountsProvider;
        this.accountStorage = accountStorage;
        this.linkageApi = linkageApi;
    }

    /**
     * @throws PassportIOException if can't link
     */
    public void linkAccounts(@NonNull Uid mobileAccountUid, @NonNull Uid malibuAccountUid)
        throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportFailedResponseException, PassportIOException {
        // The list is read once, so both lookups see the same snapshot.
        AccountList accountList = accountsProvider.getAccounts();

        MasterAccount mobileAccount = accountList.findUserByUid(mobileAccountUid);
        if (mobileAccount == null) {
            throw new PassportAccountNotFoundException(mobileAccountUid);
        }

        MasterAccount malibuAccount = accountList.findUserByUid(malibuAccountUid);
        if (malibuAccount == null) {
            throw new PassportAccountNotFoundException(malibuAccountUid);
        }

        try {
            // The value itself is discarded: the call only tests that a usable token exists. If
            // not, the account is invalidated before the exception naming its uid is thrown.
            mobileAccount.getMasterToken().getNonNullValue();
        } catch (InvalidTokenException e) {
            accountStorage.invalidateAccount(mobileAccount.getAccount());
            throw new PassportAccountNotAuthorizedException(mobileAccount.getUid());
        }

        try {
            malibuAccount.getMasterToken().getNonNullValue();
        } catch (InvalidTokenException e) {
            accountStorage.invalidateAccount(malibuAccount.getAccount());
            throw new PassportAccountNotAuthorizedException(malibuAccount.getUid());
        }

        MasterAccount primary, secondary;
        // Alias type 10 on the mobile account makes it primary. Otherwise the other account is
        // primary whatever its own alias type.
        if (mobileAccount.getAliasType() == 10) {
            primary = mobileAccount;
            secondary = malibuAccount;
        } else {
            primary = malibuAccount;
            secondary = mobileAccount;
        }

        try {
            // The secondary token is passed first and the primary second; the error mapping below
            // depends on this order.
            linkageApi.getClient(mobileAccount.getUid().getEnvironment())
                .verifyLinkage(secondary.getMasterToken(), primary.getMasterToken());
        } catch (InvalidTokenException e) {
            // Thrown without a uid, since it is not known which of the two tokens was refused.
            throw new PassportAccountNotAuthorizedException();
        } catch (MessageException e) {
            // The server message tells which token failed: "yandex_token.invalid" maps to the
            // secondary account and "provider_token.invalid" to the primary. Only that account is
            // invalidated; any other message becomes PassportFailedResponseException.
            if ("yandex_token.invalid".equals(e.getMessage())) {
                accountStorage.invalidateAccount(secondary.getAccount());
                throw new PassportAccountNotAuthorizedException(secondary.getUid());
            } else if ("provider_token.invalid".equals(e.getMessage())) {
                accountStorage.invalidateAccount(primary.getAccount());
                throw new PassportAccountNotAuthorizedException(primary.getUid());
            } else {
                throw new PassportFailedResponseException(e.getMessage());
            }
        } catch (IOException | JSONException e) {
            // Network and parse failures are both reported as PassportIOException.
            throw new PassportIOException(e);
        }
    }
}
