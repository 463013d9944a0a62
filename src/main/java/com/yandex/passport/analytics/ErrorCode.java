/*
 * Describes the ways an account can be obtained as fixed constants. Each constant pairs the string
 * used in "from" reports with the login action returned to the app, plus an optional map of extra
 * analytics parameters. Constants start with an empty parameter map, and withParams makes a new
 * instance rather than changing a constant. The factory picks between two registration constants
 * from a flag. EventReporter.report(ErrorCode, long) sends the from value and these parameters
 * with an auth-success event.
 */
package com.yandex.passport.analytics;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.core.analytics.AnalyticsEvents;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * How an account was obtained: the "from" value sent to the backend and reported, the login
 * action of the result and the event the account is saved under.
 */
public final class ErrorCode {

    /**
     * Several constants share one login action, so the action alone does not tell the sources
     * apart; the from value does. For example, PASSWORD, CAPTCHA and USERNAME all map to
     * PassportLoginAction.PASSWORD.
     */
    public static final ErrorCode DEFAULT = new ErrorCode("default", PassportLoginAction.EMPTY);
    public static final ErrorCode PASSWORD = new ErrorCode("password", PassportLoginAction.PASSWORD);
    public static final ErrorCode CAPTCHA = new ErrorCode("captcha", PassportLoginAction.PASSWORD);
    public static final ErrorCode COOKIE = new ErrorCode("cookie", PassportLoginAction.EMPTY);
    public static final ErrorCode LEGACY_COOKIE = new ErrorCode("legacy_cookie", PassportLoginAction.EMPTY);
    public static final ErrorCode SMS_CODE = new ErrorCode("sms_code", PassportLoginAction.SMS);
    public static final ErrorCode USERNAME = new ErrorCode("username", PassportLoginAction.PASSWORD);
    public static final ErrorCode ACCOUNT_DATA = new ErrorCode("account_data", PassportLoginAction.EMPTY);
    public static final ErrorCode MAILISH_TRACK = new ErrorCode("mailish_track", PassportLoginAction.EMPTY);
    public static final ErrorCode DEVICE_TOKEN = new ErrorCode("device_token", PassportLoginAction.EMPTY);
    public static final ErrorCode TOKEN_VALUE = new ErrorCode("token_value", PassportLoginAction.EMPTY);
    public static final ErrorCode REFRESH_TOKEN = new ErrorCode("refresh_token", PassportLoginAction.EMPTY);
    public static final ErrorCode FLAG = new ErrorCode("flag", PassportLoginAction.SMS);
    public static final ErrorCode RESTORE = new ErrorCode("restore", PassportLoginAction.LOGIN_RESTORE);
    public static final ErrorCode REGISTRATION = new ErrorCode("registration", PassportLoginAction.REGISTRATION);
    public static final ErrorCode SOCIAL_REGISTRATION = new ErrorCode("social_registration", PassportLoginAction.REGISTRATION);
    public static final ErrorCode LITE_REGISTRATION = new ErrorCode("lite_registration", PassportLoginAction.REGISTRATION);
    public static final ErrorCode NEOPHONISH_REGISTRATION = new ErrorCode("neophonish_registration", PassportLoginAction.REG_NEO_PHONISH);
    public static final ErrorCode NEOPHONISH_AUTH = new ErrorCode("neophonish_auth", PassportLoginAction.SMS);
    public static final ErrorCode NEO_PHONE_REGISTRATION = new ErrorCode("neo_phone_registration", PassportLoginAction.REG_NEO_PHONISH);
    public static final ErrorCode SUSPICIOUS_ENTER = new ErrorCode("suspicious_enter", PassportLoginAction.PASSWORD);
    public static final ErrorCode WEBVIEW_SOCIAL = new ErrorCode("webview_social", PassportLoginAction.EMPTY);
    public static final ErrorCode BROWSER_SOCIAL = new ErrorCode("browser_social", PassportLoginAction.EMPTY);
    public static final ErrorCode NATIVE_MAIL_PASSWORD = new ErrorCode("native_mail_password", PassportLoginAction.PASSWORD);
    public static final ErrorCode WEBAM = new ErrorCode("webam", PassportLoginAction.EMPTY);
    public static final ErrorCode LOGIN_BY_CODE = new ErrorCode("login_by_code", PassportLoginAction.EMPTY);
    public static final ErrorCode LOGIN_BY_COOKIE = new ErrorCode("login_by_cookie", PassportLoginAction.EMPTY);
    public static final ErrorCode LOGIN_BY_CREDENTIALS = new ErrorCode("login_by_credentials", PassportLoginAction.PASSWORD);

    /**
     * The single Factory instance; the Factory constructor is package-private, so code outside the
     * package goes through this field.
     */
    public static final Factory factory = new Factory();

    @NonNull
    private final String fromValue;
    @NonNull
    private final PassportLoginAction loginAction;
    @NonNull
    private final Map<String, String> params;

    private ErrorCode(@NonNull String fromValue, @NonNull PassportLoginAction loginAction) {
        // Collections.emptyMap is immutable, so calling put on the map that getParams returns for
        // a constant throws UnsupportedOperationException.
        this(fromValue, loginAction, Collections.<String, String>emptyMap());
    }

    private ErrorCode(@NonNull String fromValue, @NonNull PassportLoginAction loginAction, @NonNull Map<String, String> params) {
        this.fromValue = fromValue;
        this.loginAction = loginAction;
        this.params = params;
    }

    @NonNull
    public String getFromValue() {
        return fromValue;
    }

    @NonNull
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    @NonNull
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The event an account obtained this way is saved under, e.g. "login.password".
     */
    @NonNull
    public AnalyticsEvents.EventBase getAnalyticsEvent() {
        // A new event object is built from the from value on every call; for example, SMS_CODE
        // gives "login.sms_code".
        return new AnalyticsEventName("login." + fromValue);
    }

    /**
     * The same code carrying the caller's analytics parameters.
     */
    @NonNull
    public ErrorCode withParams(@NonNull Map<String, String> params) {
        // The caller's map is copied, so later changes to it do not affect the new code, and the
        // original constant keeps its empty map. Since equals is not overridden, the result is not
        // equal to the constant it was made from.
        return new ErrorCode(fromValue, loginAction, new HashMap<>(params));
    }

    @NonNull
    @Override
    public String toString() {
        // Returns only the from value, so two codes that differ just in parameters print alike.
        return fromValue;
    }

    public static final class Factory {
        Factory() {
        }

        /**
         * A registration with login and password: flagged when it restores a neophonish account,
         * else a full registration.
         */
        @NonNull
        public ErrorCode fromFlag(boolean flag) {
            // For example, true gives NEOPHONISH_REGISTRATION, with from value
            // "neophonish_registration" and action REG_NEO_PHONISH. False gives REGISTRATION, with
            // action REGISTRATION.
            return flag ? NEOPHONISH_REGISTRATION : REGISTRATION;
        }
    }
}
