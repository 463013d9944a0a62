/*
 * Turns each account-backend operation into one blocking method. A method null-checks its
 * arguments and asks the request factory for an OkHttp request, often adding the master client id
 * and secret and an analytics map. It then hands that request and a response parser to
 * executeWithRetry, which runs the call on the shared OkHttpClient and gives the raw response to
 * the parser. The whole call is repeated while the parser throws a MessageException that
 * BaseErrorMap reports as retryable. A few methods instead give a task object to the reporter, and
 * handler objects that receive this instance read its collaborators through the static accessors.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.internal.MasterToken;
import android.net.Uri;

import androidx.annotation.WorkerThread;

import com.yandex.passport.account.AccountIdentifier;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.ClientCredentials;
import com.yandex.passport.account.Code;
import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Linkage;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.Uid;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.analytics.RequestHelper;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.net.request.AuthErrorException;
import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.auth.model.DeviceCode;
import com.yandex.passport.auth.model.JwtToken;
import com.yandex.passport.auth.model.PersonProfile;
import com.yandex.passport.auth.model.PhoneConfirmationMethod;
import com.yandex.passport.auth.model.PhoneNumberValidationResult;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.exceptions.ApiErrorException;
import com.yandex.passport.internal.network.exceptions.ErrorWithCode;
import com.yandex.passport.internal.network.exceptions.ErrorWithDescription;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.exceptions.PaymentAuthRequiredException;
import com.yandex.passport.internal.network.exceptions.SpecificMessageException;
import com.yandex.passport.internal.network.requests.PassportRequestFactory;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.internal.parcelable.AuthUrlResult;
import com.yandex.passport.internal.parcelable.AuthorizationStartResult;
import com.yandex.passport.internal.parcelable.ClientResponse;
import com.yandex.passport.internal.parcelable.ExperimentsJsonContainer;
import com.yandex.passport.internal.parcelable.LiteDataOptions;
import com.yandex.passport.internal.parcelable.ParsedCounters;
import com.yandex.passport.internal.parcelable.PassportParcelData;
import com.yandex.passport.internal.parcelable.PermissionsResult;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.parcelable.RegistrationTrack;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.support.misc.StringEncoder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Instances hold only the seven final references set in the constructor and keep no per-call
 * fields. Nothing here synchronizes, so calls made in parallel share the collaborators exactly as
 * they are.
 */
public final class ApiBackend {

    static {
        // Companion has no members; the static initializer creates one instance and keeps no
        // reference to it.
        new Companion(null);
    }

    /**
     * Shared client that sends every request executeWithRetry issues; each attempt, retries
     * included, opens a new Call on it.
     */
    public final OkHttpClient okHttpClient;
    /**
     * Builds the Request for each endpoint; handler objects reach it through getBackendRequester
     * when they need a follow-up request.
     */
    public final PassportRequestFactory backendRequester;
    /**
     * Master client id and secret sent by the master-token endpoints. fetchTokenFromWebView and
     * getTokenByEnvironment send the caller's AuthRequest pair instead, and startPaymentAuth sends
     * both.
     */
    public final ClientCredentials masterCredentials;
    /**
     * Passed into the parser objects that take it, and exposed to handlers via getBackendParser;
     * executeWithRetry itself never reads it.
     */
    public final ResponseParser backendParser;
    /**
     * Receives reportFailure for every retryable failure in executeWithRetry, and runs the calls
     * that are wrapped in task objects through trackRunnable, trackCallable, trackAction or
     * runWithTracking.
     */
    public final RequestHelper backendReporter;
    /**
     * Supplies the analytics map attached to most requests: a fixed one from its no-argument
     * getter, or one built from the caller's package name and version in fetchTokenFromWebView and
     * startPaymentAuth.
     */
    public final ClientStorage analyticsHelper;
    /**
     * Supplies the UI language and the application package name that some requests carry.
     */
    public final AppContextHelper contextUtils;

    public ApiBackend(
            OkHttpClient okHttpClient,
            PassportRequestFactory backendRequester,
            ClientCredentials masterCredentials,
            ResponseParser backendParser,
            RequestHelper backendReporter,
            ClientStorage analyticsHelper,
            AppContextHelper contextUtils) {
        // Every collaborator must be non-null. A null argument throws before any field is
        // assigned, so a constructed instance never holds a null reference.
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(backendRequester, "backendRequester");
        Intrinsics.checkNotNullParameter(masterCredentials, "masterCredentials");
        Intrinsics.checkNotNullParameter(backendParser, "backendParser");
        Intrinsics.checkNotNullParameter(backendReporter, "backendReporter");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        this.okHttpClient = okHttpClient;
        this.backendRequester = backendRequester;
        this.masterCredentials = masterCredentials;
        this.backendParser = backendParser;
        this.backendReporter = backendReporter;
        this.analyticsHelper = analyticsHelper;
        this.contextUtils = contextUtils;
    }

    // Accessors used by the response handlers of this package.
    public static final Object execute(ApiBackend apiBackend, Request request, Function1 function1) {
        try {
            return apiBackend.executeWithRetry(request, function1);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final PassportRequestFactory getBackendRequester(ApiBackend apiBackend) {
        return apiBackend.backendRequester;
    }

    public static final AppContextHelper getContextUtils(ApiBackend apiBackend) {
        return apiBackend.contextUtils;
    }

    public static final ClientCredentials getMasterCredentials(ApiBackend apiBackend) {
        return apiBackend.masterCredentials;
    }

    /**
     * Sends the social task id with the master client credentials and the analytics map, and
     * MailishAuthParser.INSTANCE turns the reply into a MasterToken. A null parser result throws
     * at the expression check instead of reaching the caller.
     */
    public final MasterToken getMailishMasterToken(String socialTaskId) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(socialTaskId, "socialTaskId");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        // The analytics map must be non-null; the check on the next line throws before any request
        // is built if the getter returns null.
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createMailishSocialTaskRequest(clientId, clientSecret, socialTaskId, analyticalData), MailishAuthParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…MailishAuthResponse\n    )");
        return (MasterToken) execute;
    }

    /**
     * Sends the token's value and uid with the analytics map and returns the Boolean from
     * CheckMasterTokenParser. Unboxing means a null parser result throws NullPointerException
     * rather than reading as false.
     */
    @WorkerThread
    public final boolean checkMasterToken(MasterToken masterToken, String uid) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(uid, "uid");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        return ((Boolean) executeWithRetry(passportRequestFactory.createCheckMasterTokenRequest(masterTokenValue, uid, analyticalData), new CheckMasterTokenParser(this.backendParser))).booleanValue();
    }

    /**
     * trackId is not null-checked and may go to the factory as null. The current UI language from
     * contextUtils is added to the request, and the parser's String must be non-null.
     */
    @WorkerThread
    public final String fetchSuggestedLanguage(String trackId) throws IOException, JSONException, MessageException {
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        Object execute = executeWithRetry(
                passportRequestFactory.createSuggestedLanguageRequest(trackId, this.contextUtils.getUiLanguage()),
                new SuggestedLanguageParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…tedLanguageResponse\n    )");
        return (String) execute;
    }

    /**
     * Attaches no credentials and no analytics map; only trackId and retpath go to the request
     * factory, and SendMagicLinkStatusParser produces the ParsedCounters returned.
     */
    public final ParsedCounters getMagicLink(String trackId, String retpath) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(retpath, "retpath");
        Object execute = executeWithRetry(this.backendRequester.createSendMagicLinkRequest(trackId, retpath), new SendMagicLinkStatusParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…ndMagicLinkResponse\n    )");
        return (ParsedCounters) execute;
    }

    /**
     * Unlike most methods here, the parser result is cast without a null check, so a null from
     * LoginValidationFunction reaches the caller as null.
     */
    @WorkerThread
    public final String getAuthSuggestion(String trackId, String login) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(login, "login");
        return (String) this.executeWithRetry(this.backendRequester.createAuthSuggestionRequest(trackId, login), LoginValidationFunction.INSTANCE);
    }

    /**
     * Only trackId and phoneNumber are sent. PhoneNumberValidationFunction gets the shared parser
     * and must yield a non-null result.
     */
    @WorkerThread
    public final PhoneNumberValidationResult getPhoneNumberStatus(String trackId, String phoneNumber) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Object execute = this.executeWithRetry(this.backendRequester.createPhoneNumberValidationRequest(trackId, phoneNumber), new PhoneNumberValidationFunction(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…PhoneNumberResponse\n    )");
        return (PhoneNumberValidationResult) execute;
    }

    public static final ResponseParser getBackendParser(ApiBackend apiBackend) {
        return apiBackend.backendParser;
    }

    /**
     * scope is not checked and may be null; the other three social fields plus the master
     * credentials and analytics map go into the request, and MailishAuthParserAlt.INSTANCE yields
     * the token.
     */
    public final MasterToken loginWithSocialToken(String socialTokenValue, String applicationId, String provider, String scope) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(socialTokenValue, "socialTokenValue");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createSocialTokenAuthRequest(clientId, clientSecret, socialTokenValue, applicationId, provider, scope, analyticalData), MailishAuthParserAlt.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…MailishAuthResponse\n    )");
        return (MasterToken) execute;
    }

    /**
     * codeVerifier is not checked and may be sent as null. The code is exchanged with the master
     * credentials, and MasterTokenResponseParser, built around the shared parser, yields the
     * MasterToken.
     */
    @WorkerThread
    public final MasterToken exchangeCodeForMasterToken(String codeValue, String codeVerifier) throws IOException, JSONException, ErrorWithDescription, MessageException {
        Intrinsics.checkNotNullParameter(codeValue, "codeValue");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createCodeExchangeRequest(clientId, clientSecret, codeValue, codeVerifier, analyticalData), new MasterTokenResponseParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…MasterTokenResponse\n    )");
        return (MasterToken) execute;
    }

    /**
     * Sends the token value, the push token, the analytics map and amVersion in that order.
     * SubscribeOnGcmParser's Boolean is unboxed, so a null result throws NullPointerException.
     */
    @WorkerThread
    public final boolean registerPushToken(MasterToken masterToken, String gcmPushToken, String amVersion) throws IOException, JSONException, MessageException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(gcmPushToken, "gcmPushToken");
        Intrinsics.checkNotNullParameter(amVersion, "amVersion");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        return ((Boolean) executeWithRetry(passportRequestFactory.createPushSubscriptionRequest(masterTokenValue, gcmPushToken, analyticalData, amVersion), new SubscribeOnGcmParser(this.backendParser))).booleanValue();
    }

    /**
     * Prefers the cookie string already held by cookie and builds one with makeCookies only when
     * that is null. If both are null, no request is made and IllegalStateException is thrown.
     */
    @WorkerThread
    public final MasterToken loginWithCookie(CookieCredentials cookie, String trackId) throws IOException, JSONException, ErrorWithDescription, MessageException {
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        // The diagnostic event is fixed for this path and handed, together with this instance, to
        // MasterTokenRequestHandler, which produces the MasterToken from the response.
        AnalyticsEvents.DiagnosticEvent diagnosticEvent = AnalyticsEvents.DiagnosticEvent.sendAllCookiesForMasterToken;
        String cookies = cookie.getCookies();
        if (cookies == null) {
            cookies = cookie.makeCookies();
        }
        if (cookies != null) {
            // host is not checked and may be null; only the cookie string has to be present before
            // the request is built. trackId is also passed unchecked.
            String host = cookie.getHost();
            PassportRequestFactory passportRequestFactory = this.backendRequester;
            String clientId = this.masterCredentials.getClientId();
            String clientSecret = this.masterCredentials.getClientSecret();
            Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
            Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
            Object execute = executeWithRetry(
                    passportRequestFactory.createCookieAuthRequest(clientId, clientSecret, trackId, host, cookies, analyticalData),
                    new MasterTokenRequestHandler(this, diagnosticEvent));
            Intrinsics.checkNotNullExpressionValue(execute, "execute(\n            req…se(it, event) }\n        )");
            return (MasterToken) execute;
        }
        throw new IllegalStateException("missed sessionid for cookies");
    }

    /**
     * clientId is not part of the request; it goes only to SingleArgResponseHandler, which uses it
     * while turning the response into the ClientResponse.
     */
    public final ClientResponse getSocialAuthStatus(String trackId, String clientId) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Object execute = executeWithRetry(this.backendRequester.createSocialAuthStatusRequest(trackId), new SingleArgResponseHandler(this, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…ish(it, clientId) }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * Both trackId and clientId go to TwoArgResponseHandlerAlt, but only trackId goes into the
     * request itself.
     */
    public final ClientResponse getSocialTrackStatus(String trackId, String clientId) throws IOException, JSONException, MessageException, ErrorWithDescription {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Object execute = executeWithRetry(this.backendRequester.createSocialTrackStatusRequest(trackId), new TwoArgResponseHandlerAlt(this, trackId, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…rackId, clientId) }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * Has the same shape as getSocialTrackStatus; only the request factory method and the handler
     * class, TwoArgResponseHandler, differ.
     */
    public final ClientResponse getRegistrationStatus(String trackId, String clientId) throws IOException, JSONException, MessageException, ErrorWithDescription {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Object execute = executeWithRetry(this.backendRequester.createRegistrationStatusRequest(trackId), new TwoArgResponseHandler(this, trackId, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…rackId, clientId) }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * Declares AuthErrorException rather than MessageException. A MessageException thrown by the
     * parser is still caught and possibly retried in executeWithRetry, and escapes unchecked when
     * it is not retryable.
     */
    public final MasterToken loginWithEmail(String email, String password) throws IOException, JSONException, AuthErrorException {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createEmailAuthRequest(clientId, clientSecret, email, password, analyticalData), MailishAuthExtParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…lishAuthResponseExt\n    )");
        return (MasterToken) execute;
    }

    /**
     * Delegates with null as the language. A null UserInfo becomes a RuntimeException with no
     * message, so this method never returns null.
     */
    @WorkerThread
    public final UserInfo getAccountInfo(MasterToken masterToken) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        UserInfo fetchAccountInfo = fetchAccountInfo(masterToken, null);
        if (fetchAccountInfo != null) {
            return fetchAccountInfo;
        }
        throw new RuntimeException();
    }

    /**
     * Returns whatever UserInfoResponseParser yields, null included; language may be null, as
     * getAccountInfo passes it.
     */
    @WorkerThread
    public final UserInfo fetchAccountInfo(MasterToken masterToken, String language) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        return (UserInfo) executeWithRetry(this.backendRequester.createAccountInfoRequest(masterToken.getValue(), language), new UserInfoResponseParser(this.backendParser));
    }

    /**
     * firstName and lastName pass through StringEncoder.encode before the request is built, while
     * login goes as given and may be null.
     */
    @WorkerThread
    public final List<String> getSuggestedLogins(String trackId, String login, String language, String firstName, String lastName) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Object execute = executeWithRetry(this.backendRequester.createLoginSuggestionsRequest(trackId, login, language, StringEncoder.encode(firstName), StringEncoder.encode(lastName)), LoginSuggestionsParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…SuggestionsResponse\n    )");
        return (List) execute;
    }

    /**
     * Exchanges a track id for a master token using the master credentials and the analytics map;
     * TokenResponseParser, built around the shared parser, must yield a non-null MasterToken.
     */
    @WorkerThread
    public final MasterToken getMasterTokenByTrack(String trackIdValue) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackIdValue, "trackIdValue");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createTrackTokenRequest(clientId, clientSecret, trackIdValue, analyticalData), new TokenResponseParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…:parseTokenResponse\n    )");
        return (MasterToken) execute;
    }

    /**
     * Sends the token value and language; SocialRegistrationStartParser.INSTANCE yields the
     * RegistrationTrack, which must be non-null.
     */
    public final RegistrationTrack startRegistration(MasterToken masterToken, String language) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(language, "language");
        Object execute = executeWithRetry(this.backendRequester.createRegistrationStartRequest(masterToken.getValue(), language), SocialRegistrationStartParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…rationStartResponse\n    )");
        return (RegistrationTrack) execute;
    }

    /**
     * Declares only IOException and InvalidTokenException, yet a JSONException or a non-retryable
     * MessageException from the parser still escapes unchecked through executeWithRetry. The
     * parser's Number is narrowed with intValue, so a Long 5 becomes the int 5.
     */
    @WorkerThread
    public final int getAccountStatus(MasterToken masterToken) throws IOException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        String masterTokenValue = masterToken.getValue();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        return ((Number) executeWithRetry(passportRequestFactory.createAccountStatusRequest(clientId, clientSecret, masterTokenValue, analyticalData), TokenRevokingResponseParser.INSTANCE)).intValue();
    }

    /**
     * The five IMAP fields must be non-null and each throws at its check if absent. The SMTP
     * fields and both ssl flags go to the factory unchecked, after the analytics map in the
     * argument list.
     */
    public final MasterToken loginWithExtAuth(AccountIdentifier extAuthCredits) throws IOException, JSONException, AuthErrorException {
        Intrinsics.checkNotNullParameter(extAuthCredits, "extAuthCredits");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        String email = extAuthCredits.email;
        Intrinsics.checkNotNullExpressionValue(email, "extAuthCredits.email");
        String imapLogin = extAuthCredits.imapLogin;
        Intrinsics.checkNotNullExpressionValue(imapLogin, "extAuthCredits.imapLogin");
        String imapPassword = extAuthCredits.imapPassword;
        Intrinsics.checkNotNullExpressionValue(imapPassword, "extAuthCredits.imapPassword");
        String imapHost = extAuthCredits.imapHost;
        Intrinsics.checkNotNullExpressionValue(imapHost, "extAuthCredits.imapHost");
        String imapPort = extAuthCredits.imapPort;
        Intrinsics.checkNotNullExpressionValue(imapPort, "extAuthCredits.imapPort");
        Object execute = executeWithRetry(passportRequestFactory.createExtAuthRequest(clientId, clientSecret, analyticalData, email, imapLogin, imapPassword, imapHost, imapPort, extAuthCredits.imapSsl, extAuthCredits.smtpLogin, extAuthCredits.smtpPassword, extAuthCredits.smtpHost, extAuthCredits.smtpPort, extAuthCredits.smtpSsl), MailishAuthExtParserAlt.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…lishAuthResponseExt\n    )");
        return (MasterToken) execute;
    }

    /**
     * No request is sent directly here. A task holding this instance, the token and the code is
     * given to backendReporter.trackRunnable, so when and how it runs is decided there.
     */
    public final void confirmUserCode(MasterToken masterToken, String userCode) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        this.backendReporter.trackRunnable(new SubmitDeviceAuthorizationTask(this, masterToken, userCode));
    }

    /**
     * Sends the master client id but not its secret. Argument order matters: the parent token
     * value goes to the factory before the child's, and swapping them would send the tokens in
     * each other's place.
     */
    @WorkerThread
    public final Linkage getLinkage(MasterToken parentMasterToken, MasterToken childMasterToken) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(parentMasterToken, "parentMasterToken");
        Intrinsics.checkNotNullParameter(childMasterToken, "childMasterToken");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String parentTokenValue = parentMasterToken.getValue();
        String childTokenValue = childMasterToken.getValue();
        String clientId = this.masterCredentials.getClientId();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createLinkageRequest(parentTokenValue, childTokenValue, clientId, analyticalData), new LinkageResponseParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…arseLinkageResponse\n    )");
        return (Linkage) execute;
    }

    /**
     * Polls with a device code and the master credentials; MasterTokenResponseFunction, built
     * around the shared parser, turns the reply into the MasterToken.
     */
    @WorkerThread
    public final MasterToken getMasterTokenByDevice(String deviceCode) throws IOException, JSONException, ErrorWithDescription, MessageException {
        Intrinsics.checkNotNullParameter(deviceCode, "deviceCode");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createDeviceCodeTokenRequest(clientId, clientSecret, deviceCode, analyticalData), new MasterTokenResponseFunction(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…MasterTokenResponse\n    )");
        return (MasterToken) execute;
    }

    /**
     * Only trackId is sent; MagicLinkStatusParser yields LiteDataOptions, which must be non-null.
     */
    public final LiteDataOptions getLinkStatus(String trackId) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Object execute = executeWithRetry(this.backendRequester.createMagicLinkStatusRequest(trackId), new MagicLinkStatusParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…cLinkStatusResponse\n    )");
        return (LiteDataOptions) execute;
    }

    /**
     * The value from SocialRegistrationFinishNextFunction is discarded, so success means no
     * exception was thrown. All seven arguments must be non-null, and the token value goes first
     * to the factory.
     */
    public final void registerAccount(MasterToken masterToken, String trackId, String language, String login, String password, String firstName, String lastName) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        executeWithRetry(this.backendRequester.createRegistrationFinishRequest(masterToken.getValue(), trackId, language, login, password, firstName, lastName), SocialRegistrationFinishNextFunction.INSTANCE);
    }

    /**
     * applicationId is unchecked and may be null. No credentials are sent: just the device id, the
     * application id and the analytics map.
     */
    @WorkerThread
    public final ExperimentsJsonContainer getExperiments(String deviceId, String applicationId) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createExperimentsRequest(deviceId, applicationId, analyticalData), new ExperimentsResponseParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…ExperimentsResponse\n    )");
        return (ExperimentsJsonContainer) execute;
    }

    /**
     * Sends the token value, clientId and redirectUri, and returns the JwtToken from
     * AnonymizedUserInfoFunction.
     */
    @WorkerThread
    public final JwtToken getAnonymizedUserInfo(MasterToken masterToken, String clientId, String redirectUri) throws IOException, JSONException, MessageException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        Object execute = executeWithRetry(this.backendRequester.createAnonymizedUserInfoRequest(masterToken.getValue(), clientId, redirectUri), new AnonymizedUserInfoFunction(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…eAnonymizedUserInfo\n    )");
        return (JwtToken) execute;
    }

    /**
     * The result of BindPhoneCommitParser.INSTANCE is discarded; completing without an exception
     * is the only success signal.
     */
    public final void confirmTrackCode(MasterToken masterToken, String trackId, String code) throws IOException, JSONException, MessageException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(code, "code");
        executeWithRetry(this.backendRequester.createBindPhoneCommitRequest(masterToken.getValue(), trackId, code), BindPhoneCommitParser.INSTANCE);
    }

    /**
     * Uses the caller's AuthRequest credentials rather than masterCredentials, and builds the
     * analytics map from the caller's package name and version. The parser returns a bare token
     * string, which is paired with the same request's client id in a TokenResult.
     */
    @WorkerThread
    public final TokenResult fetchTokenFromWebView(MasterToken masterToken, AuthRequest clientCredentials, String applicationPackageName, String applicationVersion, Uri webViewRetpath, String state) throws IOException, JSONException, InvalidTokenException, PaymentAuthRequiredException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(clientCredentials, "clientCredentials");
        Intrinsics.checkNotNullParameter(webViewRetpath, "webViewRetpath");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        String clientId = clientCredentials.getClientId();
        String clientSecret = clientCredentials.getClientSecret();
        // The retpath goes to the factory as Uri.toString output, so it is sent exactly as the Uri
        // renders it.
        String retpath = webViewRetpath.toString();
        Intrinsics.checkNotNullExpressionValue(retpath, "webViewRetpath.toString()");
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalData(applicationPackageName, applicationVersion);
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.getAnaly…Name, applicationVersion)");
        Object execute = executeWithRetry(passportRequestFactory.createClientTokenRequest(masterTokenValue, clientId, clientSecret, retpath, state, analyticalData), new ClientTokenResponseParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n            req…ntTokenResponse\n        )");
        String clientTokenValue = (String) execute;
        return TokenResult.ClientTokenFactory.create(clientTokenValue, clientCredentials.getClientId());
    }

    /**
     * Same inputs and checks as registerAccount; only the factory method and the parser,
     * SocialRegistrationFinishAltFunction, differ, and the result is discarded.
     */
    public final void registerAccountAlt(MasterToken masterToken, String trackId, String language, String login, String password, String firstName, String lastName) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        executeWithRetry(this.backendRequester.createRegistrationFinishAltRequest(masterToken.getValue(), trackId, language, login, password, firstName, lastName), SocialRegistrationFinishAltFunction.INSTANCE);
    }

    /**
     * Sends the token value, trackId and the analytics map; MagicLinkInvalidateParser's result is
     * discarded.
     */
    public final void cancelTrack(MasterToken masterToken, String trackId) throws IOException, JSONException, MessageException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        executeWithRetry(passportRequestFactory.createMagicLinkInvalidateRequest(masterTokenValue, trackId, analyticalData), new MagicLinkInvalidateParser(this.backendParser));
    }

    /**
     * scenario is unchecked and may be null. The new track id comes from
     * TrackCreationParser.INSTANCE and must be non-null.
     */
    @WorkerThread
    public final String createTrackId(String type, String scenario) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(type, "type");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createTrackCreationRequest(type, scenario, analyticalData), TrackCreationParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…ackCreationResponse\n    )");
        return (String) execute;
    }

    /**
     * Takes a raw OAuth token string rather than a MasterToken, and JwtTokenParser yields the
     * JwtToken.
     */
    @WorkerThread
    public final JwtToken getUserInfoByOAuth(String oauthToken) throws IOException, JSONException, MessageException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(oauthToken, "oauthToken");
        Object execute = executeWithRetry(this.backendRequester.createJwtTokenRequest(oauthToken), new JwtTokenParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…rser::parseJwtToken\n    )");
        return (JwtToken) execute;
    }

    /**
     * Sends only trackId; CountrySuggestionParser.INSTANCE must produce a non-null String.
     */
    @WorkerThread
    public final String getTrackSuggestion(String trackId) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Object execute = executeWithRetry(this.backendRequester.createCountrySuggestionRequest(trackId), CountrySuggestionParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…ySuggestionResponse\n    )");
        return (String) execute;
    }

    /**
     * phoneNumber and country are unchecked and may be null. The application package name from
     * contextUtils is inserted between country and confirmMethod in the factory call.
     */
    @WorkerThread
    public final PhoneConfirmationResult sendConfirmationCode(String trackId, String phoneNumber, String language, String country, PhoneConfirmationMethod confirmMethod, boolean authBySms) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(confirmMethod, "confirmMethod");
        Object execute = executeWithRetry(this.backendRequester.createPhoneCodeSendingRequest(trackId, phoneNumber, language, country, this.contextUtils.getPackageName(), confirmMethod, authBySms), PhoneConfirmationParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…CodeSendingResponse\n    )");
        return (PhoneConfirmationResult) execute;
    }

    /**
     * The parser's value is discarded; a wrong code surfaces only as an exception from
     * SmsCodeVerificationFunction.
     */
    @WorkerThread
    public final void confirmCode(String trackId, String code, boolean authBySms) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(code, "code");
        executeWithRetry(this.backendRequester.createPhoneCodeCheckRequest(trackId, code, authBySms), SmsCodeVerificationFunction.INSTANCE);
    }

    /**
     * trackId may be null. The token value goes first to the factory, then returnUrl, and
     * TrackIdResponseParser yields the AuthUrlResult.
     */
    @WorkerThread
    public final AuthUrlResult createMagicLink(String returnUrl, MasterToken masterToken, String trackId) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Object execute = executeWithRetry(this.backendRequester.createAuthUrlRequest(masterToken.getValue(), returnUrl, trackId), new TrackIdResponseParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…MasterTokenResponse\n    )");
        return (AuthUrlResult) execute;
    }

    /**
     * Uses the caller's AuthRequest id and secret with the master token value. The mapper gets
     * this instance and environment to build the Code.
     */
    @WorkerThread
    public final Code getTokenByEnvironment(Environment environment, MasterToken masterToken, AuthRequest clientCredentials) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(clientCredentials, "clientCredentials");
        Object execute = executeWithRetry(this.backendRequester.createTokenByMasterTokenRequest(masterToken.getValue(), clientCredentials.getClientId(), clientCredentials.getClientSecret()), new AuthResultWithPropertiesMapper(this, environment));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…BY_TOKEN)\n        }\n    )");
        return (Code) execute;
    }

    /**
     * Unlike loginWithCookie, this method calls makeCookies directly and never reads getCookies; a
     * null cookie string or a null host stops the call before the request is built.
     */
    @WorkerThread
    public final Code getCookieToken(CookieCredentials cookie) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        String cookies = cookie.makeCookies();
        // Both checks look at the same value; the second one throws on null no matter what the
        // first does, so null never reaches the factory.
        Preconditions.checkNotNull(cookies);
        Intrinsics.checkNotNullExpressionValue(cookies, "Preconditions.checkNotNull(cookie.makeCookies())");
        String host = cookie.getHost();
        Preconditions.checkNotNull(host);
        Intrinsics.checkNotNullExpressionValue(host, "Preconditions.checkNotNull(cookie.getHost())");
        // AuthResultMapper here is built from this instance and the cookie, whereas
        // loginByCredentials builds it from trackId and clientId.
        Object execute = executeWithRetry(passportRequestFactory.createCookieTokenRequest(clientId, clientSecret, cookies, host), new AuthResultMapper(this, cookie));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…        )\n        }\n    )");
        return (Code) execute;
    }

    /**
     * callerFingerprint, redirectUri and state are unchecked and may be null. The scopes list is
     * passed to the factory as is, followed by the analytics map last.
     */
    @WorkerThread
    public final PermissionsResult requestPermissions(MasterToken masterToken, String clientId, List<String> scopes, String language, String responseType, String callerFingerprint, String redirectUri, String state) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createPermissionsRequest(masterTokenValue, clientId, scopes, language, responseType, callerFingerprint, redirectUri, state, analyticalData), new ExternalApplicationPermissionsParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…PermissionsResponse\n    )");
        return (PermissionsResult) execute;
    }

    /**
     * Takes requestId and the retpath as its string form; LoginSdkTokenParser yields the
     * PassportParcelData.
     */
    @WorkerThread
    public final PassportParcelData getLoginSdkToken(MasterToken masterToken, String requestId, Uri webViewRetpath) throws IOException, JSONException, InvalidTokenException, PaymentAuthRequiredException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(webViewRetpath, "webViewRetpath");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        String retpath = webViewRetpath.toString();
        Intrinsics.checkNotNullExpressionValue(retpath, "webViewRetpath.toString()");
        Object execute = executeWithRetry(passportRequestFactory.createLoginSdkTokenRequest(masterTokenValue, requestId, retpath), new LoginSdkTokenParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…ginSdkTokenResponse\n    )");
        return (PassportParcelData) execute;
    }

    /**
     * The factory takes taskId, codeChallenge, then the token value, an order that differs from
     * this method's parameters. The Boolean result is unboxed, so a null result throws
     * NullPointerException.
     */
    @WorkerThread
    public final boolean submitTaskCode(String taskId, String codeChallenge, MasterToken masterToken) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(codeChallenge, "codeChallenge");
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        return ((Boolean) executeWithRetry(this.backendRequester.createBindApplicationFinishRequest(taskId, codeChallenge, masterToken.getValue()), new BindApplicationFinishFunction(this.backendParser))).booleanValue();
    }

    /**
     * Sends the same inputs as getLinkage in the same parent-then-child order, but through a
     * different request, and returns LinkageCreationParser's Boolean unboxed.
     */
    @WorkerThread
    public final boolean verifyLinkage(MasterToken parentMasterToken, MasterToken childMasterToken) throws IOException, JSONException, InvalidTokenException, MessageException {
        Intrinsics.checkNotNullParameter(parentMasterToken, "parentMasterToken");
        Intrinsics.checkNotNullParameter(childMasterToken, "childMasterToken");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String parentTokenValue = parentMasterToken.getValue();
        String childTokenValue = childMasterToken.getValue();
        String clientId = this.masterCredentials.getClientId();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        return ((Boolean) executeWithRetry(passportRequestFactory.createLinkageCreationRequest(parentTokenValue, childTokenValue, clientId, analyticalData), new LinkageCreationParser(this.backendParser))).booleanValue();
    }

    /**
     * Sends two credential pairs: the master pair always, and the caller's pair only when
     * authRequest is non-null. With a null authRequest, both requestClient values go as null;
     * trackId is unchecked.
     */
    @WorkerThread
    public final AuthorizationStartResult startPaymentAuth(String identifier, boolean forceRegister, boolean isPhoneNumber, AuthRequest authRequest, String language, String applicationPackageName, String applicationVersion, Uri paymentAuthRetpath, String trackId) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(paymentAuthRetpath, "paymentAuthRetpath");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String clientId = this.masterCredentials.getClientId();
        String clientSecret = this.masterCredentials.getClientSecret();
        String requestClientId = authRequest != null ? authRequest.getClientId() : null;
        String requestClientSecret = authRequest != null ? authRequest.getClientSecret() : null;
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalData(applicationPackageName, applicationVersion);
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.getAnaly…Name, applicationVersion)");
        String retpath = paymentAuthRetpath.toString();
        Intrinsics.checkNotNullExpressionValue(retpath, "paymentAuthRetpath.toString()");
        Object execute = executeWithRetry(passportRequestFactory.createAuthorizationStartRequest(clientId, clientSecret, requestClientId, requestClientSecret, identifier, forceRegister, isPhoneNumber, analyticalData, language, retpath, trackId), new AuthorizationStartParser(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…zationStartResponse\n    )");
        return (AuthorizationStartResult) execute;
    }

    /**
     * captchaAnswer and language may be null. The ErrorCode contributes only its getFromValue
     * result to the request, and AuthResultMapper gets trackId and clientId to build the
     * ClientResponse.
     */
    @WorkerThread
    public final ClientResponse loginByCredentials(String trackId, String password, String captchaAnswer, String language, String clientId, ErrorCode analyticsFromValue) throws IOException, JSONException, ErrorWithCode, MessageException, ApiErrorException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(analyticsFromValue, "analyticsFromValue");
        Object execute = executeWithRetry(this.backendRequester.createPasswordAuthRequest(trackId, password, captchaAnswer, language, analyticsFromValue.getFromValue()), new AuthResultMapper(this, trackId, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…clientId)\n        }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * captchaAnswer may be null; AccountResultMapper gets this instance, trackId and clientId to
     * turn the response into the ClientResponse.
     */
    @WorkerThread
    public final ClientResponse confirmOtp(String trackId, String otp, String captchaAnswer, String clientId) throws IOException, JSONException, ErrorWithCode, MessageException, ApiErrorException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Object execute = executeWithRetry(this.backendRequester.createOtpAuthRequest(trackId, otp, captchaAnswer), new AccountResultMapper(this, trackId, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…        )\n        }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * All seven inputs are checked non-null. The mailing choice and the analytics map go into the
     * request, while clientId is used only by TrackResultMapper.
     */
    @WorkerThread
    public final ClientResponse registerWithMailing(String trackId, String login, String password, String firstName, String lastName, String clientId, MailingSubscription unsubscribeMailing) throws IOException, JSONException, MessageException, ErrorWithCode, ApiErrorException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createLoginRegistrationRequest(trackId, login, password, firstName, lastName, unsubscribeMailing, analyticalData), new TrackResultMapper(this, trackId, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…clientId)\n        }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * Parameters arrive as lastName then firstName, but the factory takes firstName before
     * lastName. Keeping this swap is needed, or the names would be sent in each other's fields.
     */
    public final AccountSuggestResult getNameSuggestions(String trackId, String lastName, String firstName) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Object execute = executeWithRetry(this.backendRequester.createNameSuggestionsRequest(trackId, firstName, lastName), new AccountSuggestionsFunction(this.backendParser));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…SuggestionsResponse\n    )");
        return (AccountSuggestResult) execute;
    }

    /**
     * firstName, lastName and password are unchecked and may be null. The return type is inferred
     * from the handler, so no explicit cast or null check is applied to the result.
     */
    public final ClientResponse subscribeMailing(String trackId, String clientId, String firstName, String lastName, String password, MailingSubscription unsubscribeMailing) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        // clientId is not sent; EmailResponseHandler receives it together with this instance.
        return executeWithRetry(passportRequestFactory.createMailingRegistrationRequest(trackId, password, firstName, lastName, unsubscribeMailing, analyticalData), new EmailResponseHandler(this, clientId));
    }

    /**
     * The package name from contextUtils is appended after trackId, and
     * BindPhoneSubmitParser.INSTANCE yields the nested BindPhoneConfirmationResult.
     */
    public final PhoneConfirmationResult.BindPhoneConfirmationResult submitPhoneNumber(MasterToken masterToken, String phoneNumber, String displayLanguage, String country, String trackId) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(displayLanguage, "displayLanguage");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Object execute = executeWithRetry(this.backendRequester.createBindPhoneSubmitRequest(masterToken.getValue(), phoneNumber, displayLanguage, country, trackId, this.contextUtils.getPackageName()), BindPhoneSubmitParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…PhoneSubmitResponse\n    )");
        return (PhoneConfirmationResult.BindPhoneConfirmationResult) execute;
    }

    /**
     * Same checks as registerAccount; only the factory method and the parser,
     * SocialRegistrationFinishVoidFunction, differ, and the result is discarded.
     */
    public final void registerAccountWithLogin(MasterToken masterToken, String trackId, String language, String login, String password, String firstName, String lastName) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        executeWithRetry(this.backendRequester.createRegistrationFinishWithLoginRequest(masterToken.getValue(), trackId, language, login, password, firstName, lastName), SocialRegistrationFinishVoidFunction.INSTANCE);
    }

    /**
     * Unlike the other registration-finish variants, this one takes no login. The six remaining
     * inputs are checked and sent, and the parser's result is dropped.
     */
    public final void registerAccountWithPassword(MasterToken masterToken, String trackId, String language, String password, String firstName, String lastName) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        executeWithRetry(this.backendRequester.createRegistrationFinishWithPasswordRequest(masterToken.getValue(), trackId, language, password, firstName, lastName), SocialRegistrationFinishFirstFunction.INSTANCE);
    }

    /**
     * Sends the token value and the analytics map; TrackWithUidParser.INSTANCE yields the String,
     * which must be non-null.
     */
    public final String getTrackUid(MasterToken masterToken) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createTrackWithUidRequest(masterTokenValue, analyticalData), TrackWithUidParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…rackWithUidResponse\n    )");
        return (String) execute;
    }

    /**
     * trackId is the first argument both here and in the factory call, ahead of the token value.
     * The parser's result is discarded.
     */
    public final void updateProfile(String trackId, MasterToken masterToken, PersonProfile profile) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(profile, "profile");
        executeWithRetry(this.backendRequester.createUpdateProfileRequest(trackId, masterToken.getValue(), profile), PersonProfileUpdateParser.INSTANCE);
    }

    /**
     * The two flags are forwarded unchanged to the request; PersonProfileParser.INSTANCE must
     * produce a non-null profile.
     */
    public final PersonProfile getProfile(MasterToken masterToken, boolean needDisplayNameVariants, boolean needSocialProfiles) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Object execute = executeWithRetry(this.backendRequester.createProfileRequest(masterToken.getValue(), needDisplayNameVariants, needSocialProfiles), PersonProfileParser.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…rsonProfileResponse\n    )");
        return (PersonProfile) execute;
    }

    /**
     * The byte array goes to the factory as is, with no size or content check here;
     * UpdatePersonProfileParser's result is discarded.
     */
    public final void uploadAvatar(MasterToken masterToken, byte[] avatarBody) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(avatarBody, "avatarBody");
        executeWithRetry(this.backendRequester.createUploadAvatarRequest(masterToken.getValue(), avatarBody), UpdatePersonProfileParser.INSTANCE);
    }

    /**
     * uid is unchecked. The work runs inside a LazyExperimentsRequest given to trackCallable, and
     * its DeviceCode must be non-null or the check below throws.
     */
    public final DeviceCode reportAccountRequest(String uid, boolean force) throws IOException, JSONException, MessageException {
        DeviceCode deviceCode = this.backendReporter.trackCallable(new LazyExperimentsRequest(this, uid, force));
        Intrinsics.checkNotNullExpressionValue(deviceCode, "backendReporter.reportGe…e\n            )\n        }");
        return deviceCode;
    }

    /**
     * Takes the same inputs as confirmUserCode, but wraps them in SendDeviceAuthorizationTask and
     * hands that to trackAction instead of trackRunnable.
     */
    public final void submitUserCode(MasterToken masterToken, String userCode) throws InvalidTokenException, IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        this.backendReporter.trackAction(new SendDeviceAuthorizationTask(this, masterToken, userCode));
    }

    /**
     * The task gets this instance, the token and trackId. runWithTracking additionally receives
     * uid and trackId, so uid is not given to the task itself.
     */
    @WorkerThread
    public final void bindUidToTrack(Uid uid, MasterToken masterToken, String trackId) throws InvalidTokenException, IOException, JSONException, MessageException, SpecificMessageException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        this.backendReporter.runWithTracking(new SendAuthToTrackTask(this, masterToken, trackId), uid, trackId);
    }

    /**
     * The UI language is read from contextUtils at call time and sent between trackId and secret;
     * MultistepMagicLinkCommitParser's result is discarded.
     */
    public final void sendSecret(MasterToken masterToken, String trackId, String secret) throws IOException, JSONException, MessageException, InvalidTokenException {
        Intrinsics.checkNotNullParameter(masterToken, "masterToken");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(secret, "secret");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        String masterTokenValue = masterToken.getValue();
        AppContextHelper contextUtils = this.contextUtils;
        String language = contextUtils.getUiLanguage();
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        executeWithRetry(passportRequestFactory.createMagicLinkCommitRequest(masterTokenValue, trackId, language, secret, analyticalData), new MultistepMagicLinkCommitParser(this.backendParser));
    }

    /**
     * uid arrives as a String rather than a Uid. TrackResultMapper is shared with
     * registerWithMailing and gets trackId and clientId.
     */
    @WorkerThread
    public final ClientResponse registerAccountWithUid(String uid, String trackId, String firstName, String lastName, String clientId) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Object execute = executeWithRetry(this.backendRequester.createUidRegistrationRequest(uid, trackId, firstName, lastName), new TrackResultMapper(this, trackId, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…clientId)\n        }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * Sends trackId, the names, the mailing choice and the analytics map;
     * TwoArgCodeResponseHandler builds the ClientResponse from trackId and clientId.
     */
    @WorkerThread
    public final ClientResponse registerWithUnsubscribe(String trackId, String firstName, String lastName, String clientId, MailingSubscription unsubscribeMailing) throws IOException, JSONException, MessageException {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        PassportRequestFactory passportRequestFactory = this.backendRequester;
        Map<String, String> analyticalData = this.analyticsHelper.getAnalyticalDataForStatbox();
        Intrinsics.checkNotNullExpressionValue(analyticalData, "analyticsHelper.analyticalDataForStatbox");
        Object execute = executeWithRetry(passportRequestFactory.createNameRegistrationRequest(trackId, firstName, lastName, unsubscribeMailing, analyticalData), new TwoArgCodeResponseHandler(this, trackId, clientId));
        Intrinsics.checkNotNullExpressionValue(execute, "execute(\n        request…clientId)\n        }\n    )");
        return (ClientResponse) execute;
    }

    /**
     * Holds no state; the constructor ignores its marker argument.
     */
    private static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Executes the request and parses the response; retries up to three attempts
     * while the backend reports a retryable error.
     */
    private final <T> T executeWithRetry(Request request, Function1<? super Response, ? extends T> function1) throws IOException {
        // This outer try only rethrows, through sneakyThrow, whatever escapes, checked or not, so
        // callers need not declare InterruptedException or MessageException.
        try {
            // Counts only attempts that ended in a MessageException. Any other exception leaves
            // the loop the first time it occurs, without being counted or retried.
            int attempt = 0;
            while (true) {
                try {
                    // Parsers throw MessageException without declaring it; this lets the catch below compile.
                    if (false) {
                        throw (MessageException) null;
                    }
                    // A new Call is made for each attempt because an OkHttp Call can be executed
                    // only once. execute() blocks the current thread, which matches the
                    // WorkerThread marks on callers.
                    Response execute = this.okHttpClient.newCall(request).execute();
                    Intrinsics.checkNotNullExpressionValue(execute, "okHttpClient.newCall(request).execute()");
                    // The response is handed to the parser unread and is not closed here, so
                    // reading and releasing its body falls to the parser.
                    return function1.invoke(execute);
                } catch (MessageException e) {
                    attempt++;
                    String message = e.getMessage();
                    // A message that is not retryable is rethrown on the first failure, with no
                    // report and no delay.
                    if (BaseErrorMap.isRetryable(message)) {
                        this.backendReporter.reportFailure(e);
                        // Trace for a backend that keeps failing with a retryable message:
                        // attempts 1 and 2 each report, sleep 300 ms and loop; attempt 3 reports,
                        // sleeps, then throws because 3 >= 3. That is three requests, three
                        // reports and about 900 ms of sleeping. An interrupt during the sleep
                        // throws InterruptedException, which the outer catch rethrows.
                        Thread.sleep(300L);
                        if (attempt >= 3) {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown unchanged, so callers see the parser's or
            // OkHttp's own exception type, not a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
