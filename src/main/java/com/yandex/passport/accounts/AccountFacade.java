/*
 * Exposes the account operations of an authentication library as one facade. Most public methods
 * either look up a MasterAccount through accountsProvider or pass a uid straight to an injected
 * collaborator. They then delegate the work and translate the collaborator's checked failures
 * (InvalidTokenException, MessageException, ErrorWithDescription, AccountException, IOException,
 * JSONException) into the public Passport* exception types. The only shared mutable state reached
 * from here is the current-account selection and the auto-login flags kept in
 * currentAccountStorage, which setCurrentAccount, logoutAndClear and the auto-login setters write
 * and getCurrentAccount and isAccountCurrent read. Account results are returned as AccountState
 * values produced by toAccountState, not as the MasterAccount objects themselves.
 */
package com.yandex.passport.accounts;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.AccountUpdateBuilder;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.AutoLoginProperties;
import com.yandex.passport.account.Code;
import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LegacyAccount;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.Uid;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.account.AccountState;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.autologin.AutoLoginAccountSelector;
import com.yandex.passport.accounts.update.AccountException;
import com.yandex.passport.accounts.update.AccountRemover;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.linkage.AccountLinker;
import com.yandex.passport.linkage.LinkageRefresher;
import com.yandex.passport.linkage.LinkedAccountFinder;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.internal.token.management.Analytics;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.support.misc.DebugInfoProvider;
import com.yandex.passport.auth.model.ClientTokenRequest;
import com.yandex.passport.auth.model.DeviceCode;
import com.yandex.passport.auth.model.JwtToken;
import com.yandex.passport.auth.model.LoginProperties;
import com.yandex.passport.auth.model.PersonProfile;
import com.yandex.passport.auth.model.TrackId;
import com.yandex.passport.experiments.ExperimentsOverrides;
import com.yandex.passport.accounts.util.AccountsProcessor;
import com.yandex.passport.accounts.util.Auth;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;
import com.yandex.passport.internal.network.exceptions.ErrorWithDescription;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.exceptions.PaymentAuthRequiredException;
import com.yandex.passport.internal.network.exceptions.SpecificMessageException;
import com.yandex.passport.push.PushEvent;
import com.yandex.passport.push.ClientRequest;
import com.yandex.passport.push.ClientConfig;
import com.yandex.passport.push.Client;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportAuthorizationPendingException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.api.exception.PassportCodeInvalidException;
import com.yandex.passport.api.exception.PassportCookieInvalidException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportFailedResponseException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportInvalidTokenException;
import com.yandex.passport.api.exception.PassportInvalidTrackIdException;
import com.yandex.passport.api.exception.PassportInvalidUrlException;
import com.yandex.passport.api.exception.PassportPaymentAuthRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.api.exception.PassportSyncLimitExceededException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds only final collaborator references set once in the constructor. Each method asks
 * accountsProvider.getAccounts() for the account list at call time instead of keeping a copy, so
 * every lookup sees the list as it is at that moment.
 */
public class AccountFacade {

    /**
     * Stores the current uid with a login fallback, the auto-login-enabled flag per uid and the
     * smartlock auto-login switch. setCurrentAccount and logoutAndClear write the current
     * selection, while getCurrentAccount and isAccountCurrent read it.
     */
    @NonNull
    public final PreferencesHelper currentAccountStorage;
    @NonNull
    public final AccountsProvider accountsProvider;
    /**
     * Receives the account mutations issued here: logout, updateAccount, refreshAccount,
     * invalidateAccount and both stashValue overloads.
     */
    @NonNull
    public final AccountStorage accountLifecycle;
    @NonNull
    public final EnvironmentUrlProviders apiClientFactory;
    /**
     * Supplies the per-environment AuthRequest. getCredentialsOrThrow turns a null result into
     * PassportCredentialsNotFoundException, and getToken also hands this object on to
     * tokenProvider.
     */
    @NonNull
    public final AccountsProperties credentialsProvider;
    @NonNull
    public final LoginController loginService;
    @NonNull
    public final AutoLoginAccountSelector autoLoginSelector;
    @NonNull
    public final EventReporter eventReporter;
    /**
     * Used only by getToken, which asks it to return or fetch a token for an account.
     */
    @NonNull
    public final AccountsRemover tokenProvider;
    /**
     * Removes stored tokens, either by token value (dropToken) or by account name plus uid
     * (logoutAndClear, dropTokenForUid).
     */
    @NonNull
    public final Analytics tokenStore;
    @NonNull
    public final ClientRequest pushMessageHandler;
    @NonNull
    public final Client pushRegistrar;
    @NonNull
    public final LinkedAccountFinder accountRepository;
    @NonNull
    public final AccountLinker accountMerger;
    @NonNull
    public final DebugInfoProvider debugInfoProvider;
    @NonNull
    public final AccountRemover accountRefresher;
    /**
     * Backs sync, frontend URL building, person-profile read and write, avatar upload and auth-URL
     * building. Its failures are mapped by the calling method, and the mapping differs between
     * methods.
     */
    @NonNull
    public final PassportAccountActions syncService;
    @NonNull
    public final LinkageRefresher accountLinker;
    /**
     * Backs track confirmation, the device info request in fetchAccountData and code submission in
     * setAccountValue.
     */
    @NonNull
    public final AccountsProcessor trackService;
    @NonNull
    public final Auth urlHandler;
    @NonNull
    public final ExperimentsOverrides experimentsOverrider;
    @NonNull
    public final ClientConfig pushMessageParser;

    /**
     * Stores the 22 collaborators without calling any of them, so constructing the facade has no
     * side effects of its own.
     */
    public AccountFacade(@NonNull PreferencesHelper currentAccountStorage,
                         @NonNull AccountsProvider accountsProvider,
                         @NonNull AccountStorage accountLifecycle,
                         @NonNull EnvironmentUrlProviders apiClientFactory,
                         @NonNull AccountsProperties credentialsProvider,
                         @NonNull LoginController loginService,
                         @NonNull AutoLoginAccountSelector autoLoginSelector,
                         @NonNull EventReporter eventReporter,
                         @NonNull AccountsRemover tokenProvider,
                         @NonNull Analytics tokenStore,
                         @NonNull ClientRequest pushMessageHandler,
                         @NonNull Client pushRegistrar,
                         @NonNull LinkedAccountFinder accountRepository,
                         @NonNull AccountLinker accountMerger,
                         @NonNull DebugInfoProvider debugInfoProvider,
                         @NonNull AccountRemover accountRefresher,
                         @NonNull PassportAccountActions syncService,
                         @NonNull LinkageRefresher accountLinker,
                         @NonNull AccountsProcessor trackService,
                         @NonNull Auth urlHandler,
                         @NonNull ExperimentsOverrides experimentsOverrider,
                         @NonNull ClientConfig pushMessageParser) {
        this.currentAccountStorage = currentAccountStorage;
        this.accountsProvider = accountsProvider;
        this.accountLifecycle = accountLifecycle;
        this.apiClientFactory = apiClientFactory;
        this.credentialsProvider = credentialsProvider;
        this.loginService = loginService;
        this.autoLoginSelector = autoLoginSelector;
        this.eventReporter = eventReporter;
        this.tokenProvider = tokenProvider;
        this.tokenStore = tokenStore;
        this.pushMessageHandler = pushMessageHandler;
        this.pushRegistrar = pushRegistrar;
        this.accountRepository = accountRepository;
        this.accountMerger = accountMerger;
        this.debugInfoProvider = debugInfoProvider;
        this.accountRefresher = accountRefresher;
        this.syncService = syncService;
        this.accountLinker = accountLinker;
        this.trackService = trackService;
        this.urlHandler = urlHandler;
        this.experimentsOverrider = experimentsOverrider;
        this.pushMessageParser = pushMessageParser;
    }

    /**
     * Shared uid lookup for getToken, getAccountByUid and authorizeAccount. A null from
     * findUserByUid becomes PassportAccountNotFoundException carrying the uid. Several other
     * methods repeat the same lookup inline instead.
     */
    @NonNull
    private MasterAccount getAccountOrThrow(@NonNull Uid uid) throws PassportAccountNotFoundException {
        final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        return masterAccount;
    }

    /**
     * Resolves an AuthRequest, finds the account and asks tokenProvider for a token, mapping its
     * failures to public exceptions. The credentials are resolved before the account lookup. For
     * example, an unknown uid in an environment with no configured credentials and a null
     * optionalAuthRequest fails with PassportCredentialsNotFoundException, not with
     * account-not-found.
     */
    @NonNull
    public TokenResult getToken(@NonNull Uid uid,
                                @Nullable AuthRequest optionalAuthRequest,
                                @Nullable PaymentAuthParams paymentAuthParams)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportCredentialsNotFoundException, PassportPaymentAuthRequiredException, PassportIOException {

        Logger.debug("getToken: uid=" + uid);
        // The environment comes from the uid, so the default credentials always match the
        // environment the account belongs to.
        final Environment environment = uid.getEnvironment();
        // A caller-supplied AuthRequest overrides the configured credentials entirely;
        // getCredentialsOrThrow is consulted only when it is null.
        final AuthRequest authRequest = optionalAuthRequest != null
                ? optionalAuthRequest
                : getCredentialsOrThrow(credentialsProvider, environment);

        final MasterAccount masterAccount = getAccountOrThrow(uid);
        try {
            return tokenProvider.getOrFetchToken(masterAccount, authRequest, credentialsProvider, paymentAuthParams);
        } catch (InvalidTokenException e) {
            // A rejected token surfaces as a not-authorized error without a uid. No
            // invalidateAccount call is made here, unlike in authorizeAccount.
            throw new PassportAccountNotAuthorizedException();
        } catch (PaymentAuthRequiredException e) {
            // The payment-auth requirement is reported with the "getToken" tag before rethrowing.
            // The arguments from the internal exception are carried into the public one, so the
            // caller receives whatever the server asked for.
            eventReporter.reportPaymentAuthRequired("getToken");
            throw new PassportPaymentAuthRequiredException(e.getArguments());
        } catch (IOException | JSONException | MessageException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * Checks that the uid exists before persisting it, so this path cannot store an unknown uid as
     * current. The change is reported with the account that was found.
     */
    public void setCurrentAccount(@NonNull Uid uid)
            throws PassportAccountNotFoundException {
        Logger.debug("setCurrentAccount: " + uid);
        final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        currentAccountStorage.setCurrentUid(uid);
        eventReporter.reportCurrentAccountChanged(masterAccount);
    }

    /**
     * An unknown uid is a silent no-op. Only an account present in the list is passed on to
     * accountLifecycle.logout.
     */
    public void logout(@NonNull Uid uid) throws PassportRuntimeUnknownException {
        final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
        if (masterAccount != null) {
            accountLifecycle.logout(masterAccount);
        }
    }

    /**
     * Removes the account's token when the uid is known. Then, whether or not the uid was found,
     * it refreshes auto-login state, clears the current uid and reports a null current account.
     * The selection is cleared even if the uid given was not the current one.
     * accountLifecycle.logout is not called here.
     */
    public void logoutAndClear(@NonNull Uid uid) throws PassportRuntimeUnknownException {
        final AccountList accounts = accountsProvider.getAccounts();
        final MasterAccount masterAccount = accounts.findUserByUid(uid);
        if (masterAccount != null) {
            tokenStore.removeTokenForAccount(masterAccount.getAccountName(), uid);
        }
        // Receives the user list captured before the token removal above; the list is not fetched
        // again after it.
        autoLoginSelector.updateAccountsState(accounts.getUsers());
        currentAccountStorage.clearCurrentUid();
        eventReporter.reportCurrentAccountChanged(null);
    }

    /**
     * Works on the token string alone, with no account lookup, so any token value is passed
     * through to tokenStore as given.
     */
    public void dropToken(@NonNull String token) throws PassportRuntimeUnknownException {
        tokenStore.removeToken(token);
    }

    /**
     * Rebuilds the account with its error field cleared via setError(null) and writes the result
     * through accountLifecycle. An unknown uid is a no-op.
     */
    public void updateAccount(@NonNull Uid uid) throws PassportRuntimeUnknownException {
        final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
        if (masterAccount != null) {
            final AccountUpdateBuilder updateBuilder;
            // The two subtypes each provide their own newUpdateBuilder, so the builder is chosen
            // by runtime type before the shared setError/build chain runs.
            if (masterAccount instanceof ModernAccount) {
                updateBuilder = ((ModernAccount) masterAccount).newUpdateBuilder();
            }
            else if (masterAccount instanceof LegacyAccount) {
                updateBuilder = ((LegacyAccount) masterAccount).newUpdateBuilder();
            }
            else {
                // Any MasterAccount subtype other than ModernAccount or LegacyAccount ends here.
                // IllegalStateException is unchecked, so it escapes despite the throws clause.
                throw new IllegalStateException();
            }
            accountLifecycle.updateAccount(masterAccount, updateBuilder.setError(null).build());
        }
    }

    /**
     * Same lookup-then-delegate shape as logout: an unknown uid does nothing and a known one is
     * passed to accountLifecycle.refreshAccount.
     */
    public void refreshAccount(@NonNull Uid uid) throws PassportRuntimeUnknownException {
        final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
        if (masterAccount != null) {
            accountLifecycle.refreshAccount(masterAccount);
        }
    }

    /**
     * Finds the linked account for the given uid.
     *
     * @return null or {@link AccountState}
     */
    @Nullable
    public AccountState findAccount(@NonNull Uid uid)
            throws PassportAccountNotFoundException,
            PassportRuntimeUnknownException {
        // The lookup outcome is reported on both paths. Any exception reports false and is
        // rethrown unchanged; Java's precise rethrow keeps only the checked types the try block
        // can throw. Otherwise it reports true only when a linked account was found and converted.
        final AccountState accountState;
        try {
            final ModernAccount account = accountRepository.findLinkedAccount(uid);
            // A null linked account is a normal result and yields a null AccountState, not an
            // exception.
            accountState = account != null ? account.toAccountState() : null;
        } catch (Exception e) {
            eventReporter.reportLinkedAccountFound(false);
            throw e;
        }
        eventReporter.reportLinkedAccountFound(accountState != null);
        return accountState;
    }

    /**
     * Looks up by login rather than uid. Both the requested name and the lookup result are logged,
     * and a miss raises PassportAccountNotFoundException carrying the name.
     */
    @NonNull
    public AccountState getAccount(@NonNull String accountName)
            throws PassportAccountNotFoundException {
        Logger.debug("getAccount: accountName=" + accountName);
        final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByLogin(accountName);
        Logger.debug("getAccount: masterAccount=" + masterAccount);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(accountName);
        }
        return masterAccount.toAccountState();
    }

    /**
     * A stored uid takes precedence over the stored login, and the login is consulted only when no
     * uid is stored. For example, with uid 42 stored but no longer in the account list, the result
     * is null even if the stored login still matches an account.
     */
    @Nullable
    public AccountState getCurrentAccount() {
        Logger.debug("getCurrentAccount");
        final Uid uid = currentAccountStorage.getCurrentUid();
        final String login = currentAccountStorage.getCurrentAccountName();
        final MasterAccount masterAccount;
        if (uid != null) {
            masterAccount = (accountsProvider.getAccounts()).findUserByUid(uid);
        } else if (login != null) {
            masterAccount = accountsProvider.getAccounts().findUserByLogin(login);
        } else {
            masterAccount = null;
        }
        return (masterAccount != null) ? masterAccount.toAccountState() : null;
    }

    /**
     * Wraps the provider's JSONException in PassportRuntimeUnknownException after logging it, so
     * callers see one runtime-level failure type.
     */
    @NonNull
    public String getDebugJSon() throws PassportRuntimeUnknownException {
        try {
            return debugInfoProvider.getDebugJson();
        } catch (JSONException e) {
            Logger.error("getDebugJSon()", e);
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * Performs the same token removal as logoutAndClear but leaves the current selection,
     * auto-login state and event reporting untouched. An unknown uid is a no-op.
     */
    public void dropTokenForUid(@NonNull Uid uid) throws PassportRuntimeUnknownException {
        final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
        if (masterAccount != null) {
            tokenStore.removeTokenForAccount(masterAccount.getAccountName(), uid);
        }
    }

    /**
     * Always uses the configured credentials for the uid's environment; there is no caller
     * override here. A missing configuration is reported before the account lookup inside
     * authorizeAccount.
     */
    @NonNull
    public Code getAuthToken(@NonNull Uid uid)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportCredentialsNotFoundException, PassportIOException {
        final Environment environment = uid.getEnvironment();
        final AuthRequest authRequest = getCredentialsOrThrow(credentialsProvider, environment);
        return authorizeAccount(uid, authRequest);
    }

    public boolean isAutoLoginFromSmartlockDisabled() {
        return currentAccountStorage.isAutoLoginFromSmartlockDisabled();
    }

    /**
     * An InvalidTokenException is mapped to a not-authorized exception that carries the uid. A
     * server message becomes PassportFailedResponseException, and I/O or JSON errors become
     * PassportIOException.
     */
    public void syncAccount(@NonNull Uid uid)
            throws PassportIOException, PassportFailedResponseException,
            PassportAccountNotFoundException, PassportSyncLimitExceededException,
            PassportAccountNotAuthorizedException {
        try {
            syncService.syncAccount(uid);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException(uid);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * Here an InvalidTokenException is wrapped in PassportIOException together with I/O and JSON
     * errors. This method therefore never produces PassportAccountNotAuthorizedException itself;
     * only a MessageException becomes PassportFailedResponseException.
     */
    @NonNull
    public Uri getAccountUrl(@NonNull Uid uid)
            throws PassportFailedResponseException, PassportIOException,
            PassportAccountNotFoundException {
        try {
            return syncService.buildFrontendUrl(uid);
        } catch (IOException | JSONException | InvalidTokenException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    public boolean isAccountCurrent(@NonNull Uid uid) throws PassportRuntimeUnknownException {
        return currentAccountStorage.isAccountCurrent(uid);
    }

    /**
     * Relies on getAccountOrThrow, so an unknown uid raises PassportAccountNotFoundException
     * instead of returning null as getCurrentAccount does. The log line reuses the "getAccount"
     * tag.
     */
    @NonNull
    public AccountState getAccountByUid(@NonNull Uid uid)
            throws PassportAccountNotFoundException {
        Logger.debug("getAccount: uid=" + uid);
        return getAccountOrThrow(uid).toAccountState();
    }

    /**
     * Passes true to refreshRegistration on every token refresh callback.
     */
    public void onInstanceIdTokenRefresh() {
        pushRegistrar.refreshRegistration(true);
    }

    /**
     * The parser turns the raw Bundle into a PushEvent, and that event is handed to
     * pushMessageHandler. The from argument is not consulted.
     */
    public void onPushMessageReceived(@NonNull String from, @NonNull Bundle data) {
        final PushEvent pushEvent = pushMessageParser.parse(data);
        pushMessageHandler.handlePush(pushEvent);
    }

    /**
     * Hands the flag map to experimentsOverrider as given, with no filtering or validation here.
     */
    public void overrideExperiments(@NonNull Map<String, String> flags) {
        experimentsOverrider.setOverrides(flags);
    }

    public void setAutoLoginFromSmartlockDisabled(boolean autoLoginFromSmartlockDisabled) {
        currentAccountStorage.setAutoLoginFromSmartlockDisabled(autoLoginFromSmartlockDisabled);
    }

    /**
     * Skips each uid that is not found, logging an error, and stashes the value for the rest in a
     * single call. For example, uids [a, b] with b unknown lead to stashValue([accountA], cell,
     * value). An empty or all-unknown list still calls stashValue with an empty list. The account
     * list is fetched again for each uid.
     */
    public void stashValue(@NonNull List<Uid> accountsUids, @NonNull String cell, @Nullable String value) {
        final List<MasterAccount> accounts = new ArrayList<>();
        for (Uid uid : accountsUids) {
            final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
            if (masterAccount == null) {
                Logger.error("Account with uid " + uid + " not found");
                continue;
            }
            accounts.add(masterAccount);
        }
        accountLifecycle.stashValue(accounts, cell, value);
    }

    /**
     * The API client is chosen per environment. Here InvalidTokenException maps to
     * PassportInvalidTokenException rather than the not-authorized exception used elsewhere.
     */
    public JwtToken fetchUserInfo(@NonNull Environment environment, @NonNull String clientId)
            throws PassportRuntimeUnknownException, PassportFailedResponseException, PassportInvalidTokenException, PassportIOException {
        try {
            return apiClientFactory.getClient(environment).getUserInfoByOAuth(clientId);
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (InvalidTokenException e) {
            throw new PassportInvalidTokenException();
        }
    }

    /**
     * The client comes from the environment stored in the cookie credentials. A rejected cookie
     * token becomes not-authorized, and server messages are grouped with I/O errors.
     */
    @NonNull
    public Code exchangeCookie(@NonNull CookieCredentials credentials)
            throws PassportIOException, PassportAccountNotAuthorizedException {
        try {
            return apiClientFactory.getClient(credentials.getEnvironment()).getCookieToken(credentials);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (IOException | JSONException | MessageException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * The filter runs over the full user list and only its survivors are converted. The result
     * list is pre-sized to the filtered count, so a filter that rejects everything yields an empty
     * list, not null.
     */
    @NonNull
    public ArrayList<AccountState> getAccounts(@NonNull AccountFilter filter) {
        final List<MasterAccount> accounts = filter.filter(accountsProvider.getAccounts().getUsers());
        final ArrayList<AccountState> accountStates = new ArrayList<>(accounts.size());
        for (MasterAccount account : accounts) {
            accountStates.add(account.toAccountState());
        }
        return accountStates;
    }

    /**
     * Writes the flag with no existence check, unlike setCurrentAccount, so any uid is passed
     * straight to storage.
     */
    public void setAutoLoginEnabled(@NonNull Uid uid, boolean enabled) throws PassportRuntimeUnknownException {
        currentAccountStorage.setAutoLoginEnabled(uid, enabled);
    }

    /**
     * No account lookup happens here; both uids go straight to accountMerger.linkAccounts. The
     * outcome is reported as in findAccount: false on any exception, which is rethrown with its
     * original type, and true only after linkAccounts returns.
     */
    public void mergeAccounts(@NonNull Uid destinationAccountUid,
                              @NonNull Uid sourceAccountUid)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportFailedResponseException, PassportIOException {
        try {
            accountMerger.linkAccounts(destinationAccountUid, sourceAccountUid);
        } catch (Exception e) {
            eventReporter.reportAccountsLinked(false);
            throw e;
        }
        eventReporter.reportAccountsLinked(true);
    }

    /**
     * Single-account version of stashValue. It throws for an unknown uid, whereas the list version
     * skips it. The value itself is written to the debug log.
     */
    public void stashCellValue(@NonNull Uid uid, @NonNull String cell, @Nullable String value)
            throws PassportAccountNotFoundException {
        Logger.debug("stashValue: uid=" + uid + " cell=" + cell + " value='" + value + '\'');

        final MasterAccount masterAccount = (accountsProvider.getAccounts()).findUserByUid(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        accountLifecycle.stashValue(masterAccount, cell, value);
    }

    /**
     * Wraps the social token as a MasterToken via MasterToken.Factory.from and logs in with it
     * through loginWithMailishTrack. A server message is passed on using its localized text, and
     * an AccountException becomes a runtime-unknown failure.
     */
    public AccountState loginWithSocialToken(@NonNull Environment environment,
                                             @NonNull String socialToken)
            throws PassportIOException, PassportAccountNotAuthorizedException,
            PassportFailedResponseException, PassportRuntimeUnknownException {
        try {
            return loginService.loginWithMailishTrack(environment, MasterToken.Factory.from(socialToken))
                    .toAccountState();
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        } catch (AccountException e) {
            throw new PassportRuntimeUnknownException(e);
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * Returns the toString of the URL that buildAuthUrlFromProperties produces from the login
     * properties. Only InvalidTokenException is separated out; every other failure becomes
     * PassportIOException.
     */
    @NonNull
    public String getAccountInfoJson(@NonNull LoginProperties loginProperties)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportIOException {
        try {
            return syncService.buildAuthUrlFromProperties(loginProperties).toString();
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (IOException | JSONException | MessageException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * Exchanges the account's master token for a Code through the client of the uid's environment.
     * An unknown uid fails before any network call.
     */
    @NonNull
    public Code authorizeAccount(@NonNull Uid uid, @NonNull AuthRequest authRequest)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportIOException {
        final MasterAccount masterAccount = getAccountOrThrow(uid);
        final Environment environment = uid.getEnvironment();
        try {
            return apiClientFactory.getClient(environment).getTokenByEnvironment(environment, masterAccount.getMasterToken(), authRequest);
        } catch (InvalidTokenException e) {
            // A rejected master token marks the account invalid through accountLifecycle before
            // the not-authorized exception is thrown. getToken's equivalent catch does not do
            // this.
            accountLifecycle.invalidateAccount(masterAccount);
            throw new PassportAccountNotAuthorizedException();
        } catch (IOException | JSONException | MessageException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * Maps the track service's failures to public exceptions: SpecificMessageException to an
     * invalid-track error naming the trackId, any other MessageException to a failed response, and
     * a rejected token to not-authorized.
     */
    public void confirmTrack(@NonNull Uid trackUid, @NonNull String trackId)
            throws PassportIOException, PassportFailedResponseException,
            PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportInvalidTrackIdException, PassportRuntimeUnknownException {
        try {
            trackService.trackAccount(trackUid, trackId);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (SpecificMessageException e) {
            throw new PassportInvalidTrackIdException(trackId);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * The boolean comes straight from urlHandler.authorizeByUrl. Only the checked failures are
     * translated here.
     */
    public boolean handleAccountUri(@NonNull Uid uid, @NonNull Uri uri)
            throws PassportFailedResponseException, PassportIOException,
            PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportInvalidUrlException {
        try {
            return urlHandler.authorizeByUrl(uid, uri);
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        }
    }

    /**
     * Logs in with the code's own environment and value, a null third argument and the
     * LOGIN_BY_CODE tag. ErrorWithDescription means the code was rejected, while a rejected token
     * is grouped with I/O failures.
     */
    @NonNull
    public AccountState loginByAuthToken(@NonNull Code code)
            throws PassportCodeInvalidException, PassportIOException, PassportRuntimeUnknownException {
        try {
            return loginService.loginWithSession(code.getEnvironment(), code.getValue(), null, ErrorCode.LOGIN_BY_CODE)
                    .toAccountState();
        } catch (ErrorWithDescription e) {
            throw new PassportCodeInvalidException();
        } catch (IOException | JSONException | InvalidTokenException | MessageException e) {
            throw new PassportIOException(e);
        } catch (AccountException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * Mirrors loginByAuthToken with cookie credentials and the LOGIN_BY_COOKIE tag. Here
     * ErrorWithDescription becomes PassportCookieInvalidException.
     */
    @NonNull
    public AccountState loginByCookie(@NonNull CookieCredentials cookieCredentials) throws PassportCookieInvalidException, PassportIOException, PassportRuntimeUnknownException {
        try {
            return loginService.loginWithSavedAccount(cookieCredentials, ErrorCode.LOGIN_BY_COOKIE, null).toAccountState();
        } catch (ErrorWithDescription e) {
            throw new PassportCookieInvalidException();
        } catch (IOException | JSONException | InvalidTokenException | MessageException e) {
            throw new PassportIOException(e);
        } catch (AccountException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * Reports exactly one auto-login result per call, tagged with the requested mode. EMPTY means
     * the filter left no accounts, FAIL means the selector returned null, and SUCCESS means an
     * account was chosen. Only the first two throw PassportAutoLoginImpossibleException. The
     * selector only ever sees the filtered, non-empty list.
     */
    @NonNull
    public AccountState loginAutomatically(@NonNull AutoLoginProperties autologinProperties) throws PassportAutoLoginImpossibleException {
        final List<MasterAccount> accounts = autologinProperties.getFilter()
                .filter(accountsProvider.getAccounts().getUsers());
        if (accounts.isEmpty()) {
            eventReporter.reportAutoLogin(autologinProperties.getMode(), EventReporter.AutoLoginResult.EMPTY);
            throw new PassportAutoLoginImpossibleException("Accounts for auto login with provided filter not found");
        }
        final MasterAccount selectedAccount = autoLoginSelector.selectAccount(autologinProperties.getMode(), accounts);
        if (selectedAccount == null) {
            eventReporter.reportAutoLogin(autologinProperties.getMode(), EventReporter.AutoLoginResult.FAIL);
            throw new PassportAutoLoginImpossibleException("Failed perform autologin: autologin in founded accounts is disabled or can't get token");
        }
        eventReporter.reportAutoLogin(autologinProperties.getMode(), EventReporter.AutoLoginResult.SUCCESS);
        return selectedAccount.toAccountState();
    }

    public void notifyAccountChanged(@NonNull Uid uid) throws PassportRuntimeUnknownException {
        accountRefresher.removeAccount(uid);
    }

    /**
     * Static so it can be called with any AccountsProperties instance; getToken and getAuthToken
     * both pass the facade's own. A null result for the environment becomes
     * PassportCredentialsNotFoundException naming that environment.
     */
    @NonNull
    public static AuthRequest getCredentialsOrThrow(@NonNull AccountsProperties credentialsProvider,
                                                    @NonNull Environment environment)
            throws PassportCredentialsNotFoundException {
        final AuthRequest credentials = credentialsProvider.getCredentials(environment);
        if (credentials == null) {
            throw new PassportCredentialsNotFoundException(environment);
        }
        return credentials;
    }


    /**
     * Passes the credentials with the LOGIN_BY_CREDENTIALS tag and null for the other arguments.
     * ErrorWithDescription, MessageException and AccountException all collapse into
     * PassportRuntimeUnknownException, so rejected credentials and server errors look the same to
     * the caller.
     */
    public AccountState loginWithCredentials(@NonNull UserCredentials credentials)
            throws PassportRuntimeUnknownException, PassportIOException,
            PassportCredentialsNotFoundException {
        try {
            return loginService.loginWithCredentials(credentials, null, ErrorCode.LOGIN_BY_CREDENTIALS, null, null)
                    .toAccountState();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (ErrorWithDescription | MessageException | AccountException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * Same three-way mapping as fetchAccountInfo and setAccountUri: a rejected token becomes
     * not-authorized, JSON or I/O errors become PassportIOException, and server messages become
     * PassportFailedResponseException.
     */
    public void updateAccountInfo(@NonNull Uid uid, @NonNull PersonProfile profile)
            throws PassportAccountNotAuthorizedException, PassportFailedResponseException, PassportAccountNotFoundException, PassportIOException {
        try {
            syncService.updatePersonProfile(uid, profile);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    /**
     * ignoreCachedValue is forwarded as given, while the third argument to fetchPersonProfile is
     * fixed to false.
     */
    @NonNull
    public PersonProfile fetchAccountInfo(@NonNull Uid uid, boolean ignoreCachedValue)
            throws PassportAccountNotAuthorizedException, PassportFailedResponseException,
            PassportAccountNotFoundException, PassportIOException {
        try {
            return syncService.fetchPersonProfile(uid, ignoreCachedValue, false);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    /**
     * Sends the image at imageUri to syncService.uploadAvatar for the uid, with the same failure
     * mapping as the other profile methods.
     */
    public void setAccountUri(@NonNull Uid uid, @NonNull Uri imageUri)
            throws PassportAccountNotAuthorizedException, PassportFailedResponseException,
            PassportAccountNotFoundException, PassportIOException {
        try {
            syncService.uploadAvatar(uid, imageUri);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    /**
     * Both lookups run before either check, and the destination is checked first. When both uids
     * are unknown, the exception names destinationAccountUid. The return value is the name of the
     * linkage state reported by accountLinker.
     */
    @Nullable
    public String linkAccounts(@NonNull Uid destinationAccountUid, @NonNull Uid sourceAccountUid)
            throws PassportAccountNotFoundException, PassportIOException,
            PassportAccountNotAuthorizedException, PassportFailedResponseException {

        final AccountList accountList = accountsProvider.getAccounts();
        final MasterAccount destinationMasterAccount = accountList.findUserByUid(destinationAccountUid);
        final MasterAccount sourceMasterAccount = accountList.findUserByUid(sourceAccountUid);
        if (destinationMasterAccount == null) {
            throw new PassportAccountNotFoundException(destinationAccountUid);
        }
        if (sourceMasterAccount == null) {
            throw new PassportAccountNotFoundException(sourceAccountUid);
        }

        try {
            return accountLinker
                    .getLinkage(destinationMasterAccount, sourceMasterAccount)
                    .state.name();
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        }
    }

    @NonNull
    @WorkerThread
    public DeviceCode fetchAccountData(@NonNull Environment environment,
                                       @Nullable String lang,
                                       boolean authorize)
            throws PassportIOException, PassportFailedResponseException {

        try {
            return trackService.requestInfo(environment, lang, authorize);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * Submits the value through trackService.submitCode for the uid. Server messages are reported
     * with their localized text.
     */
    public void setAccountValue(@NonNull Uid uid, @NonNull String value)
            throws PassportIOException, PassportAccountNotFoundException,
            PassportAccountNotAuthorizedException, PassportFailedResponseException {
        try {
            trackService.submitCode(uid, value);
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    /**
     * An ErrorWithDescription becomes a failed response with the fixed text "invalid_token". A
     * MessageException whose message is exactly "authorization_pending" becomes
     * PassportAuthorizationPendingException; any other message, including null, becomes a failed
     * response. A rejected token is grouped with I/O errors.
     */
    public AccountState loginByAccessToken(@NonNull Environment environment,
                                           @NonNull String accessToken)
            throws PassportIOException, PassportRuntimeUnknownException,
            PassportFailedResponseException, PassportAuthorizationPendingException {
        try {
            return loginService.loginWithTokenValue(environment, accessToken).toAccountState();
        } catch (ErrorWithDescription e) {
            throw new PassportFailedResponseException("invalid_token");
        } catch (MessageException e) {
            if ("authorization_pending".equals(e.getMessage())) {
                throw new PassportAuthorizationPendingException();
            }
            throw new PassportFailedResponseException(e.getMessage());
        } catch (IOException | JSONException | InvalidTokenException e) {
            throw new PassportIOException(e);
        } catch (AccountException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * Follows the same mapping as loginByAccessToken apart from the authorization_pending and
     * ErrorWithDescription cases, which are not handled here.
     */
    public AccountState loginByTrackId(@NonNull TrackId trackId)
            throws PassportRuntimeUnknownException, PassportIOException, PassportFailedResponseException {
        try {
            return loginService.loginWithLegacyCookie(trackId).toAccountState();
        } catch (IOException | JSONException | InvalidTokenException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (AccountException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * Looks up the account only to obtain its master token. That token, together with the
     * request's client id and params, is sent through the client of the uid's environment to
     * getAnonymizedUserInfo.
     */
    public JwtToken fetchUserCredentials(@NonNull ClientTokenRequest request)
            throws PassportFailedResponseException, PassportIOException,
            PassportAccountNotFoundException, PassportAccountNotAuthorizedException {

        try {
            final Uid uid = request.getUid();
            final MasterAccount masterAccount = accountsProvider.getAccounts().findUserByUid(uid);
            if (masterAccount == null) {
                throw new PassportAccountNotFoundException(uid);
            }

            return apiClientFactory.getClient(uid.getEnvironment())
                    .getAnonymizedUserInfo(masterAccount.getMasterToken(), request.getClientId(), request.getParams());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (MessageException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (InvalidTokenException e) {
            throw new PassportAccountNotAuthorizedException();
        }
    }
}
