package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.AnyThread;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportPaymentAuthRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

/**
 * Passport API entry point.
 */
public interface PassportApi {
    /**
     * Create an intent for starting the Passport login UI.
     * <p>
     * Use {@link Passport#createPassportLoginResult(Intent)} with the result data to retrieve
     * {@link PassportLoginResult}.
     *
     * @param ctx             {@link Context} where call is performing
     * @param loginProperties {@link PassportLoginProperties} object with login properties
     * @return login intent to start
     */
    @AnyThread
    @NonNull
    Intent createLoginIntent(@NonNull Context ctx, @NonNull PassportLoginProperties loginProperties);

    /**
     * Retrieve current account.
     *
     * @return {@link PassportAccount} object or <code>null</code>
     */
    @Nullable
    @WorkerThread
    PassportAccount getCurrentAccount() throws PassportRuntimeUnknownException;

    /**
     * Retrieve account by {@link PassportUid}.
     *
     * @param uid uid to retrieve account
     * @return {@link PassportAccount} object
     * @throws PassportAccountNotFoundException if account identified by <code>uid</code> not found
     */
    @CheckResult
    @NonNull
    @WorkerThread
    PassportAccount getAccount(@NonNull PassportUid uid) throws PassportAccountNotFoundException, PassportRuntimeUnknownException;

    /**
     * Retrieve account by <code>accountName</code>.
     *
     * @param accountName account name to retrieve account
     * @return {@link PassportAccount} object
     * @throws PassportAccountNotFoundException if account for <code>accountName</code> not found
     *
     * @deprecated use {@link #getAccount(PassportUid)} with {@link PassportUid} instead
     */
    @CheckResult
    @NonNull
    @WorkerThread
    @Deprecated
    PassportAccount getAccount(@NonNull String accountName) throws PassportAccountNotFoundException, PassportRuntimeUnknownException;

    /**
     * Retrieve Oauth token for uid.
     *
     * @param uid uid to get token for
     * @return {@link PassportToken} object
     * @throws PassportAccountNotFoundException if no such account that matches <code>uid</code>
     * @throws PassportAccountNotAuthorizedException
     *                                             if account is not authorized
     * @throws PassportCredentialsNotFoundException
     *                                             if no credentials are found for the account
     * @throws PassportIOException                  when IO error occurs
     * @throws PassportPaymentAuthRequiredException if account auth required for paying
     */
    @CheckResult
    @NonNull
    @WorkerThread
    PassportToken getToken(@NonNull PassportUid uid) throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportCredentialsNotFoundException, PassportIOException, PassportPaymentAuthRequiredException, PassportRuntimeUnknownException;

    /**
     * Remove account's token from cache.
     *
     * @param token token to drop
     */
    @WorkerThread
    void dropToken(@NonNull String token) throws PassportRuntimeUnknownException;

    /**
     * Logout account.
     *
     * @param uid account to logout
     */
    @WorkerThread
    void logout(@NonNull PassportUid uid) throws PassportRuntimeUnknownException;

}
