/*
 * Builds okhttp Request objects for the SDK's account, registration and authorization endpoints,
 * all rooted at one base URL. Each public method null-checks its required arguments with Kotlin's
 * Intrinsics and packs the arguments into an endpoint-specific descriptor object. It then hands
 * that descriptor to one of three builders: PostRequests.post together with this factory and
 * baseUrl for most calls, RequestBuilders.get with a ConfiguredUrlRequest wrapper for lookups, or
 * RequestBuilders.upload with a ConfiguredMultipartRequest wrapper for the avatar. Both fields are
 * final and set once in the constructor, so the methods need no particular call order.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.auth.model.PhoneConfirmationMethod;
import com.yandex.passport.auth.model.PersonProfile;
import com.yandex.passport.network.RequestBuilders;
import com.yandex.passport.network.UrlRequestBuilder;
import com.yandex.passport.flow.MailingSubscription;


import java.util.List;
import java.util.Map;

import okhttp3.Request;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

/**
 * Фабрика, предоставляющая методы для создания всех используемых в SDK запросов.
 */
public final class PassportRequestFactory {
    /**
     * Root URL passed unchanged to every PostRequests.post, RequestBuilders.get and
     * RequestBuilders.upload call in this class; no method here alters or combines it itself.
     */
    public final String baseUrl;
    /**
     * Supplies the device id; within this class it is read only by addDeviceIdParam.
     */
    public final ClientStorage analyticsHelper;

    /**
     * Both arguments are rejected by the null checks before anything is stored. Both fields are
     * then assigned before this is handed to BaseUrlHostProvider, so that provider receives an
     * instance whose fields are already set.
     */
    public PassportRequestFactory(String baseUrl, ClientStorage analyticsHelper) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        this.baseUrl = baseUrl;
        this.analyticsHelper = analyticsHelper;
        // the returned value is not kept
        LazyKt.lazy(new BaseUrlHostProvider(this));
    }

    /**
     * Static helper that takes the factory explicitly. It adds a "device_id" parameter to the
     * given builder, reading the value from analyticsHelper at the moment of the call, so the id
     * is fetched fresh each time rather than cached in this class.
     */
    public static final void addDeviceIdParam(PassportRequestFactory factory, UrlRequestBuilder builder) {
        builder.addParam("device_id", factory.analyticsHelper.getDeviceId());
    }

    /**
     * grantType is the only argument left unchecked and may be null. The descriptor takes the
     * arguments in a different order: (masterClientId, masterClientSecret, grantType,
     * cookieProvider, cookies, analyticalData) becomes (cookieProvider, cookies, analyticalData,
     * masterClientId, masterClientSecret, grantType). Any edit must follow the constructor's
     * positional order, because all the strings share one type and a swap still compiles.
     */
    public final Request createCookieAuthRequest(String masterClientId, String masterClientSecret, String grantType, String cookieProvider, String cookies, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(cookieProvider, "cookieProvider");
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new CookieAuthRequest(cookieProvider, cookies, analyticalData, masterClientId, masterClientSecret, grantType), baseUrl);
    }

    /**
     * Only type and analyticalData are required. scenario may be null and is passed as the
     * descriptor's last argument, after analyticalData.
     */
    public final Request createTrackCreationRequest(String type, String scenario, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new TrackCreationRequest(type, analyticalData, scenario), baseUrl);
    }

    /**
     * All four arguments are required and reach ExternalAuthByOAuthRequest in the same order as
     * this signature.
     */
    public final Request createMailishSocialTaskRequest(String masterClientId, String masterClientSecret, String socialTaskId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(socialTaskId, "socialTaskId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new ExternalAuthByOAuthRequest(masterClientId, masterClientSecret, socialTaskId, analyticalData), baseUrl);
    }

    /**
     * All three arguments are required and are forwarded in signature order.
     */
    public final Request createBindApplicationFinishRequest(String taskId, String codeChallenge, String masterTokenValue) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(codeChallenge, "codeChallenge");
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        return PostRequests.post(this, new EntrustToAccountRequest(taskId, codeChallenge, masterTokenValue), baseUrl);
    }

    /**
     * Uses the lookup path: the descriptor is wrapped with this factory in a ConfiguredUrlRequest,
     * and that wrapper goes to RequestBuilders.get with baseUrl. eTag is not checked, so a null
     * eTag is passed through to MasterTokenTaskRequest.
     */
    public final Request createAccountInfoRequest(String masterTokenValue, String eTag) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        MasterTokenTaskRequest taskRequest = new MasterTokenTaskRequest(masterTokenValue, eTag);
        return RequestBuilders.get(baseUrl, new ConfiguredUrlRequest(this, taskRequest));
    }

    /**
     * Both the track id and the phone number are required and keep their order in
     * TrackPhoneRequest.
     */
    public final Request createPhoneNumberValidationRequest(String trackId, String phoneNumber) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        return PostRequests.post(this, new TrackPhoneRequest(trackId, phoneNumber), baseUrl);
    }

    /**
     * trackId is optional and may be null; the master token and return URL are required.
     */
    public final Request createAuthUrlRequest(String masterTokenValue, String returnUrl, String trackId) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
        return PostRequests.post(this, new ReturnUrlRequest(masterTokenValue, returnUrl, trackId), baseUrl);
    }

    /**
     * codeVerifier is not checked and may be null. analyticalData moves from last parameter to
     * first constructor argument; the other four keep their relative order.
     */
    public final Request createCodeExchangeRequest(String masterClientId, String masterClientSecret, String codeValue, String codeVerifier, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(codeValue, "codeValue");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new AuthorizationCodeTokenRequest(analyticalData, masterClientId, masterClientSecret, codeValue, codeVerifier), baseUrl);
    }

    /**
     * Every argument is required. The constructor takes password before email, the reverse of this
     * signature, so (id, secret, email, password, data) becomes (id, secret, password, email,
     * data).
     */
    public final Request createEmailAuthRequest(String masterClientId, String masterClientSecret, String email, String password, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new ExternalAuthByPasswordRequest(masterClientId, masterClientSecret, password, email, analyticalData), baseUrl);
    }

    /**
     * All three arguments are required and forwarded in signature order.
     */
    public final Request createBindPhoneCommitRequest(String masterTokenValue, String trackId, String code) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(code, "code");
        return PostRequests.post(this, new CodeConfirmationRequest(masterTokenValue, trackId, code), baseUrl);
    }

    /**
     * All three arguments are required; the master token comes first in both the signature and the
     * descriptor.
     */
    public final Request createTokenByMasterTokenRequest(String masterTokenValue, String clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        return PostRequests.post(this, new CodeForAmRequest(masterTokenValue, clientId, clientSecret), baseUrl);
    }

    /**
     * Only language is required; country may be null. Their order flips in LanguageTaskRequest,
     * which takes (language, country). The request is built through the ConfiguredUrlRequest and
     * RequestBuilders.get path.
     */
    public final Request createSuggestedLanguageRequest(String country, String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        LanguageTaskRequest languageRequest = new LanguageTaskRequest(language, country);
        return RequestBuilders.get(baseUrl, new ConfiguredUrlRequest(this, languageRequest));
    }

    /**
     * All four are required. analyticalData moves from last to first, giving (analyticalData,
     * clientId, clientSecret, masterTokenValue).
     */
    public final Request createAccountStatusRequest(String clientId, String clientSecret, String masterTokenValue, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new ClientTokenRequest(analyticalData, clientId, clientSecret, masterTokenValue), baseUrl);
    }

    /**
     * All three name-related arguments are required and keep their order.
     */
    public final Request createNameSuggestionsRequest(String trackId, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return PostRequests.post(this, new RestoreLoginRequest(trackId, firstName, lastName), baseUrl);
    }

    /**
     * scope is the only unchecked argument and may be null. The descriptor takes provider before
     * applicationId, the reverse of this signature: (..., token, applicationId, provider, scope,
     * data) becomes (..., token, provider, applicationId, scope, data).
     */
    public final Request createSocialTokenAuthRequest(String masterClientId, String masterClientSecret, String token, String applicationId, String provider, String scope, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new ExternalAuthByExternalTokenRequest(masterClientId, masterClientSecret, token, provider, applicationId, scope, analyticalData), baseUrl);
    }

    /**
     * Only trackId and language are required; country, retpath and authorizationToken may each be
     * null. Signature order is kept.
     */
    public final Request createLoginSuggestionsRequest(String trackId, String country, String language, String retpath, String authorizationToken) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        return PostRequests.post(this, new TrackLanguageRequest(trackId, country, language, retpath, authorizationToken), baseUrl);
    }

    /**
     * All seven arguments are required, and language moves to the front of the descriptor.
     * createRegistrationFinishWithLoginRequest and createRegistrationFinishRequest take an
     * identical parameter list and differ only in the descriptor class, so callers choose the
     * endpoint by choosing the method.
     */
    public final Request createRegistrationFinishAltRequest(String masterTokenValue, String trackId, String language, String login, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return PostRequests.post(this, new SocialAccountCompletionRequest(language, masterTokenValue, trackId, login, password, firstName, lastName), baseUrl);
    }

    /**
     * All arguments are required; analyticalData moves to the first constructor position.
     */
    public final Request createCheckMasterTokenRequest(String masterTokenValue, String uid, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new UidInfoRequest(analyticalData, masterTokenValue, uid), baseUrl);
    }

    /**
     * Takes only a required trackId and wraps it in TrackCancelRequest.
     */
    public final Request createSocialAuthStatusRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return PostRequests.post(this, new TrackCancelRequest(trackId), baseUrl);
    }

    /**
     * Takes only a required trackId and wraps it in TrackStatusRequest.
     */
    public final Request createRegistrationStatusRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return PostRequests.post(this, new TrackStatusRequest(trackId), baseUrl);
    }

    /**
     * Only the client credentials, analyticalData, email and the four IMAP strings are checked.
     * All four SMTP strings may be null, and the two SSL flags are primitives with no null case.
     * email moves from the fourth parameter to the last constructor argument, and every other
     * argument keeps its relative order.
     */
    public final Request createExtAuthRequest(String masterClientId, String masterClientSecret, Map<String, String> analyticalData, String email, String imapLogin, String imapPassword, String imapHost, String imapPort, boolean imapSsl, String smtpLogin, String smtpPassword, String smtpHost, String smtpPort, boolean smtpSsl) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(imapLogin, "imapLogin");
        Intrinsics.checkNotNullParameter(imapPassword, "imapPassword");
        Intrinsics.checkNotNullParameter(imapHost, "imapHost");
        Intrinsics.checkNotNullParameter(imapPort, "imapPort");
        return PostRequests.post(this, new ExternalAuthByPasswordExRequest(masterClientId, masterClientSecret, analyticalData, imapLogin, imapPassword, imapHost, imapPort, imapSsl, smtpLogin, smtpPassword, smtpHost, smtpPort, smtpSsl, email), baseUrl);
    }

    /**
     * The boolean source is primitive, so it has no null check; it moves to the first constructor
     * argument, ahead of trackId and code.
     */
    public final Request createPhoneCodeCheckRequest(String trackId, String code, boolean source) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(code, "code");
        return PostRequests.post(this, new TrackVerificationRequest(source, trackId, code), baseUrl);
    }

    /**
     * All four arguments are required and forwarded in order.
     * createSubmitDeviceAuthorizationRequest has the same parameter list but builds a
     * UserCodeRequest instead of a DeviceUserCodeRequest.
     */
    public final Request createCommitDeviceAuthorizationRequest(String masterTokenValue, String userCode, String clientId, String language) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(language, "language");
        return PostRequests.post(this, new DeviceUserCodeRequest(masterTokenValue, userCode, clientId, language), baseUrl);
    }

    /**
     * Both arguments are required. The descriptor takes language first, the reverse of this
     * signature.
     */
    public final Request createRegistrationStartRequest(String masterTokenValue, String language) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(language, "language");
        return PostRequests.post(this, new UserCodeRetryRequest(language, masterTokenValue), baseUrl);
    }

    /**
     * All four are required; analyticalData is moved to the first constructor position.
     */
    public final Request createTrackTokenRequest(String masterClientId, String masterClientSecret, String trackId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new ForwardByTrackExchangeRequest(analyticalData, masterClientId, masterClientSecret, trackId), baseUrl);
    }

    /**
     * All three arguments are required. This call uses the ConfiguredUrlRequest and
     * RequestBuilders.get path rather than PostRequests.post.
     */
    public final Request createAnonymizedUserInfoRequest(String masterTokenValue, String clientId, String redirectUri) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        AnonymizedUserInfoRequest userInfoRequest = new AnonymizedUserInfoRequest(masterTokenValue, clientId, redirectUri);
        return RequestBuilders.get(baseUrl, new ConfiguredUrlRequest(this, userInfoRequest));
    }

    /**
     * trackId is optional; every other argument, webViewRetpath included, is required.
     * analyticalData moves first, and the remaining five keep their relative order.
     */
    public final Request createClientTokenRequest(String masterTokenValue, String clientId, String clientSecret, String webViewRetpath, String trackId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(webViewRetpath, "webViewRetpath");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new XTokenRequest(analyticalData, masterTokenValue, clientId, clientSecret, webViewRetpath, trackId), baseUrl);
    }

    /**
     * All four are required. The descriptor takes cookies and host ahead of the client
     * credentials: (id, secret, cookies, host) becomes (cookies, host, id, secret).
     */
    public final Request createCookieTokenRequest(String masterClientId, String masterClientSecret, String cookies, String host) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        Intrinsics.checkNotNullParameter(host, "host");
        return PostRequests.post(this, new HostCookiesRequest(cookies, host, masterClientId, masterClientSecret), baseUrl);
    }

    /**
     * All four are required, and analyticalData leads the constructor arguments.
     */
    public final Request createDeviceCodeTokenRequest(String masterClientId, String masterClientSecret, String deviceCode, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(deviceCode, "deviceCode");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new DeviceCodeTokenRequest(analyticalData, masterClientId, masterClientSecret, deviceCode), baseUrl);
    }

    /**
     * Same checks and argument order as createCommitDeviceAuthorizationRequest, but the descriptor
     * is UserCodeRequest.
     */
    public final Request createSubmitDeviceAuthorizationRequest(String masterTokenValue, String userCode, String clientId, String language) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(language, "language");
        return PostRequests.post(this, new UserCodeRequest(masterTokenValue, userCode, clientId, language), baseUrl);
    }

    /**
     * Takes only a required trackId, wrapped in MagicLinkStatusRequest.
     */
    public final Request createMagicLinkStatusRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return PostRequests.post(this, new MagicLinkStatusRequest(trackId), baseUrl);
    }

    /**
     * All four are required. analyticalData moves to second place, between the parent and child
     * tokens. createLinkageCreationRequest takes the same arguments in the same order but builds a
     * ChildMasterTokenRequest.
     */
    public final Request createLinkageRequest(String parentMasterTokenValue, String childMasterTokenValue, String masterClientId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(parentMasterTokenValue, "parentMasterTokenValue");
        Intrinsics.checkNotNullParameter(childMasterTokenValue, "childMasterTokenValue");
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new MasterTokenTransferRequest(parentMasterTokenValue, analyticalData, childMasterTokenValue, masterClientId), baseUrl);
    }

    /**
     * Both trackId and retpath are required here, unlike createLoginSuggestionsRequest, where
     * retpath may be null.
     */
    public final Request createSendMagicLinkRequest(String trackId, String retpath) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(retpath, "retpath");
        return PostRequests.post(this, new TrackRetpathRequest(trackId, retpath), baseUrl);
    }

    /**
     * Takes only a required trackId, wrapped in TrackReminderRequest.
     */
    public final Request createSocialTrackStatusRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return PostRequests.post(this, new TrackReminderRequest(trackId), baseUrl);
    }

    /**
     * phoneNumber and country are not checked and may be null; isRetry is primitive. isRetry moves
     * to the first constructor argument, and the other six keep signature order, ending with
     * confirmMethod.
     */
    public final Request createPhoneCodeSendingRequest(String trackId, String phoneNumber, String language, String country, String packageName, PhoneConfirmationMethod confirmMethod, boolean isRetry) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(confirmMethod, "confirmMethod");
        return PostRequests.post(this, new ConfirmationRequest(isRetry, trackId, phoneNumber, language, country, packageName, confirmMethod), baseUrl);
    }

    /**
     * captchaAnswer may be null; trackId and otp are required.
     */
    public final Request createOtpAuthRequest(String trackId, String otp, String captchaAnswer) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(otp, "otp");
        return PostRequests.post(this, new OtpCheckRequest(trackId, otp, captchaAnswer), baseUrl);
    }

    /**
     * Takes only a required trackId, wrapped in TrackRemovalRequest.
     */
    public final Request requestTrackRemoval(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return PostRequests.post(this, new TrackRemovalRequest(trackId), baseUrl);
    }

    /**
     * callerAppId, redirectUri and state may be null. The null check on scopes covers only the
     * list reference, not its elements. Constructor order is (token, clientId, language,
     * responseType, redirectUri, state, scopes, callerAppId, analyticalData), so scopes and
     * callerAppId move toward the end.
     */
    public final Request createPermissionsRequest(String masterTokenValue, String clientId, List<String> scopes, String language, String responseType, String callerAppId, String redirectUri, String state, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new ScopesRequest(masterTokenValue, clientId, language, responseType, redirectUri, state, scopes, callerAppId, analyticalData), baseUrl);
    }

    /**
     * Identical checks and argument mapping to createRegistrationFinishAltRequest; only the
     * descriptor class, LiteAccountCompletionRequest, differs.
     */
    public final Request createRegistrationFinishWithLoginRequest(String masterTokenValue, String trackId, String language, String login, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return PostRequests.post(this, new LiteAccountCompletionRequest(language, masterTokenValue, trackId, login, password, firstName, lastName), baseUrl);
    }

    /**
     * All five are required. analyticalData moves to second place, right after the master token.
     */
    public final Request createMagicLinkCommitRequest(String masterTokenValue, String trackId, String language, String secret, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(secret, "secret");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new PasswordMultiStepMagicLinkCommitRequest(masterTokenValue, analyticalData, trackId, language, secret), baseUrl);
    }

    /**
     * All three arguments are required and forwarded in signature order.
     */
    public final Request createLoginSdkTokenRequest(String masterTokenValue, String requestId, String webViewRetpath) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(webViewRetpath, "webViewRetpath");
        return PostRequests.post(this, new LoginSdkTokenRequest(masterTokenValue, requestId, webViewRetpath), baseUrl);
    }

    /**
     * The only account-completion builder here without a login argument. All six remaining
     * arguments are required, and language moves to the front of the descriptor.
     */
    public final Request createRegistrationFinishWithPasswordRequest(String masterTokenValue, String trackId, String language, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return PostRequests.post(this, new NeophonishAccountCompletionRequest(language, masterTokenValue, trackId, password, firstName, lastName), baseUrl);
    }

    /**
     * Same checks and argument mapping as createLinkageRequest; only the descriptor class differs.
     */
    public final Request createLinkageCreationRequest(String parentMasterTokenValue, String childMasterTokenValue, String masterClientId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(parentMasterTokenValue, "parentMasterTokenValue");
        Intrinsics.checkNotNullParameter(childMasterTokenValue, "childMasterTokenValue");
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new ChildMasterTokenRequest(parentMasterTokenValue, analyticalData, childMasterTokenValue, masterClientId), baseUrl);
    }

    /**
     * Both arguments are required and forwarded in order.
     */
    public final Request createSendAuthToTrackRequest(String masterTokenValue, String trackId) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return PostRequests.post(this, new MasterTokenTrackRequest(masterTokenValue, trackId), baseUrl);
    }

    /**
     * All four are required. analyticalData moves to the front, and amVersion stays last.
     */
    public final Request createPushSubscriptionRequest(String masterTokenValue, String gcmPushToken, Map<String, String> analyticalData, String amVersion) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(gcmPushToken, "gcmPushToken");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        Intrinsics.checkNotNullParameter(amVersion, "amVersion");
        return PostRequests.post(this, new PushTokenRequest(analyticalData, masterTokenValue, gcmPushToken, amVersion), baseUrl);
    }

    /**
     * All three are required; analyticalData sits between the master token and trackId in the
     * descriptor.
     */
    public final Request createMagicLinkInvalidateRequest(String masterTokenValue, String trackId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new PasswordMultiStepMagicLinkInvalidateRequest(masterTokenValue, analyticalData, trackId), baseUrl);
    }

    /**
     * The device id comes from the caller here, not from analyticsHelper. clientId may be null.
     * The request is built through the ConfiguredUrlRequest and RequestBuilders.get path.
     */
    public final Request createExperimentsRequest(String deviceId, String clientId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        ExperimentsByDeviceIdRequest deviceIdRequest = new ExperimentsByDeviceIdRequest(deviceId, clientId, analyticalData);
        return RequestBuilders.get(baseUrl, new ConfiguredUrlRequest(this, deviceIdRequest));
    }

    /**
     * The descriptor carries only the master token, and the request goes through the
     * RequestBuilders.get path.
     */
    public final Request requestDevicesList(String masterTokenValue) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        MasterTokenOnlyRequest masterTokenRequest = new MasterTokenOnlyRequest(masterTokenValue);
        return RequestBuilders.get(baseUrl, new ConfiguredUrlRequest(this, masterTokenRequest));
    }

    /**
     * origin, retpath and trackId are unchecked and may be null. The constructor order differs
     * sharply from the signature: (identifier, isPhoneNumber, forceRegister, id, secret, trackId,
     * retpath, language, paymentAuthRetpath, origin, analyticalData). The two booleans in
     * particular appear in the reverse of their signature order.
     */
    public final Request createAuthorizationStartRequest(String masterClientId, String masterClientSecret, String origin, String paymentAuthRetpath, String identifier, boolean forceRegister, boolean isPhoneNumber, Map<String, String> analyticalData, String language, String retpath, String trackId) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(paymentAuthRetpath, "paymentAuthRetpath");
        return PostRequests.post(this, new PaymentAuthRequest(identifier, isPhoneNumber, forceRegister, masterClientId, masterClientSecret, trackId, retpath, language, paymentAuthRetpath, origin, analyticalData), baseUrl);
    }

    /**
     * passwordSource is required, while language and captchaAnswer are not checked. In the
     * descriptor, language precedes captchaAnswer, the reverse of the signature, and
     * passwordSource stays last.
     */
    public final Request createPasswordAuthRequest(String trackId, String password, String captchaAnswer, String language, String passwordSource) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordSource, "passwordSource");
        // language and captchaAnswer do not go through l_2.c.
        return PostRequests.post(this, new PasswordAuthRequest(trackId, password, language, captchaAnswer, passwordSource), baseUrl);
    }

    /**
     * Both the track id and the login are required.
     */
    public final Request createAuthSuggestionRequest(String trackId, String login) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(login, "login");
        return PostRequests.post(this, new LoginTrackRequest(trackId, login), baseUrl);
    }

    /**
     * All seven arguments are required, including the MailingSubscription value. analyticalData
     * moves to the first constructor position.
     */
    public final Request createLoginRegistrationRequest(String trackId, String login, String password, String firstName, String lastName, MailingSubscription unsubscribeMailing, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new RegisterRequest(analyticalData, trackId, login, password, firstName, lastName, unsubscribeMailing), baseUrl);
    }

    /**
     * All six arguments, country included, are required and forwarded in signature order.
     */
    public final Request createBindPhoneSubmitRequest(String masterTokenValue, String phoneNumber, String language, String country, String trackId, String packageName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return PostRequests.post(this, new PhoneVerificationRequest(masterTokenValue, phoneNumber, language, country, trackId, packageName), baseUrl);
    }

    /**
     * Same checks and argument mapping as the other two seven-argument completion builders; here
     * the descriptor is AccountCompletionRequest.
     */
    public final Request createRegistrationFinishRequest(String masterTokenValue, String trackId, String language, String login, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return PostRequests.post(this, new AccountCompletionRequest(language, masterTokenValue, trackId, login, password, firstName, lastName), baseUrl);
    }

    /**
     * Both the master token and analyticalData are required and keep their order.
     */
    public final Request createTrackWithUidRequest(String masterTokenValue, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new MasterTokenCheckRequest(masterTokenValue, analyticalData), baseUrl);
    }

    /**
     * All three are required. trackId moves from first parameter to last constructor argument.
     */
    public final Request createUpdateProfileRequest(String trackId, String masterTokenValue, PersonProfile profile) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(profile, "profile");
        return PostRequests.post(this, new PersonInfoRequest(masterTokenValue, profile, trackId), baseUrl);
    }

    /**
     * Only the master token is checked, because the two flags are primitives. They are forwarded
     * in signature order through the ConfiguredUrlRequest and RequestBuilders.get path.
     */
    public final Request createProfileRequest(String masterTokenValue, boolean useFullInfo, boolean useScreenshotRequest) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        AccountInfoRequest settingsRequest = new AccountInfoRequest(masterTokenValue, useFullInfo, useScreenshotRequest);
        return RequestBuilders.get(baseUrl, new ConfiguredUrlRequest(this, settingsRequest));
    }

    /**
     * The only method that uses RequestBuilders.upload, wrapping the descriptor in
     * ConfiguredMultipartRequest. The null check rejects a null avatarBody array but not an empty
     * one, so a zero-length body passes.
     */
    public final Request createUploadAvatarRequest(String masterTokenValue, byte[] avatarBody) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(avatarBody, "avatarBody");
        AvatarUploadRequest avatarRequest = new AvatarUploadRequest(masterTokenValue, avatarBody);
        return RequestBuilders.upload(baseUrl, new ConfiguredMultipartRequest(this, avatarRequest));
    }

    /**
     * Only clientId is checked; language may be null. includeScopes is primitive and is forwarded
     * last.
     */
    public final Request requestClientInfo(String clientId, String language, boolean includeScopes) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        return PostRequests.post(this, new ClientInfoRequest(clientId, language, includeScopes), baseUrl);
    }

    /**
     * Only trackId, unsubscribeMailing and analyticalData are checked, so password, firstName and
     * lastName may be null here, unlike in createLoginRegistrationRequest. analyticalData leads
     * the constructor arguments.
     */
    public final Request createMailingRegistrationRequest(String trackId, String password, String firstName, String lastName, MailingSubscription unsubscribeMailing, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new RegisterLiteRequest(analyticalData, trackId, password, firstName, lastName, unsubscribeMailing), baseUrl);
    }

    /**
     * All four are required. trackId moves ahead of uid in NameUpdateRequest, and the names follow
     * in order.
     */
    public final Request createUidRegistrationRequest(String uid, String trackId, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return PostRequests.post(this, new NameUpdateRequest(trackId, uid, firstName, lastName), baseUrl);
    }

    /**
     * All five are required, and analyticalData moves to the first constructor position.
     */
    public final Request createNameRegistrationRequest(String trackId, String firstName, String lastName, MailingSubscription unsubscribeMailing, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return PostRequests.post(this, new RegisterNeophonishRequest(analyticalData, trackId, firstName, lastName, unsubscribeMailing), baseUrl);
    }

    /**
     * Takes only a required trackId, wrapped in CountrySuggestRequest.
     */
    public final Request createCountrySuggestionRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return PostRequests.post(this, new CountrySuggestRequest(trackId), baseUrl);
    }

    /**
     * Builds its descriptor inline from an OAuth token rather than a master token, then uses the
     * same ConfiguredUrlRequest and RequestBuilders.get path as the other lookups.
     */
    public final Request createJwtTokenRequest(String oauthToken) {
        Intrinsics.checkNotNullParameter(oauthToken, "oauthToken");
        return RequestBuilders.get(baseUrl, new ConfiguredUrlRequest(this, new YandexLoginInfoRequest(oauthToken)));
    }
}
