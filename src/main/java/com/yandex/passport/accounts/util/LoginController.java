/*
 * Signs accounts in through many backend flows and stores the result. Each public login method
 * picks the per-environment backend from apiClient, calls one endpoint, and ends in one of two
 * paths. Calls that yield a bare MasterToken go through createTrack, which fetches the user info
 * and builds a ModernAccount, then through resultProcessor.addAccount. Calls that yield a
 * ClientResponse go through finishLogin, which also builds and adds the account, saves the
 * response's extra data in uidStorage and wraps everything in a DomikResult. Most flows first need
 * the environment's AuthRequest from accountStorage, obtained via getCredentialsOrThrow, and every
 * flow reports through eventReporter with the ErrorCode it chooses.
 */
package com.yandex.passport.accounts.util;

import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.account.AccountIdentifier;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.Stash;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.accounts.update.AccountAdder;
import com.yandex.passport.accounts.update.AccountException;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.auth.model.TrackId;
import com.yandex.passport.database.Clients;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.exceptions.ApiErrorException;
import com.yandex.passport.internal.network.exceptions.ErrorWithCode;
import com.yandex.passport.internal.network.exceptions.ErrorWithDescription;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.parcelable.AuthMethod;
import com.yandex.passport.internal.parcelable.AuthorizationStartResult;
import com.yandex.passport.internal.parcelable.ClientResponse;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.net.request.AuthErrorException;
import com.yandex.passport.net.request.AuthErrorReason;

import java.io.IOException;

import org.json.JSONException;

/**
 * Holds only its five final collaborators and no mutable state of its own, so its methods keep
 * nothing between calls.
 */
public class LoginController {
    /**
     * Source of per-environment URL builders and backend configs; every network call here goes
     * through requireUrlBuilder or requireBackendConfig for the environment in hand.
     */
    @NonNull
    public final EnvironmentUrlProviders apiClient;

    /**
     * Persists built accounts; each flow returns what addAccount returns rather than the account
     * object it passed in.
     */
    @NonNull
    @VisibleForTesting
    public final AccountAdder resultProcessor;

    /**
     * Looked up for the AuthRequest of an environment, whose client id goes with most backend
     * calls.
     */
    @NonNull
    public final AccountsProperties accountStorage;

    /**
     * Receives the extra data of a ClientResponse keyed by account uid, only in finishLogin and
     * only when that data is non-null.
     */
    @NonNull
    public final Clients uidStorage;

    /**
     * Gets one report per login with the flow's ErrorCode and the uid; in createTrack the report
     * comes before the account is added, in finishLogin after it.
     */
    @NonNull
    public final EventReporter eventReporter;

    public LoginController(
            @NonNull EnvironmentUrlProviders apiClient,
            @NonNull AccountAdder resultProcessor,
            @NonNull AccountsProperties accountStorage,
            @NonNull Clients uidStorage,
            @NonNull EventReporter eventReporter
    ) {
        this.apiClient = apiClient;
        this.resultProcessor = resultProcessor;
        this.accountStorage = accountStorage;
        this.uidStorage = uidStorage;
        this.eventReporter = eventReporter;
    }

    /**
     * Two-step password login: starts a track with startPaymentAuth, then completes it through
     * loginWithSocialCodeAuth. The value from fetchSuggestedLanguage goes in the fifth slot of
     * startPaymentAuth, the slot startTrack fills with language. getCredentialsOrThrow runs as an
     * argument, so a missing AuthRequest is only detected after the URL is built and
     * fetchSuggestedLanguage has returned.
     */
    @CheckResult
    @NonNull
    public MasterAccount loginWithCredentials(@NonNull UserCredentials credentials,
                                              @Nullable String language,
                                              @NonNull ErrorCode errorCode,
                                              @Nullable String firstName,
                                              @Nullable String lastName)
            throws JSONException, IOException, ErrorWithDescription, MessageException,
            AccountException, PassportCredentialsNotFoundException {
        Environment env = credentials.getEnvironment();
        Uri uri = this.apiClient.requireUrlBuilder(env).buildCloseWebviewUri();
        String trackId = this.apiClient.requireBackendConfig(env).fetchSuggestedLanguage(null);
        AuthorizationStartResult startResult = this.apiClient.requireBackendConfig(env).startPaymentAuth(
                credentials.getLogin(), false, false, getCredentialsOrThrow(this.accountStorage, env), trackId,
                firstName, lastName, uri, null);

        // The start counts as usable only when it succeeded, returned a track id and a method
        // list, and that list contains PASSWORD. For example, a successful start offering only
        // other methods throws with the first server error, or with "start failed" when the error
        // list is null or empty.
        if (!startResult.isSuccessful() || startResult.getTrackId() == null || startResult.getAuthMethods() == null
                || !startResult.getAuthMethods().contains(AuthMethod.PASSWORD)) {
            if (startResult.getErrors() == null || startResult.getErrors().isEmpty()) {
                throw new MessageException("start failed");
            } else {
                String str = startResult.getErrors().get(0);
                throw new MessageException(str);
            }
        }
        // The new track id, the password and the avatar URL fill the socialCode, deviceId and ip
        // parameters of loginWithSocialCodeAuth, which finishes via finishLogin; only the account
        // is kept from the DomikResult.
        return loginWithSocialCodeAuth(env, startResult.getTrackId(), credentials.getPassword(),
                credentials.getAvatarUrl(), language, errorCode).getMasterAccount();
    }

    /**
     * Same as completeLogin; the MasterToken parameter is the already issued token, not an
     * environment.
     */
    @NonNull
    public MasterAccount loginWithTrack(@NonNull Environment environment, @NonNull MasterToken env, @NonNull ErrorCode errorCode)
            throws IOException, InvalidTokenException, JSONException, MessageException, AccountException {
        return completeLogin(environment, env, errorCode);
    }

    /**
     * Exchanges a cookie for a ClientResponse via getRegistrationStatus with the environment's
     * client id, then stores it through finishLogin with no password, reported as COOKIE.
     */
    @CheckResult
    @NonNull
    public DomikResult loginWithCookie(@NonNull Environment env, @NonNull String cookie)
            throws JSONException, InvalidTokenException, IOException, ErrorWithDescription, MessageException,
            AccountException, PassportCredentialsNotFoundException {
        AuthRequest credentials = getCredentialsOrThrow(this.accountStorage, env);
        ClientResponse responseEnv = this.apiClient.requireBackendConfig(env).getRegistrationStatus(cookie, credentials.getClientId());
        return finishLogin(env, responseEnv, null, ErrorCode.COOKIE);
    }

    /**
     * Tries to log in with the "stub" password to find out why authorization is refused.
     */
    @Deprecated
    public AuthErrorReason getFailureReason(@NonNull Environment env, @NonNull String email)
            throws JSONException, IOException {
        final String fakePassword = "stub";
        // Success of this call is treated as impossible, so reaching the next line throws
        // IllegalStateException; JSONException and IOException from the call propagate unchanged.
        try {
            this.apiClient.requireBackendConfig(env).loginWithEmail(email, fakePassword);
            throw new IllegalStateException("shouldn't pass auth with stub password");
        } catch (AuthErrorException e) {
            AuthErrorReason reason = e.reason;
            // A failure without a reason maps to OTHER, so the method never returns null.
            if (reason == null) reason = AuthErrorReason.OTHER;
            return reason;
        }
    }

    /**
     * Turns a MasterToken into an unsaved ModernAccount: fetches UserInfo with the token, reports
     * errorCode with the uid when it is non-null, and builds the account with a stash. Callers
     * then pass the result to resultProcessor.addAccount; a failure in getAccountInfo happens
     * before any report or storage.
     */
    @NonNull
    private ModernAccount createTrack(@NonNull Environment env, @NonNull MasterToken env2, String socialCode, @Nullable ErrorCode errorCode)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        UserInfo userInfo = this.apiClient.requireBackendConfig(env).getAccountInfo(env2);
        if (errorCode != null) {
            this.eventReporter.report(errorCode, userInfo.uid);
        }
        Stash stash = Stash.factory.empty();
        // Only when the primary alias type equals 12 is socialCode written to the stash cell
        // "mailish_social_code"; for any other alias type the stash stays as created and
        // socialCode is unused.
        if (userInfo.primaryAliasType == 12) {
            stash = stash.withCellNow("mailish_social_code", socialCode);
        }
        return ModernAccount.factory.create(env, env2, userInfo, stash, null);
    }

    /**
     * Fetches a ClientResponse for the login via getSocialAuthStatus and, alone among the
     * ClientResponse flows, passes the password on so finishLogin builds the account with it.
     */
    @NonNull
    public DomikResult loginWithPassword(@NonNull Environment environment, @NonNull String login, @NonNull String password) throws
            IOException, JSONException, MessageException, PassportCredentialsNotFoundException, AccountException {
        AuthRequest authRequest = getCredentialsOrThrow(accountStorage, environment);
        ClientResponse extra = apiClient.requireBackendConfig(environment).getSocialAuthStatus(login, authRequest.getClientId());
        return finishLogin(environment, extra, password, ErrorCode.PASSWORD);
    }

    /**
     * Sends the SMS code with the client id to getSocialTrackStatus and completes through
     * finishLogin under SMS_CODE.
     */
    @NonNull
    @CheckResult
    public DomikResult loginWithSmsCode(@NonNull Environment environment, @NonNull String smsCode)
            throws JSONException, InvalidTokenException, IOException, ErrorWithDescription, MessageException,
            AccountException, PassportCredentialsNotFoundException {
        AuthRequest authRequest = getCredentialsOrThrow(accountStorage, environment);
        ClientResponse extra = apiClient.requireBackendConfig(environment).getSocialTrackStatus(smsCode, authRequest.getClientId());
        return finishLogin(environment, extra, null, ErrorCode.SMS_CODE);
    }

    /**
     * The otp comes first in the registerAccountWithUid call, ahead of uid and the two limit
     * strings; the caller's errorCode is used both for the account event and for the report.
     */
    @NonNull
    public DomikResult loginWithOtp(@NonNull Environment environment,
                                    @NonNull String uid,
                                    @NonNull String limitLoginType,
                                    @NonNull String limitIdUid,
                                    @NonNull String otp,
                                    @NonNull ErrorCode errorCode
    ) throws IOException, JSONException, MessageException, PassportCredentialsNotFoundException, AccountException {
        AuthRequest authRequest = getCredentialsOrThrow(accountStorage, environment);
        ClientResponse extra = apiClient.requireBackendConfig(environment).registerAccountWithUid(otp, uid, limitLoginType, limitIdUid, authRequest.getClientId());
        return finishLogin(environment, extra, null, errorCode);
    }

    /**
     * Gets a MasterToken for the email alone via getMailishMasterToken and finishes through
     * createTrack and addAccount under USERNAME; socialCode is kept only for alias type 12
     * accounts, as createTrack decides.
     */
    @CheckResult
    @NonNull
    public MasterAccount loginByUsername(@NonNull Environment environment,
                                         @NonNull String email, @Nullable String socialCode)
            throws JSONException, InvalidTokenException, IOException, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(environment).getMailishMasterToken(email);
        ErrorCode errorCode = ErrorCode.USERNAME;
        ModernAccount account = createTrack(environment, extra, socialCode, errorCode);
        return resultProcessor.addAccount(account, errorCode.getAnalyticsEvent());
    }

    /**
     * Like loginByUsername but the token comes from loginWithEmail with the track and password;
     * the password is used only for that call and is not passed to createTrack.
     */
    @CheckResult
    @NonNull
    public MasterAccount loginWithMailishPassword(@NonNull Environment environment,
                                                  @NonNull String track, @NonNull String password,
                                                  @Nullable String socialCode, @NonNull ErrorCode errorCode)
            throws JSONException, InvalidTokenException, IOException, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(environment).loginWithEmail(track, password);
        ModernAccount account = createTrack(environment, extra, socialCode, errorCode);
        return resultProcessor.addAccount(account, errorCode.getAnalyticsEvent());
    }

    @CheckResult
    @NonNull
    public MasterAccount loginWithAccountData(@NonNull Environment environment,
                                              @NonNull AccountIdentifier accountIdentifier)
            throws JSONException, InvalidTokenException, IOException, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(environment).loginWithExtAuth(accountIdentifier);
        ErrorCode errorCode = ErrorCode.ACCOUNT_DATA;
        // The fixed string "other" is passed as socialCode, so accounts with alias type 12 get
        // that value in their stash.
        ModernAccount account = createTrack(environment, extra, "other", errorCode);
        return resultProcessor.addAccount(account, errorCode.getAnalyticsEvent());
    }

    /**
     * Accepts a ready MasterToken but keeps the account only if it is mailish, or in any case in
     * the TESTING environment; otherwise throws InvalidTokenException.
     */
    @CheckResult
    @NonNull
    public MasterAccount loginWithMailishTrack(@NonNull Environment environment,
                                               @NonNull MasterToken extra)
            throws JSONException, InvalidTokenException, IOException, MessageException, AccountException {
        ErrorCode errorCode = ErrorCode.MAILISH_TRACK;
        ModernAccount account = createTrack(environment, extra, null, errorCode);
        // createTrack has already reported MAILISH_TRACK with the uid before this check, so a
        // rejected token still produces that report, but nothing is added.
        if (account.isMailish() || environment.equals(Environment.TESTING)) {
            return resultProcessor.addAccount(account, errorCode.getAnalyticsEvent());
        } else {
            throw new InvalidTokenException("Invalid token: \"mailish\" accounts only");
        }
    }

    /**
     * The device token is passed both to loginWithSocialToken and to createTrack as the
     * socialCode, so for alias type 12 accounts it ends up in the stash.
     */
    @NonNull
    public MasterAccount loginWithDeviceToken(@NonNull Environment environment,
                                              @NonNull String orientationUid,
                                              @NonNull String login,
                                              @NonNull String deviceToken,
                                              @Nullable String clientToken)
            throws JSONException, InvalidTokenException, IOException, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(environment).loginWithSocialToken(orientationUid, login, deviceToken, clientToken);
        ErrorCode errorCode = ErrorCode.DEVICE_TOKEN;
        ModernAccount account = createTrack(environment, extra, deviceToken, errorCode);

        return resultProcessor.addAccount(account, errorCode.getAnalyticsEvent());
    }

    /**
     * Exchanges the session id and optional social code for a MasterToken, then completes through
     * completeLogin with the caller's errorCode.
     */
    @NonNull
    public MasterAccount loginWithSession(@NonNull Environment environment, @NonNull String sessionId, @Nullable String socialCode,
                                          @NonNull ErrorCode errorCode) throws JSONException,
            InvalidTokenException, IOException, ErrorWithDescription, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(environment).exchangeCodeForMasterToken(sessionId, socialCode);
        return completeLogin(environment, extra, errorCode);
    }

    /**
     * The environment comes from the cookie credentials and is used both for the backend call and
     * for the account.
     */
    @NonNull
    public MasterAccount loginWithSavedAccount(@NonNull CookieCredentials cookieCredentials,
                                               @NonNull ErrorCode errorCode,
                                               @Nullable String language)
            throws IOException, JSONException, InvalidTokenException, ErrorWithDescription, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(cookieCredentials.getEnvironment()).loginWithCookie(cookieCredentials, language);
        return completeLogin(cookieCredentials.getEnvironment(), extra, errorCode);
    }

    /**
     * Obtains a MasterToken for the given value via getMasterTokenByDevice and completes under
     * TOKEN_VALUE.
     */
    @NonNull
    public MasterAccount loginWithTokenValue(@NonNull Environment environment, @NonNull String value)
            throws IOException, JSONException, InvalidTokenException, ErrorWithDescription, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(environment).getMasterTokenByDevice(value);
        return completeLogin(environment, extra, ErrorCode.TOKEN_VALUE);
    }

    /**
     * Both the backend and the account environment come from the TrackId; its value is sent to
     * getMasterTokenByTrack, and the result completes under LEGACY_COOKIE.
     */
    @NonNull
    public MasterAccount loginWithLegacyCookie(@NonNull TrackId trackId)
            throws IOException, JSONException, InvalidTokenException, MessageException, AccountException {
        MasterToken extra = this.apiClient.requireBackendConfig(trackId.getEnvironment()).getMasterTokenByTrack(trackId.getValue());
        return completeLogin(trackId.getEnvironment(), extra, ErrorCode.LEGACY_COOKIE);
    }

    /**
     * Shared tail of the MasterToken flows: builds the account through createTrack with a null
     * social code, then adds it tagged with the errorCode's analytics event.
     */
    @NonNull
    public MasterAccount completeLogin(@NonNull Environment environment,
                                       @NonNull MasterToken env, @NonNull ErrorCode errorCode)
            throws IOException, InvalidTokenException, JSONException, MessageException, AccountException {
        ModernAccount account = createTrack(environment, env, null, errorCode);
        return resultProcessor.addAccount(account, errorCode.getAnalyticsEvent());
    }

    /**
     * Starts authorization. The result holds the track id and the available auth methods.
     */
    @NonNull
    public AuthorizationStartResult startTrack(@NonNull Environment environment, @NonNull String login,
                                               boolean suggestPhoneAuthOnSms, boolean suggestPhoneAuthOnEmail,
                                               @NonNull String language, @Nullable String socialCode, @Nullable String alternativeProviderUrl,
                                               @Nullable String track) throws IOException, JSONException {
        Uri url = this.apiClient.requireUrlBuilder(environment).buildCloseWebviewUri();
        // Here the AuthRequest is read directly from accountStorage instead of through
        // getCredentialsOrThrow, so no PassportCredentialsNotFoundException is thrown and whatever
        // getAuthRequest returns is passed on.
        return this.apiClient.requireBackendConfig(environment).startPaymentAuth(login, suggestPhoneAuthOnSms, suggestPhoneAuthOnEmail,
                this.accountStorage.getAuthRequest(environment), language,
                socialCode, alternativeProviderUrl, url, track
        );
    }

    /**
     * Sends the social code, device id, optional ip and language with the client id and errorCode
     * to loginByCredentials, then finishes without a password; loginWithCredentials uses this as
     * its second step.
     */
    @NonNull
    public DomikResult loginWithSocialCodeAuth(@NonNull Environment environment,
                                               @NonNull String socialCode, @NonNull String deviceId,
                                               @Nullable String ip, @Nullable String language,
                                               @NonNull ErrorCode errorCode)
            throws IOException, JSONException, ErrorWithCode, MessageException, ApiErrorException, PassportCredentialsNotFoundException, AccountException {
        AuthRequest credentials = getCredentialsOrThrow(accountStorage, environment);
        ClientResponse responseEnv = apiClient.requireBackendConfig(environment).loginByCredentials(socialCode, deviceId, ip, language,
                credentials.getClientId(), errorCode);
        return finishLogin(environment, responseEnv, /* password= */null, errorCode);
    }

    /**
     * The refresh token and device id go to confirmOtp, and the result is always reported as
     * REFRESH_TOKEN.
     */
    @NonNull
    public DomikResult loginWithRefreshToken(@NonNull Environment environment,
                                             @NonNull String refreshToken, @NonNull String deviceId,
                                             @Nullable String language)
            throws IOException, JSONException, ErrorWithCode,
            MessageException, ApiErrorException, PassportCredentialsNotFoundException, AccountException {
        AuthRequest credentials = getCredentialsOrThrow(accountStorage, environment);
        ClientResponse responseEnv = apiClient.requireBackendConfig(environment).confirmOtp(refreshToken, deviceId,
                language, credentials.getClientId());
        return finishLogin(environment, responseEnv, /* password= */null, ErrorCode.REFRESH_TOKEN);
    }

    /**
     * The ErrorCode is not given by the caller but derived from flag by
     * ErrorCode.factory.fromFlag; the extra string goes to registerWithMailing along with the
     * names, client id and subscription.
     */
    @NonNull
    public DomikResult loginWithExtra(@NonNull Environment environment, @NonNull String login, @NonNull String extra,
                                      @NonNull String language, @NonNull String firstName, @NonNull String lastName,
                                      boolean flag, MailingSubscription subscription)
            throws IOException, JSONException, ErrorWithCode, MessageException,
            ApiErrorException, PassportCredentialsNotFoundException, AccountException {
        AuthRequest credentials = getCredentialsOrThrow(accountStorage, environment);
        ClientResponse responseEnv = apiClient.requireBackendConfig(environment).registerWithMailing(login, extra, language,
                firstName, lastName, credentials.getClientId(), subscription);
        return finishLogin(environment, responseEnv, /* password= */null, ErrorCode.factory.fromFlag(flag));
    }

    @NonNull
    public DomikResult loginWithFlag(@NonNull Environment environment,
                                     @NonNull String login,
                                     @Nullable String extra,
                                     @Nullable String smsOnMailish,
                                     @Nullable String disallowAutoregistration,
                                     boolean changeCase,
                                     MailingSubscription subscription)
            throws IOException, JSONException, MessageException, PassportCredentialsNotFoundException, AccountException, ErrorWithCode, ApiErrorException {
        AuthRequest credentials = getCredentialsOrThrow(accountStorage, environment);
        // Login, client id, the two optional switches, extra and the subscription go to
        // subscribeMailing in that order, which differs from the parameter order, and the result
        // completes under FLAG.
        ClientResponse responseEnv = apiClient.requireBackendConfig(environment).subscribeMailing(
                login,
                credentials.getClientId(),
                smsOnMailish,
                disallowAutoregistration,
                extra,
                subscription
        );
        return finishLogin(environment, responseEnv, /* password= */null, ErrorCode.FLAG);
    }

    /**
     * The magic link code, device id, language, client id and subscription go to
     * registerWithUnsubscribe; the caller's errorCode tags the result.
     */
    @NonNull
    public DomikResult loginWithMagicLink(@NonNull Environment environment,
                                          @NonNull String magicLinkCode,
                                          @NonNull String deviceId,
                                          @NonNull String language,
                                          @NonNull ErrorCode errorCode,
                                          MailingSubscription mailingSubscription) throws IOException, JSONException, MessageException, PassportCredentialsNotFoundException, AccountException {
        AuthRequest credentials = getCredentialsOrThrow(accountStorage, environment);
        ClientResponse responseEnv = apiClient.requireBackendConfig(environment).registerWithUnsubscribe(magicLinkCode, deviceId,
                language, credentials.getClientId(), mailingSubscription);
        return finishLogin(environment, responseEnv, null, errorCode);
    }

    /**
     * Shared tail of the ClientResponse flows. The account is built from the response's
     * MasterToken and UserInfo plus the optional password, added, and only then reported with the
     * uid that addAccount returned, so an AccountException leaves no report and no saved extra.
     */
    @NonNull
    private DomikResult finishLogin(@NonNull Environment environment,
                                    @NonNull ClientResponse clientResponse, @Nullable String password,
                                    @NonNull ErrorCode errorCode) throws AccountException {
        MasterToken env = clientResponse.getEnvironment();
        UserInfo userInfo = clientResponse.getUserInfo();
        ModernAccount account = ModernAccount.factory.create(environment, env, userInfo, password);
        ModernAccount masterAccount = resultProcessor.addAccount(account, errorCode.getAnalyticsEvent());
        eventReporter.report(errorCode, masterAccount.getUid().getValue());
        // The extra data is saved under the uid only when present, but it is passed to DomikResult
        // either way, possibly as null.
        if (clientResponse.getExtra() != null) {
            uidStorage.save(masterAccount.getUid(), clientResponse.getExtra());
        }
        return DomikResult.factory.create(
                masterAccount,
                clientResponse.getExtra(),
                errorCode.getLoginAction(),
                clientResponse.getPaymentParams());
    }

    /**
     * Static and taking the storage as a parameter, so it needs no controller instance; a null
     * AuthRequest for the environment becomes PassportCredentialsNotFoundException, and most flows
     * call it before their own backend request.
     */
    @NonNull
    public static AuthRequest getCredentialsOrThrow(@NonNull AccountsProperties accountStorage,
                                                    @NonNull Environment environment) throws PassportCredentialsNotFoundException {
        AuthRequest authorizationData = accountStorage.getAuthRequest(environment);
        if (authorizationData == null) throw new PassportCredentialsNotFoundException(environment);
        return authorizationData;
    }
}
