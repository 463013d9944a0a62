/*
 * Reports social-login and social-binding events to AnalyticsTrackerWrapper, each with a string
 * map built per call. Most methods derive a subtype label from the SocialConfiguration's code and
 * from whether its type differs from SOCIAL, then add request or result codes, a uid, a stack
 * trace or the auth method. Every map passes through the private track helper, which adds
 * session_hash once setSessionHash has stored one. That field is state shared by all later calls,
 * so it must be set before the events it should tag.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SocialAuthReporter {

    /**
     * Null until setSessionHash runs; while it is null, track adds no session_hash key, and
     * setting null again stops the tagging.
     */
    public String sessionHash;

    public final AnalyticsTrackerWrapper tracker;

    public SocialAuthReporter(AnalyticsTrackerWrapper tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    /**
     * Returns a fresh ArrayMap holding only subtype, so callers may add keys to it; the boolean
     * tells SocialHelper.subtype whether the configuration's type is anything other than SOCIAL.
     */
    private Map<String, String> buildParams(SocialConfiguration socialConfiguration) {
        String subtype = EventReporter.SocialHelper.subtype(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL);
        Map<String, String> map = new ArrayMap<>();
        map.put("subtype", subtype);
        return map;
    }

    public final void setSessionHash(String sessionHash) {
        this.sessionHash = sessionHash;
    }

    public final void reportSocialStarted(SocialConfiguration socialConfiguration) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        track(AnalyticsEvents.SocialBindingEvent.companion.socialStarted(), buildParams(socialConfiguration));
    }

    public final void reportSocialFinished(SocialConfiguration socialConfiguration) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        track(AnalyticsEvents.SocialBindingEvent.companion.socialFinished(), buildParams(socialConfiguration));
    }

    private void track(AnalyticsEvents.EventBase event, Map<String, String> map) {
        // Reads the field once into a local, so the null check and the put see the same value; the
        // key is added to the caller's map in place, after the caller's own keys, so a caller
        // entry named session_hash would be overwritten.
        String hash = sessionHash;
        if (hash != null) {
            map.put("session_hash", hash);
        }
        this.tracker.report(event, map);
    }

    public final void reportSocialStartError(SocialConfiguration socialConfiguration, Throwable throwable) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Map<String, String> map = buildParams(socialConfiguration);
        String stackTraceString = Log.getStackTraceString(throwable);
        // The stack trace string must be non-null before it is stored as error, otherwise the
        // check throws.
        Intrinsics.checkNotNullExpressionValue(stackTraceString, "Log.getStackTraceString(throwable)");
        map.put("error", stackTraceString);
        track(AnalyticsEvents.SocialBindingEvent.companion.startError(), map);
    }

    /**
     * An empty map, so the event carries no keys apart from session_hash when one is set;
     * reportEmptyStart works the same way for its own event.
     */
    public final void reportEmptyEvent() {
        ArrayMap<String, String> map = new ArrayMap<>();
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.emptyEvent(), map);
    }

    public final void reportSocialAuthMethod(SocialConfiguration socialConfiguration, boolean fromWebView, String socialAuthMethod) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        Intrinsics.checkNotNullParameter(socialAuthMethod, "socialAuthMethod");
        Map<String, String> map = new ArrayMap<>();
        // Builds subtype inline rather than through buildParams, with the same result.
        map.put("subtype", EventReporter.SocialHelper.subtype(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        // relogin is added only when fromWebView is true; a false flag omits the key rather than
        // sending "false".
        if (fromWebView) {
            map.put("relogin", "true");
        }
        map.put("method", socialAuthMethod);
        track(AnalyticsEvents.AuthEvent.companion.socialAuthMethod(), map);
    }

    public final void reportRequestCode(SocialConfiguration socialConfiguration, int requestCode) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        Map<String, String> map = buildParams(socialConfiguration);
        // The int request code is sent in decimal, e.g. 101 becomes "101".
        map.put("request_code", Integer.toString(requestCode));
        track(AnalyticsEvents.SocialBindingEvent.companion.requestCode(), map);
    }

    public final void reportRequestAndResultCodes(SocialConfiguration socialConfiguration, int requestCode, int resultCode) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        Map<String, String> map = buildParams(socialConfiguration);
        map.put("request_code", Integer.toString(requestCode));
        // Both codes are decimal strings; a negative value such as -1 keeps its sign and gives
        // "-1".
        map.put("result_code", Integer.toString(resultCode));
        track(AnalyticsEvents.SocialBindingEvent.companion.requestAndResultCodes(), map);
    }

    /**
     * Unlike the binding-side methods, this does not null-check socialConfiguration, so a null
     * argument fails with NullPointerException at getCode.
     */
    public final void reportSocialConfiguration(SocialConfiguration socialConfiguration) {
        Map<String, String> map = new ArrayMap<>();
        map.put("subtype", EventReporter.SocialHelper.subtype(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.configuration(), map);
    }

    public final void reportEmptyStart() {
        ArrayMap<String, String> map = new ArrayMap<>();
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.emptyStart(), map);
    }

    public final void reportMasterAccount(MasterAccount masterAccount) {
        Map<String, String> map = new ArrayMap<>();
        // For account type 6 or 12 the provider code is looked up in the matching SocialHelper
        // table; any other type gets the literal "login".
        String subtype = masterAccount.getAccountType() == 6 ? (String) EventReporter.SocialHelper.providersForType6().get(masterAccount.getSocialProviderCode()) : masterAccount.getAccountType() == 12 ? (String) EventReporter.SocialHelper.providersForType12().get(masterAccount.getSocialProviderCode()) : "login";
        // fromLoginSDK is always the string "false" for this event.
        map.put("fromLoginSDK", String.valueOf(false));
        map.put("subtype", subtype);
        // The uid value goes through String.valueOf, e.g. a value of 1234 becomes "1234";
        // masterAccount is not null-checked here.
        map.put("uid", String.valueOf(masterAccount.getUid().getValue()));
        track(AnalyticsEvents.AuthEvent.companion.masterAccount(), map);
    }

    public final void reportSocialAuthWithAccount(SocialConfiguration socialConfiguration, MasterAccount masterAccount, boolean fromWebView, String socialAuthMethod) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        Intrinsics.checkNotNullParameter(socialAuthMethod, "socialAuthMethod");
        Map<String, String> map = new ArrayMap<>();
        // Same keys as reportSocialAuthMethod plus uid, with relogin again present only for
        // web-view calls.
        map.put("subtype", EventReporter.SocialHelper.subtype(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        map.put("uid", String.valueOf(masterAccount.getUid().getValue()));
        if (fromWebView) {
            map.put("relogin", "true");
        }
        map.put("method", socialAuthMethod);
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.authWithAccount(), map);
    }

    public final void reportSocialError(SocialConfiguration socialConfiguration, Throwable throwable) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Map<String, String> map = new ArrayMap<>();
        map.put("subtype", EventReporter.SocialHelper.subtype(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        // Log.getStackTraceString returns an empty string when an UnknownHostException is in the
        // cause chain, so error can be empty.
        map.put("error", Log.getStackTraceString(throwable));
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.error(), map);
    }

    public final void reportSocialAccount(SocialConfiguration socialConfiguration, MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "socialConfiguration");
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        // Starts from buildParams, then adds the account's uid in decimal.
        Map<String, String> map = buildParams(socialConfiguration);
        map.put("uid", String.valueOf(masterAccount.getUid().getValue()));
        track(AnalyticsEvents.SocialBindingEvent.companion.socialAccount(), map);
    }

    public final void reportSocialResult(SocialConfiguration socialConfiguration, int requestCode, int resultCode) {
        Map<String, String> map = new ArrayMap<>();
        // Same keys as reportRequestAndResultCodes but built inline and sent under the SocialEvent
        // result event; socialConfiguration is not null-checked.
        map.put("subtype", EventReporter.SocialHelper.subtype(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        map.put("request_code", Integer.toString(requestCode));
        map.put("result_code", Integer.toString(resultCode));
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.result(), map);
    }

    public final void reportSocialRequestCode(SocialConfiguration socialConfiguration, int requestCode) {
        Map<String, String> map = new ArrayMap<>();
        // Same keys as reportRequestCode, built inline and sent under the SocialEvent requestCode
        // event.
        map.put("subtype", EventReporter.SocialHelper.subtype(socialConfiguration.getCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        map.put("request_code", Integer.toString(requestCode));
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.requestCode(), map);
    }

    public final void reportException(Exception exception) {
        Map<String, String> map = new ArrayMap<>();
        // Only the stack trace is sent; there is no subtype because no configuration is passed.
        map.put("error", Log.getStackTraceString(exception));
        track(AnalyticsEvents.AuthEvent.SocialEvent.companion.exception(), map);
    }
}
