/*
 * Turns account, token, push, login, sync and payment moments into named analytics events with
 * string parameters. Every event method passes its map to AnalyticsTrackerWrapper.reportEvent,
 * which lets the provider and listeners add to the map before sending. Most methods build their
 * parameters with the params helper from key/value pairs, converting numbers and booleans with
 * String.valueOf. Events are named either by AnalyticsEvents constants or by plain strings wrapped
 * in AnalyticsEventName. Errors take the tracker's separate reportError path, and SocialHelper
 * maps provider codes to report names.
 */
package com.yandex.passport.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.announce.Announcement;
import com.yandex.passport.api.PassportAutoLoginMode;
import com.yandex.passport.core.analytics.AnalyticsEvents;

import java.util.Map;

/**
 * Reports the library's account and token events through the tracker.
 */
public class EventReporter {

    /**
     * Outcome of an automatic login attempt.
     */
    public enum AutoLoginResult {
        SUCCESS,
        FAIL,
        EMPTY
    }

    /**
     * Every event and error of this class goes through this tracker.
     */
    @NonNull
    public final AnalyticsTrackerWrapper analyticsTrackerWrapper;

    public EventReporter(@NonNull AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        this.analyticsTrackerWrapper = analyticsTrackerWrapper;
    }

    private void report(@NonNull AnalyticsEvents.EventBase event, @NonNull Map<String, String> params) {
        analyticsTrackerWrapper.reportEvent(event, params);
    }

    private void report(@NonNull String event, @NonNull Map<String, String> params) {
        // String names are wrapped in AnalyticsEventName, so both overloads end in the same
        // tracker call.
        report(new AnalyticsEventName(event), params);
    }

    @NonNull
    private static Map<String, String> params(String... keyValues) {
        // ArrayMap keeps null values, such as the missing uid some callers pass.
        Map<String, String> map = new ArrayMap<>();
        // Arguments are read as key, value pairs, and an odd trailing key with no value is
        // dropped. For example, params("a", "1", "b") gives {a=1}, and no arguments give an empty
        // map.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public void reportEvent(@NonNull AnalyticsEvents.EventBase event, @NonNull Map<String, String> params) {
        report(event, params);
    }

    public void reportError(@NonNull Throwable throwable) {
        // The error event's name is the message sent along with the throwable.
        analyticsTrackerWrapper.reportError(AnalyticsEvents.errorEvent.getEvent(), throwable);
    }

    /** An error shown to the user: its cause, or its code when it has none. */
    public void reportError(@NonNull com.yandex.passport.internal.ui.AuthError error) {
        Throwable cause = error.getThrowable();
        // With no throwable, the error code becomes the message of a new Exception, so the error
        // is still reported.
        reportError(cause != null ? cause : new Exception(error.getErrorCode()));
    }

    /** The bind-phone number screen sent its number, or got an error code back. */
    public void reportBindPhoneNumberSubmit() {
        report(AnalyticsEvents.BindPhoneEvent.numberNext, params());
    }

    public void reportBindPhoneError(@NonNull String errorCode) {
        // The code returned by the screen is sent under the "error" key.
        report(AnalyticsEvents.BindPhoneEvent.numberError, params("error", errorCode));
    }

    /** The social account needs no registration: it is a portal account already. */
    public void reportRegistrationSuccess() {
        // Sent as the social-registration diagnostic event with no parameters.
        report(AnalyticsEvents.DiagnosticEvent.socialRegPortalAccount, params());
    }

    /** A push arrived for an account that is not on the device. */
    public void reportPushAccountNotFound() {
        report(AnalyticsEvents.WebCardPushEvent.error, params("error", "account not found"));
    }

    public void reportSuspiciousPush(@NonNull com.yandex.passport.push.SuspiciousEnterPush push) {
        // The push's uid is turned into text with String.valueOf; the other push reports below
        // send the same push_id and uid pair.
        report(AnalyticsEvents.SecurePushEvent.pushGet, params("push_id", push.getPushId(), "uid", String.valueOf(push.getUid())));
    }

    /** The suspicious-enter screen of the push was shown, confirmed, or sent to the password change. */
    public void reportPushShown(@NonNull com.yandex.passport.push.SuspiciousEnterPush push) {
        report(AnalyticsEvents.SecurePushEvent.showDialog, params("push_id", push.getPushId(), "uid", String.valueOf(push.getUid())));
    }

    public void reportAllOk(@NonNull com.yandex.passport.push.SuspiciousEnterPush push) {
        report(AnalyticsEvents.SecurePushEvent.okButton, params("push_id", push.getPushId(), "uid", String.valueOf(push.getUid())));
    }

    public void reportPasswordChanged(@NonNull com.yandex.passport.push.SuspiciousEnterPush push) {
        report(AnalyticsEvents.SecurePushEvent.changePassButton, params("push_id", push.getPushId(), "uid", String.valueOf(push.getUid())));
    }

    public void reportError(@NonNull com.yandex.passport.push.SuspiciousEnterPush push, @Nullable Throwable throwable) {
        // String.valueOf turns a null throwable into the text "null", so the event is sent either
        // way.
        report(AnalyticsEvents.SecurePushEvent.changePassError, params("push_id", push.getPushId(), "uid", String.valueOf(push.getUid()), "error", String.valueOf(throwable)));
    }

    public void reportWebScenarioPush(@NonNull com.yandex.passport.push.WebScenarioPush push) {
        // The event passed is the WebUrlPushEvent singleton itself.
        report(AnalyticsEvents.WebUrlPushEvent.INSTANCE, params("push_id", push.getPushId(), "uid", String.valueOf(push.getUid())));
    }

    /**
     * A login of the given kind gave the account with the uid.
     */
    public void report(@NonNull ErrorCode errorCode, long uid) {
        // The "from" and "uid" keys go in first and the code's own parameters after. A code
        // parameter named "from" or "uid" therefore overrides them. The event is authSuccess for
        // every code.
        Map<String, String> data = params("from", errorCode.getFromValue(), "uid", String.valueOf(uid));
        data.putAll(errorCode.getParams());
        report(AnalyticsEvents.AuthEvent.authSuccess, data);
    }

    /** The sign-in screens handed the account back to the app. */
    public void reportAuthSuccess(long uid, boolean hasPlusToken, boolean hasPaymentArguments, boolean isYandexoid) {
        // Sends the same authSuccess event as report(ErrorCode, long), but with flags in place of
        // a from value. Booleans are sent as "true" or "false".
        report(AnalyticsEvents.AuthEvent.authSuccess, params("uid", String.valueOf(uid), "has_plus_token",
                String.valueOf(hasPlusToken), "has_payment_arguments", String.valueOf(hasPaymentArguments),
                "is_yandexoid", String.valueOf(isYandexoid)));
    }

    public void reportAccountAddition(@NonNull String event, long uid, @NonNull String result) {
        report(event, params("uid", String.valueOf(uid), "result", result));
    }

    public void reportCurrentAccountChanged(@Nullable MasterAccount account) {
        // With no account, the "uid" key is kept with a null value rather than left out.
        report("current_account_changed", params("uid", account != null ? String.valueOf(account.getUid().getValue()) : null));
    }

    public void reportAccountRemoval(@NonNull MasterAccount account) {
        report(AnalyticsEvents.CoreEvent.accountRemoving, params("uid", String.valueOf(account.getUid().getValue())));
    }

    public void reportRemoveAccountAttempt(boolean allowed) {
        // String-named events like this one reach the tracker through report(String, Map), which
        // wraps the name.
        report("remove_account_attempt", params("allowed", String.valueOf(allowed)));
    }

    public void reportLinkedAccountFound(boolean found) {
        report("linked_account_found", params("found", String.valueOf(found)));
    }

    public void reportAccountsLinked(boolean success) {
        report("accounts_linked", params("success", String.valueOf(success)));
    }

    /** The step the auth card's page (the shown code or the QR sign-in) went to. */
    public void reportShowAuthCodeLogin() { report("show_auth_code.login", params()); }
    public void reportShowAuthCodeRegistration() { report("show_auth_code.registration", params()); }
    public void reportShowAuthCodeCaptcha() { report("show_auth_code.captcha", params()); }
    public void reportShowAuthCodePhoneAuth() { report("show_auth_code.phone_auth", params()); }
    public void reportShowAuthCodeAuthCode() { report("show_auth_code.auth_code", params()); }
    /**
     * The auth_qr events mirror the show_auth_code ones step for step and differ only in the
     * prefix.
     */
    public void reportAuthQrLogin() { report("auth_qr.login", params()); }
    public void reportAuthQrRegistration() { report("auth_qr.registration", params()); }
    public void reportAuthQrCaptcha() { report("auth_qr.captcha", params()); }
    public void reportAuthQrPhoneAuth() { report("auth_qr.phone_auth", params()); }
    public void reportAuthQrAuthCode() { report("auth_qr.auth_code", params()); }

    public void reportNonModernAccount() {
        report("non_modern_account", params());
    }

    public void reportClientTokenDropped(@Nullable Uid uid) {
        // A null uid is handled as in reportCurrentAccountChanged: the key is sent with a null
        // value.
        report("client_token_dropped", params("uid", uid != null ? String.valueOf(uid.getValue()) : null));
    }

    /**
     * A client token found in the old token database was moved to the library's own.
     */
    public void reportLegacyClientTokenMoved() {
        report("legacy_client_token_moved", params());
    }

    public void reportRevokeTokenFailed(int responseCode) {
        // The numeric response code is sent as text; the exception overload below uses a different
        // event.
        report(AnalyticsEvents.ErrorEvent.revokeTokenFailed, params("response_code", String.valueOf(responseCode)));
    }

    public void reportRevokeTokenFailed(@NonNull Exception e) {
        // String.valueOf sends the exception's toString, its class name and message, not its stack
        // trace.
        report(AnalyticsEvents.ErrorEvent.revokeTokenException, params("error", String.valueOf(e)));
    }

    /** Steps of the consent screen that an app opens to get a token for the account. */
    public void reportStart(@NonNull String clientId) {
        report("login_sdk.start", params("client_id", clientId));
    }

    public void reportPermissionsRequired(@NonNull String clientId) {
        report(AnalyticsEvents.LoginSdkEvent.showScopes, params("client_id", clientId));
    }

    public void reportContinue(@NonNull String clientId) {
        report(AnalyticsEvents.LoginSdkEvent.accept, params("client_id", clientId));
    }

    public void reportCancel(@NonNull String clientId) {
        report(AnalyticsEvents.LoginSdkEvent.decline, params("client_id", clientId));
    }

    /** The account picker was left without an account to go on with. */
    public void reportCancelled() {
        // Uses the same decline event as reportCancel but without a "client_id", so only that
        // parameter tells the two apart.
        report(AnalyticsEvents.LoginSdkEvent.decline, params());
    }

    public void reportAccountSelected(@NonNull MasterAccount account, boolean success) {
        // The uid is sent as its numeric value, and success as "true" or "false".
        report("login_sdk.account_selected", params("uid", String.valueOf(account.getUid().getValue()), "success", String.valueOf(success)));
    }

    public void reportPaymentAuthNative(@NonNull String packageName) {
        report(AnalyticsEvents.PaymentAuthEvent.nativeOpen, params("package", packageName));
    }

    public void reportPaymentAuthWeb() {
        report(AnalyticsEvents.PaymentAuthEvent.webOpen, params());
    }

    public void reportPaymentFinished() {
        report(AnalyticsEvents.PaymentAuthEvent.success, params());
    }

    public void reportPaymentAuthRequired(@NonNull String method) {
        report("payment_auth_required", params("method", method));
    }

    public void reportAuthUrlResult(@NonNull Uid uid, @NonNull Map<String, String> analyticsParams, @Nullable Exception exception) {
        // The caller's parameters go in first and the fixed keys after, so "uid", "success" and
        // "error" always carry this method's values.
        Map<String, String> data = new ArrayMap<>();
        data.putAll(analyticsParams);
        data.put("uid", String.valueOf(uid.getValue()));
        // Success is "1" when there is no exception and "0" otherwise, and "error" is added only
        // on failure. For example, an IOException gives success "0" and an "error" holding its
        // toString.
        data.put("success", exception == null ? "1" : "0");
        if (exception != null) {
            data.put("error", String.valueOf(exception));
        }
        report(AnalyticsEvents.CoreEvent.authUrlRequested, data);
    }

    public void reportAnnouncement(@NonNull Announcement announcement) {
        // The announcement's fields are sent as they are; a null field becomes a null value in the
        // map.
        report(AnalyticsEvents.CoreEvent.announcementSent, params("action", announcement.action,
                "reason", announcement.reason, "sender", announcement.sender));
    }

    public void reportSyncStarted(@NonNull String uuid, int accountsCount) {
        // The start and finish events both send the "uuid" key. The finish event adds the duration
        // exactly as passed, with no unit conversion.
        report(AnalyticsEvents.SsoEvent.Companion.getSyncAccounts(), params("uuid", uuid, "accounts", String.valueOf(accountsCount)));
    }

    public void reportSyncFinished(long duration, @NonNull String uuid) {
        report(AnalyticsEvents.SsoEvent.Companion.getInsertAccountsFinish(), params("uuid", uuid, "duration", String.valueOf(duration)));
    }

    /** The steps of going on in the browser after a native sign-in. */
    public void reportNativeToBrowserCheckboxShown() {
        report("native_to_browser_checkbox_shown", params());
    }

    public void reportNativeToBrowserPromptShown() {
        report("native_to_browser_prompt_shown", params());
    }

    public void reportNativeToBrowserStarted() {
        report("native_to_browser_started", params());
    }

    public void reportNativeToBrowserSuccess() {
        report("native_to_browser_success", params());
    }

    public void reportNativeToBrowserCancelled() {
        report("native_to_browser_cancelled", params());
    }

    public void reportNativeToBrowserError(@NonNull String error) {
        // The caller's error text is sent unchanged under "error".
        report("native_to_browser_error", params("error", error));
    }

    public void reportAutoLogin(@NonNull PassportAutoLoginMode mode, @NonNull AutoLoginResult result) {
        // The mode is sent through String.valueOf and the result as its lowercased enum name; for
        // example, AutoLoginResult.SUCCESS becomes "success".
        report("autologin", params("mode", String.valueOf(mode), "result", result.name().toLowerCase()));
    }

    /**
     * Shared instance for callers that use the instance method getProviderName instead of the
     * static methods.
     */
    public static final SocialHelper socialHelper = new SocialHelper();

    /**
     * Names of the social providers in the reports, by the provider codes of the accounts: type 6
     * accounts sign in through a social network, type 12 (mailish) ones through a mail service.
     */
    public static final class SocialHelper {
        /**
         * Maps from provider code to report name. The same code can mean different providers in
         * the two maps: "gg" is "google" for type 6 and "gmail" for type 12.
         */
        private static final Map<String, String> TYPE_6 = new ArrayMap<>();
        private static final Map<String, String> TYPE_12 = new ArrayMap<>();

        static {
            // Filled once when the class is loaded; this class does not change the maps
            // afterwards.
            TYPE_6.put("vk", "vk");
            TYPE_6.put("fb", "fb");
            TYPE_6.put("tw", "twitter");
            TYPE_6.put("ok", "ok");
            TYPE_6.put("gg", "google");
            TYPE_6.put("mr", "mailru");
            TYPE_6.put("esia", "esia");
            TYPE_6.put("apl", "apple");
            TYPE_12.put("gg", "gmail");
            TYPE_12.put("mr", "mailru");
            TYPE_12.put("ms", "outlook");
            TYPE_12.put("yh", "yahoo");
            TYPE_12.put("ra", "rambler");
            TYPE_12.put("other", "other");
        }

        /**
         * Returns the shared map itself, not a copy, so changes a caller makes are also seen by
         * subtype.
         */
        public static Map<String, String> providersForType6() {
            return TYPE_6;
        }

        public static Map<String, String> providersForType12() {
            return TYPE_12;
        }

        /** The report name of a provider; unknown codes are reported as they are. */
        public static String subtype(@Nullable String code, boolean mailish) {
            // The mailish flag picks the type 12 map. For example, subtype("ms", true) gives
            // "outlook", while subtype("ms", false) finds nothing and gives "ms". A null code
            // finds no entry and comes back as null.
            String name = (mailish ? TYPE_12 : TYPE_6).get(code);
            return name != null ? name : code;
        }

        public String getProviderName(@Nullable String code, boolean mailish) {
            // Instance form of subtype, with the same results.
            return subtype(code, mailish);
        }
    }
}
