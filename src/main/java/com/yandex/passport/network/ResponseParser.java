/*
 * Converts HTTP responses from the account backend into result objects, or into exceptions when
 * the body reports an error. Most methods read the whole body through readBody, which also closes
 * the response, turn it into a JSONObject, and check an error field first. That field is usually
 * the first entry of an "errors" array, though some methods read a single "error" string, a "code"
 * field or a "status" object. Only then do they read the expected fields with org.json getters, so
 * a missing required field surfaces as JSONException. Error codes become MessageException by
 * default, and particular codes map to token, blocking, payment or OTP-specific exceptions. The
 * instance methods share the analytics wrapper for success and failure events and the clock that
 * stamps parsed user info.
 */
package com.yandex.passport.network;

import com.yandex.passport.internal.MasterToken;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;

import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Code;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Linkage;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.auth.model.DeviceCode;
import com.yandex.passport.auth.model.JwtToken;
import com.yandex.passport.auth.model.PersonProfile;
import com.yandex.passport.auth.model.PhoneNumberValidationResult;
import com.yandex.passport.internal.network.exceptions.ApiErrorException;
import com.yandex.passport.internal.network.exceptions.DetailedException;
import com.yandex.passport.internal.network.exceptions.ErrorWithCode;
import com.yandex.passport.internal.network.exceptions.InvalidGrantException;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.exceptions.PaymentAuthRequiredException;
import com.yandex.passport.internal.network.exceptions.SpecificMessageException;
import com.yandex.passport.internal.parcelable.AccessState;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.internal.parcelable.AccountType;
import com.yandex.passport.internal.parcelable.AuthMethod;
import com.yandex.passport.internal.parcelable.AuthUrlResult;
import com.yandex.passport.internal.parcelable.AuthorizationStartResult;
import com.yandex.passport.internal.parcelable.ClientResponse;
import com.yandex.passport.internal.parcelable.ExperimentsJsonContainer;
import com.yandex.passport.internal.parcelable.LiteDataNecessity;
import com.yandex.passport.internal.parcelable.LiteDataOptions;
import com.yandex.passport.internal.parcelable.Necessity;
import com.yandex.passport.internal.parcelable.PassportParcelData;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;
import com.yandex.passport.internal.parcelable.PermissionsResult;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.parcelable.ParsedCounters;
import com.yandex.passport.internal.parcelable.RegistrationTrack;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.net.request.AuthErrorException;
import com.yandex.passport.net.request.AuthErrorReason;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.api.PassportPersonProfile$PassportGender;
import com.yandex.passport.api.PassportSocialConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    /**
     * Receives the tokenRequested events from fetchAccessToken and parseOAuthToken, the
     * caller-supplied event in authorizeWithToken, and the success/failure maps built in
     * reportAuthResult.
     */
    @NonNull
    public final AnalyticsTrackerWrapper eventReporter;

    /**
     * Supplies the timestamp handed to UserInfo parsing in parseCachedResponse and
     * parseAuthWithOtp; static methods have no access to it.
     */
    @NonNull
    public final Clock timeProvider;

    public ResponseParser(@NonNull AnalyticsTrackerWrapper eventReporter,
                          @NonNull Clock timeProvider) {
        this.eventReporter = eventReporter;
        this.timeProvider = timeProvider;
    }

    /**
     * Returns a code-sent result, or an already-confirmed result when the first error is
     * "phone.confirmed"; any other error code throws.
     */
    @NonNull
    public static PhoneConfirmationResult parseCodeSentResult(@NonNull Response r)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(r);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            // The blocked check runs before the "phone.confirmed" test, so an error code that
            // BaseErrorMap treats as specific raises SpecificMessageException instead of being
            // matched here.
            throwIfBlocked(errorCode);
            if ("phone.confirmed".equals(errorCode)) {
                return new PhoneConfirmationResult.PhoneAlreadyConfirmedResult();
            }
            throwError(errorCode);
        }
        // The field is in seconds and defaults to 0, so 30 becomes 30000 ms and an absent field
        // gives 0; an absent code_length yields -1 and an absent template yields null.
        long retryTimeout = TimeUnit.SECONDS.toMillis(json.optInt("deny_resend_until", 0));
        int codeLength = json.optInt("code_length", -1);
        String callingNumberTemplate = JsonKt.getStringOrNull(json, "calling_number_template");
        return new PhoneConfirmationResult.CodeSentResult(retryTimeout, callingNumberTemplate, codeLength);
    }

    /**
     * Throws on the first "errors" entry, first as SpecificMessageException when BaseErrorMap
     * marks it specific and otherwise as MessageException; with no errors the method returns
     * normally.
     */
    public static void checkResponse(@NonNull Response response) throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            throwIfBlocked(errorCode);
            throwError(errorCode);
        }

        checkErrorsAndThrow(json);
    }

    /**
     * Stricter than checkErrors: after the error check, "status" must be present (getString throws
     * JSONException otherwise) and must equal "ok" exactly, or its value becomes the
     * MessageException message.
     */
    public static void ensureStatusOk(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            // "oauth_token.invalid" is turned into InvalidTokenException before the generic
            // MessageException, so callers can tell an expired token apart from other failures.
            checkTokenInvalid(errorCode);
            throwError(errorCode);
        }
        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new MessageException(status);
        }
    }

    /**
     * Reads a track id plus the names from account.person; the "account" and "person" objects are
     * required, while firstname and lastname may be absent and come back null.
     */
    @NonNull
    public static RegistrationTrack parseAccountTrack(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            checkTokenInvalid(errorCode);
            throwError(errorCode);
        }

        String trackId = json.getString("track_id");

        JSONObject account = json.getJSONObject("account");
        JSONObject person = account.getJSONObject("person");
        String firstName = JsonKt.getStringOrNull(person, "firstname");
        String lastName = JsonKt.getStringOrNull(person, "lastname");

        // An absent "state" gives an empty string rather than null.
        String ps = json.optString("state", "");

        return new RegistrationTrack(trackId, firstName, lastName, ps);
    }

    /**
     * Only the error check: an invalid OAuth token throws InvalidTokenException, any other first
     * error throws MessageException, and the rest of the body is ignored.
     */
    public static void checkErrors(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            checkTokenInvalid(errorCode);
            throwError(errorCode);
        }
    }

    /**
     * Both this method and parseTrackId rely on checkNoErrors, so they map an invalid token to
     * InvalidTokenException but never raise SpecificMessageException.
     */
    @NonNull
    public static String parseId(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        JSONObject json = parseJson(response);
        checkNoErrors(json);
        return json.getString("id");
    }

    @NonNull
    public static String parseTrackId(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        JSONObject json = parseJson(response);
        checkNoErrors(json);
        return json.getString("track_id");
    }

    /**
     * Same sequence as ensureStatusOk: token check, generic error, then "status" must be exactly
     * "ok".
     */
    public static void checkStatusOnly(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            checkTokenInvalid(errorCode);
            throwError(errorCode);
        }
        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new MessageException(status);
        }
    }

    /**
     * Reads a body whose "status" is an object. An integer other than 1 raises AuthErrorException,
     * and a value of 1 turns "xtoken" into a MasterToken.
     */
    @NonNull
    @VisibleForTesting
    public static MasterToken parseTokenResult(@NonNull JSONObject json) throws JSONException, AuthErrorException {
        JSONObject status = json.getJSONObject("status");
        int statusValue = status.getInt("status");

        // On failure both "phrase" and "trace" are required, and the message joins them with one
        // space, so "bad password" and "abc" give "bad password abc".
        if (statusValue != 1) {
            String phrase = status.getString("phrase");
            String trace = status.getString("trace");
            JSONObject hint = json.optJSONObject("hint");

            AuthErrorException.MailSendErrorDetails details = null;
            if (hint != null) {
                JSONObject imap = hint.optJSONObject("imap_server");
                JSONObject smtp = hint.optJSONObject("smtp_server");
                // Mail server details are attached only when the hint holds both imap_server and
                // smtp_server; if either is missing the details stay null even when the other
                // parsed.
                if (imap != null && smtp != null) {
                    details = new AuthErrorException.MailSendErrorDetails(parseMailServer(imap), parseMailServer(smtp));
                }
            }
            String provider = json.optString("provider");
            // optString returns an empty string for an absent provider, and that case leaves the
            // reason null instead of calling from.
            AuthErrorReason reason = !provider.equals("") ? AuthErrorReason.Companion.from(provider) : null;

            throw new AuthErrorException(phrase + " " + trace, details, reason);
        } else {
            String xToken = json.getString("xtoken");

            return MasterToken.Companion.from(xToken);
        }
    }

    /**
     * Checks for an invalid token and then any first error; the later checkErrorsAndThrow call is
     * reached only when no first error was found.
     */
    public static void checkResponseAuthorized(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            checkTokenInvalid(errorCode);
            throwError(errorCode);
        }

        checkErrorsAndThrow(json);
    }

    /**
     * Walks a two-level object of groups and scopes, where each scope must carry a "title". For
     * example {"Mail":{"mail:read":{"title":"Read mail"}}} gives Scope("Mail", [Permission("Read
     * mail","mail:read")]); ordering follows JSONObject key iteration.
     */
    @NonNull
    private List<PermissionsResult.Scope> parseScopes(@NonNull JSONObject source) throws JSONException {
        List<PermissionsResult.Scope> scopes = new ArrayList<>(source.length());
        Iterator<String> scopeGroupsIterator = source.keys();
        while (scopeGroupsIterator.hasNext()) {
            String scopeGroupName = scopeGroupsIterator.next();
            JSONObject scopeGroup = source.getJSONObject(scopeGroupName);
            Iterator<String> scopesIterator = scopeGroup.keys();
            List<PermissionsResult.Permission> scopeList = new ArrayList<>(scopeGroup.length());
            while (scopesIterator.hasNext()) {
                String scopeName = scopesIterator.next();
                JSONObject scopeDescription = scopeGroup.getJSONObject(scopeName);
                scopeList.add(new PermissionsResult.Permission(scopeDescription.getString("title"), scopeName));
            }
            scopes.add(new PermissionsResult.Scope(scopeGroupName, scopeList));
        }
        return scopes;
    }

    /**
     * Returns the first entry of the "country" array after the usual blocked/generic error check.
     */
    @NonNull
    public static String parseCountry(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);
        checkErrorsAndThrow(json);

        JSONArray countries = json.getJSONArray("country");

        // An empty or missing array makes getJSONArray or getString(0) throw JSONException rather
        // than return a default.
        return countries.getString(0);
    }

    /**
     * Device-code responses use a single "error" string instead of an "errors" array, so
     * getFirstError is not used here.
     */
    @NonNull
    public static DeviceCode parseDeviceCode(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = JsonKt.getStringOrNull(json, "error");
        if (errorCode != null) {
            throwError(errorCode);
        }

        String deviceCode = json.getString("device_code");
        String userCode = json.getString("user_code");
        String verificationUrl = JsonKt.getStringOrNull(json, "verification_url");
        // interval and expires_in are required integers; only verification_url is optional and may
        // be null.
        int interval = json.getInt("interval");
        int expiresIn = json.getInt("expires_in");

        return new DeviceCode(deviceCode, userCode, verificationUrl, interval, expiresIn);
    }

    /**
     * Requires status "ok" after the error checks, then reads the display name and person fields,
     * any of which may be null.
     */
    @NonNull
    public static PersonProfile parseAccountProfile(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            checkTokenInvalid(errorCode);
            throwError(errorCode);
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new MessageException(status);
        }

        JSONObject account = json.getJSONObject("account");
        JSONObject displayName = account.getJSONObject("display_name");
        String displayNameName = JsonKt.getStringOrNull(displayName, "name");

        JSONObject person = account.getJSONObject("person");
        String firstName = JsonKt.getStringOrNull(person, "firstname");
        String lastName = JsonKt.getStringOrNull(person, "lastname");
        String birthday = JsonKt.getStringOrNull(person, "birthday");
        String gender = JsonKt.getStringOrNull(person, "gender");

        // The network list holds only the keys of "display_names"; it is null, not empty, when
        // that object is absent.
        JSONObject networkIdentities = account.optJSONObject("display_names");
        List<String> networks = null;
        if (networkIdentities != null) {
            Iterator<String> iterator = networkIdentities.keys();
            networks = new ArrayList<>();
            while(iterator.hasNext()) networks.add(iterator.next());
        }

        // Gender is converted only when present, so an absent field stays null instead of being
        // passed to from.
        return new PersonProfile(
                displayNameName,
                firstName,
                lastName,
                birthday,
                gender != null ? PassportPersonProfile$PassportGender.Companion.from(gender) : null,
                networks);
    }

    /**
     * Every entry of "logins" must be a string-convertible element; the result is wrapped so
     * callers cannot modify it.
     */
    @NonNull
    public static List<String> parseLogins(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);
        checkErrorsAndThrow(json);

        JSONArray loginList = json.getJSONArray("logins");
        int loginCount = loginList.length();
        List<String> logins = new ArrayList<>();
        for (int i = 0; i < loginCount; i++) {
            logins.add(loginList.getString(i));
        }
        return Collections.unmodifiableList(logins);
    }

    /**
     * Returns the first entry of "validation_errors", or null when that array is absent or empty;
     * general errors still throw first.
     */
    @Nullable
    public static String parseValidationErrors(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);
        checkErrorsAndThrow(json);
        return getFirstError(json, "validation_errors");
    }

    /**
     * Like parseTokenResult but for callers that only need a message: a status other than 1 throws
     * MessageException with "phrase trace" and no mail or provider details.
     */
    @NonNull
    public static MasterToken parseXToken(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        final JSONObject json = parseJson(response);

        final JSONObject status = json.getJSONObject("status");
        int statusValue = status.getInt("status");
        if (statusValue != 1) {
            String phrase = status.getString("phrase");
            String trace = status.getString("trace");
            throw new MessageException(phrase + " " + trace);
        } else {
            String xToken = json.getString("xtoken");

            return MasterToken.Companion.from(xToken);
        }
    }

    /**
     * Consumes the body and delegates to parseTokenResult, so the status-object rules there apply
     * unchanged.
     */
    @NonNull
    public static MasterToken parseTokenResponse(@NonNull Response response) throws JSONException, IOException, AuthErrorException {
        return parseTokenResult(parseJson(response));
    }

    /**
     * Returns null typed as Void when the checks pass. The order is invalid token, then blocked
     * (SpecificMessageException), then generic MessageException, then status "ok".
     */
    public Void verifyStatus(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException, SpecificMessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            checkTokenInvalid(errorCode);
            throwIfBlocked(errorCode);
            throwError(errorCode);
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new MessageException(status);
        }
        return null;
    }

    /**
     * Reads polling counters once the status is "ok"; poll_interval and expires_in are read as
     * strings and may be null when absent.
     */
    @NonNull
    public ParsedCounters parsePollStatus(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            // "action.not_required" is a normal outcome here and yields empty counters instead of
            // an exception; any other error code throws.
            if ("action.not_required".equals(errorCode)) {
                return ParsedCounters.Companion.empty();
            } else {
                throwError(errorCode);
            }
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new MessageException(status);
        }

        String pollInterval = JsonKt.getStringOrNull(json, "poll_interval");
        String expiresIn = JsonKt.getStringOrNull(json, "expires_in");

        return ParsedCounters.Companion.parse(pollInterval, expiresIn);
    }

    /**
     * Never returns false: it returns true or throws, with TextUtils.equals comparing the status
     * to "ok".
     */
    public boolean isStatusOk(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);
        checkNoErrors(json);
        final String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new MessageException(status);
        }
        return true;
    }

    /**
     * Looks under the singular key "error" and throws MessageException directly, bypassing the
     * token and blocked checks.
     */
    @NonNull
    public String parseLanguage(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "error");
        if (errorCode != null) {
            throw new MessageException(errorCode);
        }

        return json.getString("language");
    }

    /**
     * The token string comes from the "token" field, unlike parseXToken and parseAccessToken,
     * which use "xtoken" and "access_token".
     */
    @NonNull
    public MasterToken parseToken(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            throwError(errorCode);
        }

        String xToken = json.getString("token");

        return MasterToken.Companion.from(xToken);
    }

    /**
     * Passing a null event makes reportAuthResult act only as an error check with no analytics
     * report.
     */
    @NonNull
    public AuthUrlResult parseTrackWithHost(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        JSONObject json = parseJson(response);
        reportAuthResult(json, null);

        // track_id is required while passport_host may be null.
        String trackId = json.getString("track_id");
        String host = JsonKt.getStringOrNull(json, "passport_host");

        return new AuthUrlResult(trackId, host);
    }

    /**
     * Behaves exactly like isStatusOk: true on "ok", otherwise an exception.
     */
    public boolean isStatusOkChecked(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);
        checkNoErrors(json);
        final String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new MessageException(status);
        }
        return true;
    }

    /**
     * Supports conditional requests by returning null for HTTP 304 Not Modified, so callers keep
     * their cached user info.
     */
    @Nullable
    public UserInfo parseCachedResponse(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        // The 304 check runs before readBody, so an unmodified response is never read or closed
        // here.
        if (response.code() == 304) {
            return null;
        }
        String body = readBody(response);
        JSONObject json = parseJsonString(body);
        reportAuthResult(json, null);
        int timestamp = timeProvider.getTimestamp();
        // The raw body string is passed along with the parsed object, the clock timestamp and the
        // ETag header, which is null when the server sent none.
        return UserInfo.parser.fromJson(json, body, timestamp, response.header("ETag"));
    }

    /**
     * Validation errors come from the singular "error" key; the phone_number.international field
     * is required.
     */
    @NonNull
    public PhoneNumberValidationResult parsePhoneNumberValidation(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "error");
        if (errorCode != null) {
            throw new MessageException(errorCode);
        }

        JSONObject phoneObject = json.getJSONObject("phone_number");
        String internationalNumber = phoneObject.getString("international");
        // Both call flags default to false when absent.
        boolean validForCall = json.optBoolean("valid_for_call", false);
        boolean validForFlashCall = json.optBoolean("valid_for_flash_call", false);
        return new PhoneNumberValidationResult(internationalNumber, validForCall, validForFlashCall);
    }

    /**
     * Reports the caller's event with an empty map, then parses the access token.
     */
    @NonNull
    public MasterToken authorizeWithToken(@NonNull Response response, @NonNull AnalyticsEvents.EventBase event)
            throws IOException, JSONException, InvalidGrantException, MessageException {
        // The event is sent before parsing, so it is recorded even when parseAccessToken throws.
        eventReporter.reportEvent(event, new ArrayMap<>());
        return parseAccessToken(response);
    }

    /**
     * Delegates with secret as trackId and payload as clientId. ErrorWithCode and
     * ApiErrorException are converted into MessageException with the same message, while other
     * exceptions from parseAuthWithOtp pass through unchanged.
     */
    @NonNull
    public ClientResponse parseUserAuth(@NonNull Response r, @NonNull String secret, @NonNull String payload)
            throws IOException, JSONException, MessageException {
        try {
            return parseAuthWithOtp(r, secret, payload);
        } catch (ErrorWithCode e) {
            throw new MessageException(e.getMessage());
        } catch (ApiErrorException e) {
            throw new MessageException(e.getMessage());
        }
    }

    /**
     * Never throws on server errors: error codes are returned inside the result so the caller can
     * choose the next step.
     */
    @NonNull
    public AuthorizationStartResult parseStartAuthResult(@NonNull Response response)
            throws IOException, JSONException {
        JSONObject json = parseJson(response);

        // optString and optBoolean give an empty track id and false flags when the fields are
        // absent.
        String trackId = json.optString("track_id");
        boolean canAuthorize = json.optBoolean("can_authorize");
        boolean canRegister = json.optBoolean("can_register");
        int primaryAliasType = json.optInt("primary_alias_type", -1);
        String maskedLogin = JsonKt.getStringOrNull(json, "masked_login");

        JSONArray authMethodsJson = json.optJSONArray("auth_methods");
        List<AuthMethod> authMethods = new ArrayList<>();
        if (authMethodsJson != null) {
            for (int i = 0; i < authMethodsJson.length(); i++) {
                String authMethodName = authMethodsJson.getString(i);

                // Method names that AuthMethod does not recognise come back null and are dropped,
                // so ["password","unknown"] keeps only the recognised entry.
                AuthMethod authMethod = AuthMethod.Companion.from(authMethodName);
                if (authMethod != null) {
                    authMethods.add(authMethod);
                }
            }
        }

        // The error list is null when "errors" is absent or empty, not an empty list.
        List<String> errorCodes = parseErrorList(json, "errors");

        String phoneNumber = getNestedString(json, "phone_number", "international");
        String securePhoneNumber = getNestedString(json, "secure_phone_number", "masked_international");
        // When account_type is absent or unrecognised, the type falls back to the primary alias
        // type, which is -1 when that field is also missing.
        AccountType accountType = AccountType.Companion.fromName(JsonKt.getStringOrNull(json, "account_type"));
        if (accountType == null) {
            accountType = AccountType.Companion.fromPrimaryAliasType(primaryAliasType);
        }
        String maskedMagicLinkEmail = JsonKt.getStringOrNull(json, "magic_link_email");

        return new AuthorizationStartResult(canAuthorize, canRegister, trackId, authMethods, errorCodes,
                phoneNumber, maskedLogin, accountType, maskedMagicLinkEmail, securePhoneNumber);
    }

    /**
     * Checks the errors array and then a "code" field; returns true only when no code is set and
     * the status is "ok".
     */
    public boolean ensureAuthorized(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        JSONObject json = parseJson(response);
        checkNoErrors(json);

        // A code of "AuthorizationRequiredError" means the token is no longer accepted and raises
        // InvalidTokenException; any other non-empty code becomes a MessageException.
        String code = json.optString("code");
        if (!TextUtils.isEmpty(code)) {
            if (TextUtils.equals(code, "AuthorizationRequiredError")) {
                throw new InvalidTokenException();
            }
            throw new MessageException(code);
        }
        String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new MessageException(status);
        }
        return true;
    }

    /**
     * Returns the "access_token" string, mapping "invalid_grant" to InvalidTokenException and
     * "payment_auth_pending" to PaymentAuthRequiredException.
     */
    @NonNull
    public String fetchAccessToken(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, PaymentAuthRequiredException, MessageException {
        JSONObject json = parseJson(response);

        // The fields are filled as the checks run and reported in the finally block, so every
        // outcome after parsing produces one tokenRequested event.
        Map<String, String> tokenEventFields = new ArrayMap<>();
        try {
            String errorCode = JsonKt.getStringOrNull(json, "error");
            if (errorCode != null) {
                tokenEventFields.put("success", "0");
                tokenEventFields.put("error", errorCode);
                if (errorCode.equals("invalid_grant")) {
                    throw new InvalidTokenException();
                } else {
                    // PaymentAuthRequiredException is raised only on an exact match; otherwise
                    // control reaches throwError, which always throws.
                    throwPaymentAuthIfMatch(errorCode, json, "payment_auth_pending");
                    throwError(errorCode);
                }
            } else {
                tokenEventFields.put("success", "1");
                String uid = json.optString("uid");
                // optString gives an empty uid when the field is absent.
                tokenEventFields.put("uid", uid);
            }

            // A success response without access_token throws JSONException, yet the event has
            // already recorded success "1".
            return json.getString("access_token");
        } finally {
            // If parseJson itself fails, the exception is raised before the try block and no event
            // is reported.
            eventReporter.reportEvent(AnalyticsEvents.CoreEvent.tokenRequested, tokenEventFields);
        }
    }

    /**
     * Pairs the experiments JSON with the server's Date header, converted to whole seconds.
     */
    @NonNull
    public ExperimentsJsonContainer parseExperimentsResponse(@NonNull Response response)
            throws IOException, JSONException {
        Date date = response.headers().getDate("Date");
        // Integer division drops the milliseconds, so a header date of 1234567 ms gives "1234"; a
        // missing or unparsable header gives null.
        String dateString = date != null ? String.valueOf(date.getTime() / 1000) : null;
        final JSONObject object = parseJson(response);
        return ExperimentsJsonContainer.Companion.from(object, dateString);
    }

    /**
     * Builds the consent screen data; "client", its "scopes", "already_granted_scopes" and
     * "requested_scopes" are all required objects.
     */
    @NonNull
    public PermissionsResult parseConsentRequest(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        JSONObject json = parseJson(response);
        checkNoErrors(json);

        String requestId = json.getString("request_id");
        // The flag is read from "require_user_confirm" and defaults to false when absent.
        boolean canSkipConsent = json.optBoolean("require_user_confirm", false);

        JSONObject clientDescription = json.getJSONObject("client");
        String clientName = JsonKt.getStringOrNull(clientDescription, "title");
        String clientIcon = JsonKt.getStringOrNull(clientDescription, "icon_url");
        List<PermissionsResult.Scope> scopes = parseScopes(clientDescription.getJSONObject("scopes"));

        List<PermissionsResult.Scope> alreadyGrantedScopes = parseScopes(json.getJSONObject("already_granted_scopes"));

        List<PermissionsResult.Scope> requestedScopes = parseScopes(json.getJSONObject("requested_scopes"));

        return new PermissionsResult(requestId, clientName, clientIcon, scopes, canSkipConsent,
                alreadyGrantedScopes, requestedScopes);
    }

    /**
     * Each account requires uid, login, avatar_url, display_name.name, allowed_auth_flows and
     * primary_alias_type, so one incomplete entry makes the whole parse throw JSONException.
     */
    @NonNull
    public AccountSuggestResult parseAccounts(@NonNull Response response)
            throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            throw new MessageException(errorCode);
        }

        JSONArray rawAccounts = json.getJSONArray("accounts");
        List<AccountSuggestResult.SuggestedAccount> accounts = new ArrayList<>();
        for (int i = 0; i < rawAccounts.length(); i++) {
            JSONObject rawAccount = rawAccounts.getJSONObject(i);
            JSONObject maskedPhone = rawAccount.optJSONObject("phone_number");

            // A masked phone object without masked_international gives an empty string, while an
            // absent phone object gives null.
            String phoneNumber = maskedPhone != null ?
                    maskedPhone.optString("masked_international") :
                    null;

            JSONArray rawAllowedAuthFlows = rawAccount.getJSONArray("allowed_auth_flows");
            List<AccountSuggestResult.AllowedAuthFlow> allowedAuthFlows = new ArrayList<>(rawAllowedAuthFlows.length());
            for (int j = 0; j < rawAllowedAuthFlows.length(); j++) {
                allowedAuthFlows.add(
                        AccountSuggestResult.AllowedAuthFlow.Companion.from(rawAllowedAuthFlows.getString(j))
                );
            }

            JSONObject displayName = rawAccount.getJSONObject("display_name");
            JSONObject socialJson = displayName.optJSONObject("social");
            PassportSocialConfiguration social = null;
            if (socialJson != null) {
                social = SocialConfiguration.Companion.fromCode(socialJson.getString("provider"));
            }
            // has_plus is optional and treated as false when missing.
            accounts.add(new AccountSuggestResult.SuggestedAccount(
                            rawAccount.getString("uid"),
                            rawAccount.getString("login"),
                            rawAccount.getString("avatar_url"),
                            displayName.getString("name"),
                            phoneNumber,
                            allowedAuthFlows,
                            rawAccount.getInt("primary_alias_type"),
                            social,
                            rawAccount.has("has_plus") && rawAccount.getBoolean("has_plus")
                    )
            );
        }
        // allowed_registration_flows is required at the top level even when the accounts array is
        // empty.
        final JSONArray rawAllowedRegistrationFlows = json.getJSONArray("allowed_registration_flows");
        List<AccountSuggestResult.AllowedRegistrationFlow> allowedRegistrationFlows =
                new ArrayList<>(rawAllowedRegistrationFlows.length());
        for (int i = 0; i < rawAllowedRegistrationFlows.length(); i++) {
            allowedRegistrationFlows.add(
                    AccountSuggestResult.AllowedRegistrationFlow.Companion.from(rawAllowedRegistrationFlows.getString(i))
            );
        }
        return new AccountSuggestResult(accounts, allowedRegistrationFlows);
    }

    /**
     * The body is a raw JWT string, not JSON, and is read before the status check so the response
     * is closed in every case.
     */
    @NonNull
    public JwtToken parseSessionResponse(@NonNull Response response)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        String jwt = readBody(response);
        if (!response.isSuccessful()) {
            // HTTP 401 becomes InvalidTokenException; any other failure code uses the body text as
            // the MessageException message.
            if (response.code() == 401) {
                throw new InvalidTokenException();
            } else {
                throw new MessageException(jwt);
            }
        }
        // The expiry is set to 0 because this response carries no lifetime.
        return new JwtToken(jwt, 0);
    }

    /**
     * Generic error check with no token or blocked mapping; returns true only for status "ok" and
     * otherwise throws.
     */
    public boolean isOkResponse(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        final JSONObject json = parseJson(response);
        final String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            throwError(errorCode);
        }
        final String status = json.getString("status");
        if (!TextUtils.equals(status, "ok")) {
            throw new MessageException(status);
        }
        return true;
    }

    /**
     * Reads link status and offer delays; "yandex_token.invalid" maps to InvalidTokenException,
     * and any other error throws MessageException.
     */
    @NonNull
    public Linkage parseYandexTokenStatus(@NonNull Response response)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            if (errorCode.equals("yandex_token.invalid")) {
                throw new InvalidTokenException();
            }
            throwError(errorCode);
        }

        // Being bound takes priority: is_account_bound true gives LINKED regardless of
        // is_possible, is_possible alone gives ALLOWED, and neither gives DENIED, with absent
        // flags counting as false.
        final AccessState accessState =
                (json.optBoolean("is_account_bound") ? AccessState.LINKED :
                        (json.optBoolean("is_possible") ? AccessState.ALLOWED :
                                AccessState.DENIED));

        final List<Integer> delays = new ArrayList<>();
        // offer_delays is optional, and each element must be an integer; an absent array leaves
        // the list empty.
        final JSONArray delaysArray = json.optJSONArray("offer_delays");
        if (delaysArray != null) {
            for (int i = 0; i < delaysArray.length(); i++) {
                delays.add(delaysArray.getInt(i));
            }
        }

        return Linkage.create(accessState, delays);
    }

    /**
     * Returns either a typed access token or an authorization code, and reports one tokenRequested
     * event in the finally block whatever the outcome after parsing.
     */
    @NonNull
    public PassportParcelData parseOAuthToken(@NonNull Response response) throws IOException, JSONException, InvalidTokenException, PaymentAuthRequiredException, MessageException {
        JSONObject json = parseJson(response);

        Map<String, String> tokenEventFields = new ArrayMap<>();
        try {
            // Only the first error code decides the exception: "invalid_grant" gives
            // InvalidTokenException, "payment_auth.required" gives PaymentAuthRequiredException,
            // and anything else gives MessageException.
            List<String> errorCodes = parseErrorList(json, "errors");
            if (errorCodes != null && errorCodes.size() > 0) {
                tokenEventFields.put("success", "0");
                tokenEventFields.put("error", errorCodes.get(0));
                if (errorCodes.get(0).equals("invalid_grant")) {
                    throw new InvalidTokenException();
                } else {
                    throwPaymentAuthIfMatch(errorCodes.get(0), json, "payment_auth.required");
                }
                throwError(errorCodes.get(0));
            } else {
                tokenEventFields.put("success", "1");
                String uid = json.optString("uid");
                tokenEventFields.put("uid", uid);
            }

            String accessToken = json.optString("access_token");
            String accessTokenType = json.optString("token_type");
            // optLong yields 0 when expires_in is absent.
            long accessTokenExpiresSec = json.optLong("expires_in");

            // A token is returned only when both the token and its type are non-empty; otherwise a
            // non-empty "code" is tried before failing.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(accessTokenType)) {
                return new PassportParcelData(accessToken, accessTokenType, accessTokenExpiresSec);
            }

            String code = json.optString("code");
            if (!TextUtils.isEmpty(code)) {
                return new PassportParcelData(code);
            }

            // Reaching this line means neither form was present, and the event still reports
            // success "1" because the error list was empty.
            throw new JSONException("access_token or code should be in response");
        } finally {
            eventReporter.reportEvent(AnalyticsEvents.CoreEvent.tokenRequested, tokenEventFields);
        }
    }

    /**
     * After the error and status checks, returns the magic-link confirmation flag together with
     * the lite-data requirements.
     */
    @NonNull
    public LiteDataOptions parseMagicLinkStatus(@NonNull Response response) throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(response);

        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            throwError(errorCode);
        }

        String status = json.getString("status");
        if (!status.equals("ok")) {
            throw new MessageException(status);
        }

        // optString converts a JSON boolean true to "true", so both true and "true" count as
        // confirmed and anything else, including absence, counts as not confirmed.
        boolean magicLinkConfirmed = "true".equals(json.optString("magic_link_confirmed"));
        LiteDataNecessity liteDataNecessity = parseLiteDataNecessity(json);
        return new LiteDataOptions(magicLinkConfirmed, liteDataNecessity);
    }

    /**
     * Absence of the whole "lite_data_necessity" object gives LiteDataNecessity.EMPTY; otherwise
     * each of the three fields is passed to fromValue, possibly as null.
     */
    @NonNull
    private LiteDataNecessity parseLiteDataNecessity(@NonNull JSONObject container) {
        JSONObject necessityJson = container.optJSONObject("lite_data_necessity");
        if (necessityJson == null) {
            return LiteDataNecessity.EMPTY;
        } else {
            final String phoneStr = JsonKt.getStringOrNull(necessityJson, "phone_number");
            final Necessity phone = Necessity.Companion.fromValue(phoneStr);

            final String nameStr = JsonKt.getStringOrNull(necessityJson, "name");
            final Necessity name = Necessity.Companion.fromValue(nameStr);

            final String passwordStr = JsonKt.getStringOrNull(necessityJson, "password");
            final Necessity password = Necessity.Companion.fromValue(passwordStr);
            return new LiteDataNecessity(phone, name, password);
        }
    }

    /**
     * Checks errors while reporting the optional event, then requires "code" and an integer
     * "expires_in".
     */
    @NonNull
    public Code parseCodeResponse(@NonNull Response response, @NonNull Environment environment, @Nullable AnalyticsEvents.EventBase mReportEvent)
            throws IOException, JSONException, InvalidTokenException, MessageException {
        final JSONObject json = parseJson(response);
        // Errors are checked before the fields are read, so an error response is reported as
        // failure and never reaches getString.
        reportAuthResult(json, mReportEvent);
        String code = json.getString("code");
        int expiresIn = json.getInt("expires_in");
        return new Code(environment, code, expiresIn);
    }

    /**
     * Shared error check for methods that handle token expiry: "oauth_token.invalid" becomes
     * InvalidTokenException, any other first error becomes MessageException, and no blocked check
     * is made.
     */
    public static void checkNoErrors(@NonNull JSONObject json) throws JSONException, InvalidTokenException, MessageException {
        String errorCode = getFirstError(json, "errors");
        if (errorCode != null) {
            checkTokenInvalid(errorCode);
            throwError(errorCode);
        }
    }

    /**
     * Returns null only when the outer object is absent; if it exists but lacks the property,
     * getString throws JSONException.
     */
    @Nullable
    public static String getNestedString(@NonNull JSONObject json,
                                         @NonNull String object,
                                         @NonNull String property) throws JSONException {
        JSONObject nested = json.optJSONObject(object);
        return nested != null ? nested.getString(property) : null;
    }

    /**
     * Parses a login response that may require a captcha or one-time password. A status of "ok"
     * yields tokens, user info and optional payment-auth data; any other status throws an
     * exception chosen from the error codes.
     */
    @NonNull
    public ClientResponse parseAuthWithOtp(@NonNull final Response r, @NonNull final String trackId,
                                           @NonNull final String clientId)
            throws IOException, JSONException, ErrorWithCode, MessageException, ApiErrorException {
        String body = readBody(r);
        JSONObject json = parseJsonString(body);

        // "status" is required; only the exact string "ok" counts as success.
        String status = json.getString("status");
        if ("ok".equals(status)) {
            String xToken = json.getString("x_token");
            MasterToken environment = MasterToken.Companion.from(xToken);
            // The tokens are removed from the JSON object so parsePaymentAuth sees only the
            // remaining fields. UserInfo is parsed from the original body string, which still
            // contains them.
            json.remove("x_token");
            String accessToken = JsonKt.getStringOrNull(json, "access_token");
            // The client token is built only when access_token is present, and it pairs the token
            // with the client id.
            TokenResult clientToken = accessToken == null ? null : TokenResult.ClientTokenFactory.create(accessToken, clientId);
            json.remove("access_token");
            int timestamp = timeProvider.getTimestamp();
            UserInfo userInfo = UserInfo.parser.fromBody(body, timestamp);
            // Payment-auth data is null unless both payment_auth_url and payment_auth_context_id
            // are present in the remaining fields.
            return new ClientResponse(environment, userInfo, clientToken, parsePaymentAuth(json));
        } else {
            // The checks run in a fixed priority: captcha.required anywhere in the list wins, then
            // state "rfc_totp", then the OTP codes, then the first code as a plain message.
            List<String> errorCodes = parseErrorList(json, "errors");
            String state = JsonKt.getStringOrNull(json, "state");
            // optString gives an empty captcha URL when the field is absent, and that value is
            // passed to the captcha exception as is.
            String newCaptchaUrl = json.optString("captcha_image_url");
            if (errorCodes != null && errorCodes.size() > 0) {
                if (errorCodes.contains("captcha.required")) {
                    throw new ErrorWithCode("captcha.required", null, newCaptchaUrl, trackId);
                } else if ("rfc_totp".equals(state)) {
                    // In the "rfc_totp" state the first code is raised as ApiErrorException even
                    // when it is "rfc_otp.invalid" or "otp.empty".
                    throw new ApiErrorException(errorCodes.get(0), null, trackId);
                } else if (errorCodes.contains("rfc_otp.invalid") ||
                        errorCodes.contains("otp.empty")) {
                    throw new DetailedException(errorCodes.get(0), null, trackId);
                } else {
                    throw new MessageException(errorCodes.get(0));
                }
            } else {
                throw new MessageException(status);
            }
        }
    }

    /**
     * Parses the reply after a phone-binding code was sent. Unlike parseCodeSentResult,
     * deny_resend_until is required, code_length defaults to 6 and the timeout is corrected by
     * getServerTimeOffset.
     */
    @NonNull
    public static PhoneConfirmationResult.BindPhoneConfirmationResult parseCodeSentDetails(@NonNull final Response r)
            throws IOException, JSONException, MessageException, InvalidTokenException {
        final JSONObject json = parseJson(r);
        final String error = getFirstError(json, "errors");
        if (error != null) {
            checkTokenInvalid(error);
            throwError(error);
        }
        final String trackId = json.getString("track_id");
        // The value is converted from seconds to milliseconds before the clock correction, so 60
        // becomes 60000.
        final long retryTimeout = TimeUnit.SECONDS.toMillis(json.getInt("deny_resend_until"));
        final String international = json.getJSONObject("number").getString("international");
        final int codeLength = json.optInt("code_length", 6);
        return new PhoneConfirmationResult.BindPhoneConfirmationResult(
                trackId,
                international,
                getServerTimeOffset(r, retryTimeout),
                codeLength
        );
    }

    /**
     * On status "ok" both jwt and expires_in are required; otherwise the first error code, or the
     * status itself when there are no errors, becomes the MessageException message.
     */
    @NonNull
    public JwtToken parseJwt(@NonNull Response r) throws IOException, JSONException, MessageException {
        JSONObject json = parseJsonString(readBody(r));
        String status = json.getString("status");
        if ("ok".equals(status)) {
            String jwt = json.getString("jwt");
            long expiresIn = json.getLong("expires_in");
            return new JwtToken(jwt, expiresIn);
        } else {
            List<String> errorCodes = parseErrorList(json, "errors");
            if (errorCodes != null && errorCodes.size() > 0) {
                throw new MessageException(errorCodes.get(0));
            } else {
                throw new MessageException(status);
            }
        }
    }


    //
    // Access token
    //

    @NonNull
    public MasterToken parseAccessToken(@NonNull Response response)
            throws IOException, JSONException, InvalidGrantException, MessageException {
        // Reads an OAuth-style single "error" string and turns "access_token" into a MasterToken;
        // "invalid_grant" is raised as InvalidGrantException with its description, which is an
        // empty string when absent.
        JSONObject json = parseJson(response);

        String errorCode = JsonKt.getStringOrNull(json, "error");
        if (errorCode != null) {
            if (errorCode.equals("invalid_grant")) {
                String errorDescription = json.optString("error_description");
                throw new InvalidGrantException(errorCode, errorDescription);
            } else {
                throwError(errorCode);
            }
        }

        String accessToken = json.getString("access_token");
        return MasterToken.Companion.from(accessToken);
    }

    /**
     * A failed status is tolerated when "account.auth_passed" is its only error, and also when
     * there is no error list at all.
     */
    public void checkAccountAuthPassed(@NonNull Response r) throws IOException, JSONException, MessageException {
        String body = readBody(r);
        final JSONObject json = parseJsonString(body);
        String status = json.getString("status");
        if (!"ok".equals(status)) {
            List<String> errorCodes = parseErrorList(json, "errors");
            if (errorCodes != null) {
                // List.remove takes out only the first occurrence:
                // ["account.auth_passed","password.not_matched"] throws "password.not_matched",
                // and a duplicated "account.auth_passed" would still throw. The list can be
                // changed here because parseErrorList returns an ArrayList.
                errorCodes.remove("account.auth_passed");
                if (errorCodes.size() > 0) {
                    throw new MessageException(errorCodes.get(0));
                }
            }
        }
    }

    /**
     * Any status other than "ok" always throws, using the first error code when there is one and
     * the status text otherwise.
     */
    public void checkStatusWithErrors(@NonNull Response r) throws IOException, JSONException, MessageException {
        JSONObject json = parseJson(r);
        String status = json.getString("status");
        if (!"ok".equals(status)) {
            List<String> errorCodes = parseErrorList(json, "errors");
            if (errorCodes != null) {
                if (errorCodes.size() > 0) {
                    throw new MessageException(errorCodes.get(0));
                }
            }
            throw new MessageException(status);
        }
    }

    /**
     * host, port and ssl are all required; port must be an integer and ssl a boolean, or
     * JSONException is thrown.
     */
    @NonNull
    public static AuthErrorException.MailServer parseMailServer(@NonNull JSONObject jsonRepresentation) throws JSONException {
        return new AuthErrorException.MailServer(
                jsonRepresentation.getString("host"),
                jsonRepresentation.getInt("port"),
                jsonRepresentation.getBoolean("ssl")
        );
    }

    /**
     * Like the success branch of parseAuthWithOtp, but without payment-auth data or OTP handling;
     * any failure becomes MessageException with the first error code or the status.
     */
    @NonNull
    public ClientResponse parseAuthSimpleWithSecret(@NonNull Response r, @NonNull String clientSecret) throws IOException, JSONException, MessageException {
        String body = readBody(r);
        JSONObject json = parseJsonString(body);
        String status = json.getString("status");
        if ("ok".equals(status)) {
            String xToken = json.getString("x_token");
            MasterToken environment = MasterToken.Companion.from(xToken);
            json.remove("x_token");
            String accessToken = JsonKt.getStringOrNull(json, "access_token");
            TokenResult clientToken = accessToken == null ? null : TokenResult.ClientTokenFactory.create(accessToken, clientSecret);
            json.remove("access_token");
            // User info is parsed from the untouched body string with a null timestamp, unlike
            // parseAuthWithOtp, which passes the clock value.
            UserInfo userInfo = UserInfo.parser.fromBody(body, null);
            return new ClientResponse(environment, userInfo, clientToken);
        } else {
            List<String> errorCodes = parseErrorList(json, "errors");
            if (errorCodes != null && errorCodes.size() > 0) {
                throw new MessageException(errorCodes.get(0));
            } else {
                throw new MessageException(status);
            }
        }
    }

    /**
     * Delegates unchanged to parseAuthSimpleWithSecret.
     */
    public ClientResponse parseAuthSimple(@NonNull Response r, @NonNull String clientSecret)
            throws IOException, JSONException, MessageException {
        return parseAuthSimpleWithSecret(r, clientSecret);
    }

    /**
     * Consumes and closes the response, so it must not be read again afterwards.
     */
    @NonNull
    public static JSONObject parseJson(@NonNull Response response) throws IOException, JSONException {
        return parseJsonString(readBody(response));
    }

    /**
     * Throws JSONException when the text is not a JSON object, for example a top-level array or an
     * HTML error page.
     */
    @NonNull
    public static JSONObject parseJsonString(@NonNull String str) throws JSONException {
        return new JSONObject(str);
    }

    // Reports to analytics whether the response passed the error check.
    private void reportAuthResult(@NonNull JSONObject json, @Nullable AnalyticsEvents.EventBase reportEvent) throws JSONException, InvalidTokenException, MessageException {
        // The check runs first and is reported as failure, with buildResultMap(false, null), only
        // when an event was supplied.
        try {
            checkNoErrors(json);
        } catch (Throwable e) {
            if (reportEvent != null) {
                Map<String, String> data = AnalyticsEvents.buildResultMap(false, null);
                eventReporter.reportEvent(reportEvent, data);
            }
            // The original exception is rethrown unchanged, so callers still see
            // InvalidTokenException or MessageException after the report.
            throw e;
        }
        // Success is reported only after the check passed, so each call sends at most one event.
        if (reportEvent != null) {
            Map<String, String> data = AnalyticsEvents.buildResultMap(true, null);
            eventReporter.reportEvent(reportEvent, data);
        }
    }

    /**
     * Throws only when the error code equals the expected code exactly; otherwise it returns and
     * the caller goes on to its generic error.
     */
    public static void throwPaymentAuthIfMatch(@NonNull String errorCode,
                                               @NonNull JSONObject source,
                                               @NonNull String expectedCode) throws JSONException, PaymentAuthRequiredException {
        if (errorCode.equals(expectedCode)) {
            PaymentAuthParams paymentAuthParams = parsePaymentAuth(source);
            Preconditions.checkNotNull(paymentAuthParams);

            throw new PaymentAuthRequiredException(paymentAuthParams);
        }
    }

    /**
     * Returns null when the named array is absent or empty, and otherwise the text of its first
     * element as built by getErrorText.
     */
    @Nullable
    public static String getFirstError(@NonNull JSONObject json, @Nullable String errorObjectName)
            throws JSONException {
        JSONArray errorsList = json.optJSONArray(errorObjectName);
        if (errorsList == null || errorsList.length() == 0) {
            return null;
        }
        return getErrorText(errorsList, 0);
    }

    /**
     * An object element yields its "code", prefixed with its "field" and a dot when the field is
     * non-empty. For example {"code":"invalid","field":"password"} gives "password.invalid", and
     * an empty field gives just "invalid".
     */
    @Nullable
    public static String getErrorText(@NonNull JSONArray errorsList, int index) throws JSONException {
        JSONObject errorObject = errorsList.optJSONObject(index);
        if (errorObject != null) {
            // Both keys are required in object form, so an error object without "field" throws
            // JSONException instead of returning the bare code.
            String code = errorObject.getString("code");
            String field = errorObject.getString("field");
            if (!TextUtils.isEmpty(field)) {
                code = field + "." + code;
            }
            return code;
        } else {
            // Elements that are not objects, such as plain strings like "captcha.required", are
            // returned through optString.
            return errorsList.optString(index);
        }
    }

    /**
     * Only the exact code "oauth_token.invalid" throws; any other string returns without effect.
     */
    public static void checkTokenInvalid(@NonNull String error) throws InvalidTokenException {
        if (error.equals("oauth_token.invalid")) {
            throw new InvalidTokenException();
        }
    }

    // Corrects the timeout by the difference between the server clock and the local clock.
    public static long getServerTimeOffset(@NonNull Response r, long retryTimeout) {
        // The server's Date header is preferred, with the local clock as the fallback when the
        // header is missing.
        long requestTime = r.headers().getDate("Date") != null ?
                r.headers().getDate("Date").getTime() :
                System.currentTimeMillis();
        // If the server clock is 5000 ms ahead, the correction is 5000 and a 60000 ms timeout
        // becomes 55000; without a Date header the correction is about 0.
        long retryTimeCorrection = requestTime - System.currentTimeMillis();
        return retryTimeout - retryTimeCorrection;
    }

    /**
     * The package list is empty when payment_auth_app_ids is absent, and every element must be
     * string-convertible.
     */
    @Nullable
    public static PaymentAuthParams parsePaymentAuth(@NonNull JSONObject json) throws JSONException {
        String url = JsonKt.getStringOrNull(json, "payment_auth_url");
        String contextId = JsonKt.getStringOrNull(json, "payment_auth_context_id");
        JSONArray packagesArray = json.optJSONArray("payment_auth_app_ids");

        List<String> pkgs = new ArrayList<>();
        if (packagesArray != null) {
            for (int idx = 0; idx < packagesArray.length(); idx++) {
                pkgs.add(packagesArray.getString(idx));
            }
        }
        // Both the URL and the context id are needed for a result; with either missing the method
        // returns null even if packages were parsed.
        if (url == null || contextId == null) {
            return null;
        }
        return new PaymentAuthParams(url, contextId, pkgs);
    }

    /**
     * Returns when there is no first error; otherwise throws SpecificMessageException for codes
     * BaseErrorMap marks as specific and MessageException for the rest, without any token check.
     */
    public static void checkErrorsAndThrow(@NonNull JSONObject json) throws JSONException, MessageException {
        String errorCode = getFirstError(json, "errors");
        if (errorCode == null) {
            return;
        }
        throwIfBlocked(errorCode);
        throwError(errorCode);
    }

    /**
     * Whether a code counts as specific is decided entirely by BaseErrorMap.isSpecificError.
     */
    public static void throwIfBlocked(@NonNull String errorCode) throws SpecificMessageException {
        if (BaseErrorMap.isSpecificError(errorCode)) {
            throw new SpecificMessageException(errorCode);
        }
    }

    /**
     * Always throws; callers place it last in an error branch, and code after the call in that
     * branch is never reached.
     */
    public static void throwError(@NonNull String errorCode) throws MessageException {
        throw new MessageException(errorCode);
    }

    /**
     * Reads the whole body into memory. A response without a body throws IOException, and the
     * string can be read only once.
     */
    @NonNull
    public static String readBody(@NonNull Response r) throws IOException {
        final ResponseBody body = r.body();
        final String body1 = body != null ? body.string() : null;
        // The response is closed after reading, so headers or status needed later must be taken
        // before or from the same Response object.
        r.close();
        if (body1 == null) {
            throw new IOException("empty response body");
        } else {
            return body1;
        }
    }

    /**
     * Converts each element with getErrorText. For example ["a", {"code":"b","field":"c"}] gives
     * ["a","c.b"], and an absent or empty array gives null.
     */
    @Nullable
    public static List<String> parseErrorList(@NonNull JSONObject json, @Nullable String arrayName)
            throws JSONException {
        JSONArray errorsList = json.optJSONArray(arrayName);
        if (errorsList == null) {
            return null;
        }

        List<String> errors = new ArrayList<>();
        for (int idx = 0, length = errorsList.length(); idx < length; idx++) {
            String error = getErrorText(errorsList, idx);
            if (error != null) {
                errors.add(error);
            } else {
                // A null element text aborts the whole parse and returns null rather than a
                // partial list.
                return null;
            }
        }

        // An empty list is returned as null, so callers test for null and, in several methods,
        // also for size.
        return errors.size() > 0 ? errors : null;
    }
}
