/*
 * Builds analytics events for the sign-in screens, naming each one "domik.<screen>.<action>" and
 * sending it through the AnalyticsTrackerWrapper together with a set of common session parameters.
 * The many on* methods each choose a Screen, either a fixed one or the one last opened, plus an
 * Action, then funnel into reportWithData, which formats the name and merges in addCommonParams.
 * Shared mutable state shapes every event: the current screen, a random session hash, and flags
 * such as fromAuthSdk, conditionsMet, preferPhonishAuth, regOrigin and source. openScreen moves
 * the current screen, reset starts a new session, and saveState/restoreState carry part of this
 * state through a Bundle. The lifecycle hooks add the SessionHashEnricher listener to the tracker
 * on create and remove it on destroy.
 */
package com.yandex.passport.internal.analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.AuthStage;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.ReporterEvent;
import com.yandex.passport.analytics.SessionHashEnricher;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.flow.RegTrack;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DomikStatefulReporter implements LifecycleObserver {

    /**
     * Sink for every event, and the object the enrichment listener is registered on.
     */
    public final AnalyticsTrackerWrapper analyticsTrackerWrapper;
    /**
     * Screen used by events that don't name one; set by openScreen and restoreState, and NONE
     * after reset.
     */
    public Screen currentScreen;
    /**
     * Created once in the constructor, so onCreate and onDestroy hand the tracker the very same
     * listener instance.
     */
    public final Function1<Map<String, String>, Unit> reportListener;

    /**
     * Random UUID string identifying one session; replaced on every reset and sent as
     * "session_hash" with every event built by reportWithData.
     */
    public String sessionHash;

    /**
     * Turns into "from"="sdk" when true and "from"="app" when false.
     */
    public boolean fromAuthSdk;
    /** Whether the lite track being routed came from an authorization rather than a registration. */
    public boolean fromAuthorize;
    /**
     * Only a true value adds "prefer_phonish_auth"="true"; false leaves the key out entirely
     * rather than sending "false".
     */
    public boolean preferPhonishAuth;
    /**
     * Sent as "conditions_met" with "true" or "false"; cleared by reset.
     */
    public boolean conditionsMet;

    /**
     * Sent as "reg_origin" only when non-null; stored in the Bundle as a Serializable.
     */
    public RegTrack.RegistrationOrigin regOrigin;
    /**
     * Always put under "source", even when null.
     */
    public String source;

    static {
        new Companion(null);
    }

    /**
     * reset runs last, so a new reporter starts on NONE with a fresh session hash and cleared
     * flags.
     */
    public DomikStatefulReporter(AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        this.analyticsTrackerWrapper = analyticsTrackerWrapper;
        currentScreen = Screen.NONE;
        reportListener = new SessionHashEnricher(this);
        reset();
    }

    public final String getSessionHash() {
        return sessionHash;
    }

    public final void onAuthBySmsCodeButtonPressed() {
        reportWithData(currentScreen, Action.AUTH_BY_SMS_CODE_BUTTON_PRESSED, MapsKt.emptyMap());
    }

    public final void onAuthMagicLinkPressed() {
        reportWithData(currentScreen, Action.AUTH_MAGIC_LINK_PRESSED, MapsKt.emptyMap());
    }

    public final void onCancelChangePassword(Screen screen) {
        reportWithData(screen, Action.CANCEL_CHANGE_PASSWORD, MapsKt.emptyMap());
    }

    /**
     * Always attributed to PASSWORD_CREATION, whatever screen is current.
     */
    public final void onChangeLogin() {
        report(Screen.PASSWORD_CREATION, Action.CHANGE_LOGIN);
    }

    /**
     * Success and failure share the EXTERNAL_ACTION_AUTH action and are told apart only by
     * "success" being "1" or "0".
     */
    public final void onExternalActionAuth(Screen screen) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("success", "1");
        reportWithData(screen, Action.EXTERNAL_ACTION_AUTH, map);
    }

    public final void onExternalActionAuthError(Screen screen, Throwable error) {
        Map<String, String> map = new ArrayMap<>();
        // The full stack trace text of the error goes into the event as "error".
        map.put("error", Log.getStackTraceString(error));
        map.put("success", "0");
        reportWithData(screen, Action.EXTERNAL_ACTION_AUTH, map);
    }

    public final void onExternalActionAuthCancel(Screen screen) {
        report(screen, Action.EXTERNAL_ACTION_AUTH_CANCEL);
    }

    public final void onExistingSuggestionSelected() {
        report(Screen.SUGGEST_ACCOUNT, Action.EXISTING_SUGGESTION_SELECTED);
    }

    public final void onLoginSuggestionSelected() {
        reportWithData(currentScreen, Action.LOGIN_SUGGESTION_SELECTED, MapsKt.emptyMap());
    }

    public final void onForgotLogin() {
        report(Screen.IDENTIFIER, Action.FORGOT_LOGIN);
    }

    public final void onForgotPassword() {
        report(Screen.PASSWORD_ENTRY, Action.FORGOT_PASSWORD);
    }

    public final void onSkip(Screen screen) {
        reportWithData(screen, Action.SKIP, MapsKt.emptyMap());
    }

    public final void onUseSmsClick() {
        report(currentScreen, Action.USE_SMS_CLICK);
    }

    public final void onPortalAuthClick() {
        report(currentScreen, Action.PORTAL_AUTH_CLICK);
    }

    public final void onTaxiEulaClicked() {
        report(Screen.PHONE_ENTRY, Action.TAXI_EULA_CLICKED);
    }

    public final void onMoneyEulaClicked() {
        report(Screen.PHONE_ENTRY, Action.MONEY_EULA_CLICKED);
    }

    public final void onResendSms() {
        report(Screen.SMS_CODE_ENTRY, Action.RESEND_SMS);
    }

    public final void onAddAccount() {
        report(Screen.CAROUSEL, Action.ADD_ACCOUNT);
    }

    public final void onIdentifierRegistration() {
        report(Screen.IDENTIFIER, Action.REGISTRATION);
    }

    public final void onNextPressed() {
        reportWithData(currentScreen, Action.NEXT_PRESSED, MapsKt.emptyMap());
    }

    public final void onRegistrationMagicLinkPressed() {
        reportWithData(currentScreen, Action.REGISTRATION_MAGIC_LINK_PRESSED, MapsKt.emptyMap());
    }

    public final void onRemoveAccount() {
        report(Screen.CAROUSEL, Action.REMOVE_ACCOUNT);
    }

    public final void onSocialRegistrationSkip() {
        report(currentScreen, Action.SOCIAL_REGISTRATION_SKIP);
    }

    public final void onSuccessChangePassword(Screen screen) {
        reportWithData(screen, Action.SUCCESS_CHANGE_PASSWORD, MapsKt.emptyMap());
    }

    public final void onConfidentialClicked() {
        report(Screen.PHONE_ENTRY, Action.CONFIDENTIAL_CLICKED);
    }

    public final void onEulaClicked() {
        report(Screen.PHONE_ENTRY, Action.EULA_CLICKED);
    }

    public final void onSuggestAccountRegistration() {
        report(Screen.SUGGEST_ACCOUNT, Action.REGISTRATION);
    }

    public final void onSmartlockImportSuccess(Screen screen) {
        reportWithData(screen, Action.SMARTLOCK_IMPORT_SUCCESS, MapsKt.emptyMap());
    }

    /**
     * Pairs with onDestroy: the listener added here stays on the tracker until the owner is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        analyticsTrackerWrapper.addListener(reportListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        analyticsTrackerWrapper.removeListener(reportListener);
    }

    public final void closeScreen(Screen screen) {
        report(screen, Action.CLOSE_SCREEN);
    }

    public final void onSmsRetrieverTriggered() {
        report(Screen.SMS_CODE_ENTRY, Action.SMS_RETRIEVER_TRIGGERED);
    }

    /**
     * currentScreen is updated before reporting, so later current-screen events land on this
     * screen. Common params are added here and again inside reportWithData; the second pass writes
     * the same keys with the same values.
     */
    public final void openScreen(Screen screen, Map<String, String> data) {
        currentScreen = screen;
        reportWithData(screen, Action.OPEN_SCREEN, addCommonParams(data));
    }

    /**
     * Default-argument bridge for {@link #openScreen(Screen, Map)}: bit 2 of the mask selects an empty map.
     */
    public static void openScreen$default(DomikStatefulReporter reporter, Screen screen, Map map, int mask, Object marker) {
        reporter.openScreen(screen, (mask & 2) != 0 ? MapsKt.emptyMap() : map);
    }

    public final void openScreenWithoutData(Screen screen) {
        // Mask 2 marks the map as omitted, so the null passed here is replaced by an empty map and
        // never read.
        openScreen$default(this, screen, null, 2, null);
    }

    /**
     * Starts a new session with a new hash and screen NONE, and clears fromAuthSdk, regOrigin and
     * conditionsMet; source, preferPhonishAuth and fromAuthorize keep their values.
     */
    public final void reset() {
        currentScreen = Screen.NONE;
        fromAuthSdk = false;
        regOrigin = null;
        sessionHash = UUID.randomUUID().toString();
        conditionsMet = false;
    }

    /**
     * The screen is saved as its ordinal, so restoring depends on the Screen constant order; for
     * example, PASSWORD_ENTRY is saved as 3.
     */
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("current_screen", currentScreen.ordinal());
        bundle.putString("session_hash", sessionHash);
        bundle.putBoolean("from_auth_sdk", fromAuthSdk);
        bundle.putSerializable("reg_origin", regOrigin);
        bundle.putString("source", source);
        return bundle;
    }

    public final void onAccountSelected(MasterAccount chosenAccount) {
        Map<String, String> map = new ArrayMap<>();
        // "true" when the master token's value is non-null, otherwise "false".
        map.put("hasValidToken", String.valueOf(chosenAccount.getMasterToken().getValue() != null));
        reportWithData(Screen.CAROUSEL, Action.ACCOUNT_SELECTED, map);
    }

    public final void onBackPressed(Screen screen) {
        report(screen, Action.BACK_PRESSED);
    }

    public final void onSocialAuthStart(SocialConfiguration socialConfiguration) {
        // The second argument is true for every auth type other than SOCIAL.
        String provider = EventReporter.socialHelper.getProviderName(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL);
        reportWithData(Screen.IDENTIFIER, Action.SOCIAL_AUTH_START, Collections.singletonMap("provider", provider));
    }

    public final void onSocialAuthSuccess(MasterAccount masterAccount) {
        Map<String, String> map = new ArrayMap<>();
        // The "provider" key is left out when the account has no social provider code.
        if (masterAccount.getSocialProviderCode() != null) {
            EventReporter.SocialHelper socialHelper = EventReporter.socialHelper;
            String socialProviderCode = masterAccount.getSocialProviderCode();
            map.put("provider", socialHelper.getProviderName(socialProviderCode, false));
        }
        reportWithData(Screen.IDENTIFIER, Action.SOCIAL_AUTH_SUCCESS, map);
    }

    public final void onAuthSuccessWithMailing(MailingSubscription unsubscribeMailingStatus) {
        reportWithData(currentScreen, Action.AUTH_SUCCESS, MapsKt.mapOf(TuplesKt.to("unsubscribe_from_maillists", unsubscribeMailingStatus.getValue())));
    }

    /**
     * Sends "registration" as "true" or "false" under the AUTH_SUCCESS action, on the current
     * screen.
     */
    public final void onAuthSuccess(boolean isRegistered) {
        Map arrayMap = new ArrayMap();
        arrayMap.put("registration", String.valueOf(isRegistered));
        reportWithData(currentScreen, Action.AUTH_SUCCESS, arrayMap);
    }

    /**
     * Bypasses reportWithData: the event name comes from AnalyticsEvents, and the map gets no
     * common params such as session_hash. Stack traces are attached only for errors that aren't
     * IOException, so I/O failures report just the code and message.
     */
    public final void onEventError(AuthError eventError) {
        Map<String, String> map = new ArrayMap<>();
        map.put("error_code", eventError.getErrorCode());
        map.put("message", eventError.getThrowable().getMessage());
        if (!(eventError.getThrowable() instanceof IOException)) {
            map.put("error", Log.getStackTraceString(eventError.getThrowable()));
        }
        analyticsTrackerWrapper.reportEvent(AnalyticsEvents.ErrorEvent.companion.getError(), map);
    }

    public final void onScreenSuccess(AuthStage authStage) {
        Map hashMap = new HashMap();
        // A null stage reports SCREEN_SUCCESS with only the common params.
        if (authStage != null) {
            hashMap.put("message", authStage.toString());
        }
        reportWithData(currentScreen, Action.SCREEN_SUCCESS, hashMap);
    }

    /**
     * The event supplies both the Action and the params; only the screen comes from this reporter.
     */
    public final void onEvent(ReporterEvent event) {
        reportWithData(currentScreen, event.getEventType(), event.getParams());
    }

    /**
     * Reads back the keys saveState writes; missing keys give null or false. currentScreen changes
     * only when its key is present, and an ordinal outside the Screen range throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void restoreState(Bundle savedData) {
        sessionHash = savedData.getString("session_hash");
        fromAuthSdk = savedData.getBoolean("from_auth_sdk");
        regOrigin = (RegTrack.RegistrationOrigin) savedData.getSerializable("reg_origin");
        if (savedData.containsKey("current_screen")) {
            currentScreen = Screen.values()[savedData.getInt("current_screen")];
        }
        source = savedData.getString("source");
    }

    public final void setConditionsMet(boolean cond) {
        conditionsMet = cond;
    }

    public final void setFromAuthSdk(boolean fromAuthSdk) {
        this.fromAuthSdk = fromAuthSdk;
    }

    public final void setFromAuthorize(boolean fromAuthorize) {
        this.fromAuthorize = fromAuthorize;
    }

    public final void setPreferPhonishAuth(boolean preferPhonishAuth) {
        this.preferPhonishAuth = preferPhonishAuth;
    }

    public final void setRegOrigin(RegTrack.RegistrationOrigin regOrigin) {
        this.regOrigin = regOrigin;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * Copies data into a new HashMap, so the caller's map, often an immutable empty or singleton
     * map, is never written to, and common keys overwrite same-named keys from data. Example: with
     * fromAuthSdk=false, conditionsMet=true and regOrigin=null, the result adds session_hash,
     * from=app, conditions_met=true and source.
     */
    private final Map<String, String> addCommonParams(Map<String, String> data) {
        Map hashMap = new HashMap(data);
        hashMap.put("session_hash", sessionHash);
        hashMap.put("from", fromAuthSdk ? "sdk" : "app");
        hashMap.put("conditions_met", conditionsMet ? "true" : "false");
        if (preferPhonishAuth) {
            hashMap.put("prefer_phonish_auth", "true");
        }
        RegTrack.RegistrationOrigin origin = regOrigin;
        if (origin != null) {
            hashMap.put("reg_origin", origin.getValue());
        }
        hashMap.put("source", source);
        return hashMap;
    }

    private final void report(Screen screen, Action action) {
        reportWithData(screen, action, MapsKt.emptyMap());
    }

    private final void reportWithData(Screen screen, Action action, Map<String, String> data) {
        // Example: SMS_CODE_ENTRY with RESEND_SMS gives "domik.smscode.send_again"; Locale.US
        // keeps the formatting independent of the device locale.
        String eventName = String.format(Locale.US, "domik.%s.%s", Arrays.copyOf(new Object[]{screen.getValue(), action.getValue()}, 2));
        analyticsTrackerWrapper.reportEvent(eventName, addCommonParams(data));
    }

    /**
     * Each value becomes the middle segment of the event name, and some contain dots themselves.
     * Ordinals are persisted by saveState, so reordering the constants changes which screen a
     * saved Bundle restores to.
     */
    public enum Screen {
        NONE("none"),
        IDENTIFIER("identifier"),
        CAROUSEL("carousel"),
        PASSWORD_ENTRY("password"),
        PASSWORD_CREATION("credentials"),
        ACCOUNT_NOT_FOUND("account_not_found"),
        PHONE_ENTRY("phone"),
        SMS_CODE_ENTRY("smscode"),
        CALL_CONFIRM_ENTRY("call_confirm"),
        PERSONAL_INFO_ENTRY("name"),
        CAPTCHA_ENTRY("captcha"),
        SUGGEST_ACCOUNT("accountsuggest"),
        TOTP("totp"),
        RELOGIN("relogin"),
        SOCIAL_REG_START("social.reg.start"),
        SOCIAL_REG_USERNAME("social.reg.username"),
        SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"),
        SOCIAL_REG_CREDENTIALS("social.reg.credentials"),
        SOCIAL_REG_CHOOSE_LOGIN("social.reg.choose_login"),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"),
        BIND_PHONE_NUMBER("bind_phone.number"),
        BIND_PHONE_SMS("bind_phone.sms"),
        EXTERNAL_ACTION("external_action"),
        CHOOSE_LOGIN("choose_login"),
        CHOOSE_PASSWORD("choose_password"),
        LITE_ACCOUNT_INTRO("lite_account_intro"),
        LITE_ACCOUNT_REGISTRATION("lite_account_registration"),
        LITE_ACCOUNT_MESSAGE_SENT("lite_account_message_sent"),
        LITE_ACCOUNT_APPLINK_LANDING("lite_account_applink_landing"),
        LITE_REG_PHONE("lite_reg.phone"),
        LITE_REG_SMSCODE("lite_reg.smscode"),
        LITE_REG_USERNAME("lite_reg.username"),
        LITE_REG_PASSWORD("lite_reg.password"),
        AUTH_BY_SMS_CODE("auth_by_sms_code"),
        NEOPHONISH_LEGAL("neophonish_legal"),
        NEOPHONISH_AUTH_SMS_CODE_ENTRY("neophonish_auth_smscode"),
        TURBO_AUTH("turbo_auth"),
        SOCIAL("social"),
        NATIVE_TO_BROWSER_AUTH("native_to_browser_auth"),
        WEBAM("webam"),
        AUTH_VIA_QR("auth_via_qr"),
        SHOW_AUTH_CODE("show_auth_code");

        public final String value;

        Screen(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * Each value becomes the last segment of the event name.
     */
    public enum Action {
        OPEN_SCREEN("open"),
        CLOSE_SCREEN("close"),
        BACK_PRESSED("back"),
        NEXT_PRESSED("next"),
        SCREEN_SUCCESS("screen_success"),
        REGISTRATION("create_account"),
        FORGOT_LOGIN("forgot_login"),
        CHANGE_LOGIN("change_login"),
        SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"),
        ACCOUNT_SELECTED("choose_account"),
        ADD_ACCOUNT("add_account"),
        REMOVE_ACCOUNT("remove_account"),
        FORGOT_PASSWORD("forgot_password"),
        RESEND_SMS("send_again"),
        EULA_CLICKED("legal"),
        EXISTING_SUGGESTION_SELECTED("select_account"),
        LOGIN_SUGGESTION_SELECTED("select_login_suggestion"),
        CONFIDENTIAL_CLICKED("confidential"),
        MONEY_EULA_CLICKED("money_legal"),
        TAXI_EULA_CLICKED("taxi_legal"),
        SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"),
        AUTH_SUCCESS("auth_success"),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"),
        EXTERNAL_ACTION_AUTH("external_action_auth"),
        EXTERNAL_ACTION_AUTH_SUCCESS("external_action_auth_success"),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"),
        SUCCESS_CHANGE_PASSWORD("success_change_password"),
        CANCEL_CHANGE_PASSWORD("cancel_change_password"),
        SMARTLOCK_IMPORT_SUCCESS("smartlock_import_success"),
        AUTH_MAGIC_LINK_PRESSED("auth_magic_link_pressed"),
        AUTH_BY_SMS_CODE_BUTTON_PRESSED("auth_by_sms_code_button_pressed"),
        REGISTRATION_MAGIC_LINK_PRESSED("registration_magic_link_pressed"),
        SKIP("skip"),
        PORTAL_AUTH_CLICK("portal_auth_click"),
        USE_SMS_CLICK("use_sms_click"),
        WEBAM_ACTIVATED("webam_activated"),
        WEBAM_SUCCESS("webam_success"),
        WEBAM_CANCELED("webam_canceled"),
        WEBAM_ERROR("webam_error"),
        WEBAM_FALLBACK("webam_fallback"),
        WEBAM_MESSAGE_RECEIVED("webam_message_received"),
        WEBAM_MESSAGE_SENT("webam_message_sent"),
        WEBAM_SMS_RECEIVED("webam_sms_received"),
        WEBAM_COOKIE_FETCH_SUCCEEDED("webam_cookie_fetch_succeeded"),
        WEBAM_COOKIE_FETCH_FAILED("webam_cookie_fetch_failed");

        public final String value;

        Action(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
