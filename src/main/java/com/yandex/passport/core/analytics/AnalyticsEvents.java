/*
 * Holds analytics event names as constant objects, grouped by feature, plus a helper that builds a
 * success/error attribute map. Each group is a subclass of EventBase. Its constructor puts a group
 * prefix in front of a short suffix, so the full dotted name is fixed when the class is
 * initialized. Callers read that name through getEvent, the public field or toString. Each group's
 * constants are static finals created once, and its Companion getters hand back those same
 * objects, so repeated lookups give identical instances. Event objects hold only a final string.
 * The textual order of static fields matters where an alias copies the Companion reference.
 */
package com.yandex.passport.core.analytics;

import com.yandex.passport.analytics.AnalyticsEventName;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Only a container: every event type is a static nested class, so none of them needs an
 * AnalyticsEvents instance. The public no-argument constructor leaves instantiation open, but
 * nothing in this class depends on holding an instance.
 */
public final class AnalyticsEvents {
    /**
     * Top-level error event, built from the imported AnalyticsEventName type rather than from one
     * of the nested groups. The assignment compiles only because that type is an EventBase, so its
     * name is reachable the same way as any other event's. It is a different object from
     * ErrorEvent.errorEvent and from SocialEvent.errorEvent, even though all three are built from
     * the suffix "error".
     */
    public static final EventBase errorEvent;

    /**
     * Builds a fresh attribute map for a success/failure report. Tracing the code, (true, null)
     * gives {success=1}, and (false, "timeout") gives {success=0, error=timeout}. A new map is
     * made on every call, so callers may add keys to it without affecting other reports.
     */
    public static final Map<String, String> buildResultMap(boolean value, String error) {
        // ArrayMap from androidx implements Map and suits the one or two entries stored here; it
        // is not thread-safe, so a map shared across threads needs outside locking.
        Map<String, String> map = new ArrayMap<>();
        // The flag is stored as the string "1" or "0", not as a boolean, because the map is typed
        // String to String.
        map.put("success", value ? "1" : "0");
        // Only a null error is skipped; an empty string is non-null and is still stored under
        // "error", giving a map with two entries.
        if (error != null) {
            map.put("error", error);
        }
        return map;
    }

    static {
        new AnalyticsEvents();
        // The argument "error" is passed to AnalyticsEventName's own constructor, which is not one
        // of the prefixing subclasses below, so this object does not get an "error." prefix from
        // this class. Its final name is whatever that type builds.
        EventBase eventBase = new AnalyticsEventName("error");
        errorEvent = eventBase;
    }

    public AnalyticsEvents() {
    }

    /**
     * Common base of every event group. It keeps exactly one immutable string, and each subclass
     * decides how that string is composed by what it passes to super. Being abstract, it is only
     * ever created through a concrete group or through AnalyticsEventName.
     */
    public static abstract class EventBase {
        /**
         * Full event name, set once in the constructor and never changed. It is public, so callers
         * can read it directly or through getEvent; both give the same reference. A null passed to
         * the constructor would be stored as is.
         */
        public final String event;

        public EventBase(String str) {
            this.event = str;
        }

        /**
         * Plain accessor for the stored name. It is final, so no group can change what getEvent
         * reports, even though the subclasses decide how the name is built.
         */
        public final String getEvent() {
            return this.event;
        }

        /**
         * Returning the raw name lets an event be used wherever a string is expected, such as
         * concatenation or logging, and yields exactly the tracked name. For example, "" +
         * AccountNotAuthorizedEvent.show gives "account_not_authorized.show".
         */
        @Override
        public String toString() {
            return this.event;
        }
    }

    /**
     * Group for account-not-authorized events. Its three constants, show, dismiss and openRelogin,
     * resolve to "account_not_authorized.show", "account_not_authorized.dismiss" and
     * "account_not_authorized.open_relogin".
     */
    public static final class AccountNotAuthorizedEvent extends EventBase {
        /**
         * Declared first among the statics so the Companion exists before any event constant. In
         * this class nothing reads it during initialization, but groups that alias it rely on this
         * order.
         */
        public static final Companion Companion = new Companion();
        public static final AccountNotAuthorizedEvent show = new AccountNotAuthorizedEvent("show");
        public static final AccountNotAuthorizedEvent dismiss = new AccountNotAuthorizedEvent("dismiss");
        public static final AccountNotAuthorizedEvent openRelogin = new AccountNotAuthorizedEvent("open_relogin");

        /**
         * Holder of getters for the static constants. Its private constructor means only code
         * inside AnalyticsEvents can create one, and the single static field above is the one
         * shown. Each getter returns the same object on every call.
         */
        public static final class Companion {
            private Companion() {
            }

            public final AccountNotAuthorizedEvent getShow() {
                return AccountNotAuthorizedEvent.show;
            }

            public final AccountNotAuthorizedEvent getDismiss() {
                return AccountNotAuthorizedEvent.dismiss;
            }

            public final AccountNotAuthorizedEvent getOpenRelogin() {
                return AccountNotAuthorizedEvent.openRelogin;
            }
        }

        /**
         * Prefixes the suffix with "account_not_authorized." and a dot, so "open_relogin" becomes
         * "account_not_authorized.open_relogin". The public constructor also lets callers build
         * names outside the three constants.
         */
        public AccountNotAuthorizedEvent(String str) {
            super("account_not_authorized." + str);
        }
    }

    /**
     * Abstract middle layer for accept-auth dialog events. Its names have three parts, with a
     * dialog kind between the fixed prefix and the action. Subclasses such as the secure variant
     * choose the kind, and each of its constants supplies the action.
     */
    public static abstract class AcceptAuthDialogEvent extends EventBase {
        static {
            new AccessMarker();
        }

        /**
         * Secure variant of the accept-auth dialog. It fixes the kind to "secure" and extends the
         * abstract layer, so its names pass through both constructors before reaching EventBase.
         */
        public static final class SecureAcceptAuthDialogEvent extends AcceptAuthDialogEvent {
            public static final Companion Companion = new Companion();
            /**
             * Yields "accept_auth_dialog.secure.show": the suffix goes through the constructor
             * below, which adds "secure", and then through the parent constructor, which adds the
             * prefix and both dots.
             */
            public static final SecureAcceptAuthDialogEvent show = new SecureAcceptAuthDialogEvent("show");
            public static final SecureAcceptAuthDialogEvent accept = new SecureAcceptAuthDialogEvent("accept");
            public static final SecureAcceptAuthDialogEvent decline = new SecureAcceptAuthDialogEvent("decline");

            public static final class Companion {
                private Companion() {
                }

                public final SecureAcceptAuthDialogEvent getAccept() {
                    return SecureAcceptAuthDialogEvent.accept;
                }

                public final SecureAcceptAuthDialogEvent getDecline() {
                    return SecureAcceptAuthDialogEvent.decline;
                }

                public final SecureAcceptAuthDialogEvent getShow() {
                    return SecureAcceptAuthDialogEvent.show;
                }
            }

            /**
             * Passes a constant kind and the caller's action up the chain. Given "decline", the
             * stored name is "accept_auth_dialog.secure.decline".
             */
            public SecureAcceptAuthDialogEvent(String str) {
                super("secure", str);
            }
        }

        private static final class AccessMarker {
            private AccessMarker() {
            }
        }

        /**
         * Joins three fixed pieces with dots: "accept_auth_dialog", the kind and the action.
         * Either argument being null would show up as the text "null" inside the name, because
         * string concatenation renders null that way.
         */
        public AcceptAuthDialogEvent(String str, String str2) {
            super("accept_auth_dialog." + str + "." + str2);
        }
    }

    /**
     * Group for the system info event. Unlike most groups, its constructor adds no prefix, so the
     * stored name is exactly the string passed in.
     */
    public static final class AmSystemInfoEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * The only constant, and its name contains spaces and no dots: "AM_System AM info v3" is
         * stored unchanged.
         */
        public static final AmSystemInfoEvent info = new AmSystemInfoEvent("AM_System AM info v3");

        public static final class Companion {
            private Companion() {
            }

            public final AmSystemInfoEvent getInfo() {
                return AmSystemInfoEvent.info;
            }
        }

        /**
         * Passes the string straight to EventBase, so any name given here, with spaces or without,
         * is stored with no group prefix.
         */
        public AmSystemInfoEvent(String str) {
            super(str);
        }
    }

    /**
     * Group for app-link activity events: error, finish and start, stored as
     * "applink_activity.error", "applink_activity.finish" and "applink_activity.start".
     */
    public static final class ApplinkActivityEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final ApplinkActivityEvent error = new ApplinkActivityEvent("error");
        public static final ApplinkActivityEvent finish = new ApplinkActivityEvent("finish");
        public static final ApplinkActivityEvent start = new ApplinkActivityEvent("start");

        public static final class Companion {
            private Companion() {
            }

            public final ApplinkActivityEvent getError() {
                return ApplinkActivityEvent.error;
            }

            public final ApplinkActivityEvent getFinish() {
                return ApplinkActivityEvent.finish;
            }

            public final ApplinkActivityEvent getStart() {
                return ApplinkActivityEvent.start;
            }
        }

        /**
         * Adds "applink_activity." in front of the suffix, so "start" becomes
         * "applink_activity.start".
         */
        public ApplinkActivityEvent(String str) {
            super("applink_activity." + str);
        }
    }

    /**
     * Group for the auth-by-track-id flow, holding the most constants of its kind here. Each name
     * is "auth_by_track_id." plus its suffix, for example "auth_by_track_id.track_created" or
     * "auth_by_track_id.user_accepted".
     */
    public static final class AuthByTrackIdEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Second name for the same Companion instance, so both fields reach the same getters. It
         * only works because the Companion field is declared on the line above: Java initializes
         * static fields in textual order, and swapping the two lines would leave this alias null.
         */
        public static final Companion companion = Companion;
        public static final AuthByTrackIdEvent trackCancelled = new AuthByTrackIdEvent("track_cancelled");
        public static final AuthByTrackIdEvent trackCreated = new AuthByTrackIdEvent("track_created");
        public static final AuthByTrackIdEvent trackError = new AuthByTrackIdEvent("track_error");
        public static final AuthByTrackIdEvent trackFinished = new AuthByTrackIdEvent("track_finished");
        public static final AuthByTrackIdEvent trackRetried = new AuthByTrackIdEvent("track_retried");
        public static final AuthByTrackIdEvent trackStarted = new AuthByTrackIdEvent("track_started");
        public static final AuthByTrackIdEvent trackSubmitted = new AuthByTrackIdEvent("track_submitted");
        public static final AuthByTrackIdEvent trackSucceeded = new AuthByTrackIdEvent("track_succeeded");
        public static final AuthByTrackIdEvent cancel = new AuthByTrackIdEvent("cancel");
        public static final AuthByTrackIdEvent cancelFinishRegistration = new AuthByTrackIdEvent("cancel_finish_registration");
        /**
         * The stored suffix is spelled "show_acept_dialog", so the full name is
         * "auth_by_track_id.show_acept_dialog"; it does not follow the field name letter for
         * letter.
         */
        public static final AuthByTrackIdEvent showAcceptDialog = new AuthByTrackIdEvent("show_acept_dialog");
        public static final AuthByTrackIdEvent showError = new AuthByTrackIdEvent("show_error");
        public static final AuthByTrackIdEvent showFinishRegistration = new AuthByTrackIdEvent("show_finish_registration");
        public static final AuthByTrackIdEvent start = new AuthByTrackIdEvent("start");
        public static final AuthByTrackIdEvent successFinishRegistration = new AuthByTrackIdEvent("success_finish_registration");
        public static final AuthByTrackIdEvent userAccepted = new AuthByTrackIdEvent("user_accepted");

        public static final class Companion {
            private Companion() {
            }

            public final AuthByTrackIdEvent getTrackCancelled() {
                return AuthByTrackIdEvent.trackCancelled;
            }

            public final AuthByTrackIdEvent getTrackCreated() {
                return AuthByTrackIdEvent.trackCreated;
            }

            public final AuthByTrackIdEvent getTrackError() {
                return AuthByTrackIdEvent.trackError;
            }

            public final AuthByTrackIdEvent getTrackFinished() {
                return AuthByTrackIdEvent.trackFinished;
            }

            public final AuthByTrackIdEvent getTrackRetried() {
                return AuthByTrackIdEvent.trackRetried;
            }

            public final AuthByTrackIdEvent getTrackStarted() {
                return AuthByTrackIdEvent.trackStarted;
            }

            public final AuthByTrackIdEvent getTrackSubmitted() {
                return AuthByTrackIdEvent.trackSubmitted;
            }

            public final AuthByTrackIdEvent getTrackSucceeded() {
                return AuthByTrackIdEvent.trackSucceeded;
            }

            public final AuthByTrackIdEvent getCancel() {
                return AuthByTrackIdEvent.cancel;
            }

            public final AuthByTrackIdEvent getCancelFinishRegistration() {
                return AuthByTrackIdEvent.cancelFinishRegistration;
            }

            public final AuthByTrackIdEvent getShowAcceptDialog() {
                return AuthByTrackIdEvent.showAcceptDialog;
            }

            public final AuthByTrackIdEvent getShowError() {
                return AuthByTrackIdEvent.showError;
            }

            public final AuthByTrackIdEvent getShowFinishRegistration() {
                return AuthByTrackIdEvent.showFinishRegistration;
            }

            public final AuthByTrackIdEvent getStart() {
                return AuthByTrackIdEvent.start;
            }

            public final AuthByTrackIdEvent getSuccessFinishRegistration() {
                return AuthByTrackIdEvent.successFinishRegistration;
            }

            public final AuthByTrackIdEvent getUserAccepted() {
                return AuthByTrackIdEvent.userAccepted;
            }
        }

        /**
         * Builds "auth_by_track_id." plus the suffix; "track_retried" becomes
         * "auth_by_track_id.track_retried".
         */
        public AuthByTrackIdEvent(String str) {
            super("auth_by_track_id." + str);
        }
    }

    /**
     * Group for authentication events, and the host of the nested auto-login, QR, smart lock and
     * social groups. Those nested groups extend EventBase directly rather than AuthEvent, and each
     * one writes out its own full prefix starting with "auth.".
     */
    public static final class AuthEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Alias of the Companion instance. As with the other alias fields, it is declared after
         * Companion so that textual static initialization gives it a non-null value.
         */
        public static final Companion companion = Companion;
        public static final AuthEvent masterAccount = new AuthEvent("master_account");
        public static final AuthEvent socialAuthMethod = new AuthEvent("social_auth_method");
        public static final AuthEvent authFail = new AuthEvent("auth_fail");
        public static final AuthEvent authSuccess = new AuthEvent("auth_success");
        public static final AuthEvent authTry = new AuthEvent("auth_try");
        public static final AuthEvent cancel = new AuthEvent("cancel");
        public static final AuthEvent returnAccount = new AuthEvent("return_account");
        public static final AuthEvent saveModernAccount = new AuthEvent("save_modern_account");

        static {
            // Event that is created but not exposed
            new AuthEvent("launch");
        }

        /**
         * Getters for the AuthEvent constants. Two of them, masterAccount and socialAuthMethod,
         * lack the get prefix, but they behave the same and return the shared static objects.
         */
        public static final class Companion {
            private Companion() {
            }

            /**
             * Returns the object stored as "auth.master_account". The same instance comes back on
             * every call, so it can be compared with ==.
             */
            public final AuthEvent masterAccount() {
                return AuthEvent.masterAccount;
            }

            public final AuthEvent socialAuthMethod() {
                return AuthEvent.socialAuthMethod;
            }

            public final AuthEvent getAuthFail() {
                return AuthEvent.authFail;
            }

            public final AuthEvent getAuthSuccess() {
                return AuthEvent.authSuccess;
            }

            public final AuthEvent getAuthTry() {
                return AuthEvent.authTry;
            }

            public final AuthEvent getCancel() {
                return AuthEvent.cancel;
            }

            public final AuthEvent getReturnAccount() {
                return AuthEvent.returnAccount;
            }

            public final AuthEvent getSaveModernAccount() {
                return AuthEvent.saveModernAccount;
            }
        }

        /**
         * Auto-login events. The class is nested inside AuthEvent only for grouping: it calls
         * EventBase's constructor itself, so its names do not pass through AuthEvent's
         * constructor.
         */
        public static final class AutoLoginEvent extends EventBase {
            public static final Companion Companion = new Companion();
            public static final AutoLoginEvent finish = new AutoLoginEvent("finish");
            public static final AutoLoginEvent retryClick = new AutoLoginEvent("retry_click");
            public static final AutoLoginEvent retryError = new AutoLoginEvent("retry_error");
            public static final AutoLoginEvent retryShow = new AutoLoginEvent("retry_show");
            public static final AutoLoginEvent retrySuccess = new AutoLoginEvent("retry_success");
            public static final AutoLoginEvent showToast = new AutoLoginEvent("show_toast");

            static {
                // Events that are created but not exposed
                new AutoLoginEvent("failed_with_smartlock");
                new AutoLoginEvent("smartlock_connect_failed");
                new AutoLoginEvent("call_duration_with_smartlock");
            }

            public static final class Companion {
                private Companion() {
                }

                public final AutoLoginEvent getFinish() {
                    return AutoLoginEvent.finish;
                }

                public final AutoLoginEvent getRetryClick() {
                    return AutoLoginEvent.retryClick;
                }

                public final AutoLoginEvent getRetryError() {
                    return AutoLoginEvent.retryError;
                }

                public final AutoLoginEvent getRetryShow() {
                    return AutoLoginEvent.retryShow;
                }

                public final AutoLoginEvent getRetrySuccess() {
                    return AutoLoginEvent.retrySuccess;
                }

                public final AutoLoginEvent getShowToast() {
                    return AutoLoginEvent.showToast;
                }
            }

            /**
             * Writes the whole prefix by hand, "auth.autologin.", so "retry_click" becomes
             * "auth.autologin.retry_click". Changing AuthEvent's prefix would not change these
             * names.
             */
            public AutoLoginEvent(String str) {
                super("auth.autologin." + str);
            }
        }

        /**
         * QR sign-in events: errorCookie, gotCookie, succeeded and userCanceled, under the prefix
         * "auth.qr.".
         */
        public static final class QrEvent extends EventBase {
            public static final Companion Companion = new Companion();
            public static final QrEvent errorCookie = new QrEvent("error_cookie");
            public static final QrEvent gotCookie = new QrEvent("got_cookie");
            public static final QrEvent succeeded = new QrEvent("succeeded");
            public static final QrEvent userCanceled = new QrEvent("user_canceled");

            public static final class Companion {
                private Companion() {
                }

                public final QrEvent getErrorCookie() {
                    return QrEvent.errorCookie;
                }

                public final QrEvent getGotCookie() {
                    return QrEvent.gotCookie;
                }

                public final QrEvent getSucceeded() {
                    return QrEvent.succeeded;
                }

                public final QrEvent getUserCanceled() {
                    return QrEvent.userCanceled;
                }
            }

            /**
             * Prepends "auth.qr." directly, so "got_cookie" becomes "auth.qr.got_cookie".
             */
            public QrEvent(String str) {
                super("auth.qr." + str);
            }
        }

        /**
         * Smart lock import, save and delete outcomes, each a separate constant under
         * "auth.smartlock.".
         */
        public static final class SmartLockEvent extends EventBase {
            public static final Companion Companion = new Companion();
            public static final SmartLockEvent deleteFailed = new SmartLockEvent("delete_failed");
            public static final SmartLockEvent deleteSuccess = new SmartLockEvent("delete_success");
            public static final SmartLockEvent importError = new SmartLockEvent("import_error");
            public static final SmartLockEvent importSuccess = new SmartLockEvent("import_success");
            public static final SmartLockEvent importTry = new SmartLockEvent("import_try");
            public static final SmartLockEvent saveFail = new SmartLockEvent("save_fail");
            public static final SmartLockEvent saveSuccess = new SmartLockEvent("save_success");

            public static final class Companion {
                private Companion() {
                }

                public final SmartLockEvent getDeleteFailed() {
                    return SmartLockEvent.deleteFailed;
                }

                public final SmartLockEvent getDeleteSuccess() {
                    return SmartLockEvent.deleteSuccess;
                }

                public final SmartLockEvent getImportError() {
                    return SmartLockEvent.importError;
                }

                public final SmartLockEvent getImportSuccess() {
                    return SmartLockEvent.importSuccess;
                }

                public final SmartLockEvent getImportTry() {
                    return SmartLockEvent.importTry;
                }

                public final SmartLockEvent getSaveFail() {
                    return SmartLockEvent.saveFail;
                }

                public final SmartLockEvent getSaveSuccess() {
                    return SmartLockEvent.saveSuccess;
                }
            }

            /**
             * Builds "auth.smartlock." plus the suffix; "import_try" becomes
             * "auth.smartlock.import_try".
             */
            public SmartLockEvent(String str) {
                super("auth.smartlock." + str);
            }
        }

        /**
         * Social sign-in events. It also hosts the nested Gimap group, whose names add one more
         * dot-separated segment under the same "auth.social." stem.
         */
        public static final class SocialEvent extends EventBase {
            public static final Companion Companion = new Companion();
            /**
             * Alias of the Companion instance, declared after it so that static initialization
             * order gives it a value.
             */
            public static final Companion companion = Companion;
            public static final SocialEvent authWithAccount = new SocialEvent("auth_with_account");
            public static final SocialEvent configurationEvent = new SocialEvent("configuration");
            public static final SocialEvent emptyEvent = new SocialEvent("empty_event");
            public static final SocialEvent emptyStart = new SocialEvent("empty_start");
            /**
             * Suffix "error", so the full name is "auth.social.error". It is distinct from the
             * outer errorEvent and from ErrorEvent.errorEvent.
             */
            public static final SocialEvent errorEvent = new SocialEvent("error");
            public static final SocialEvent exceptionEvent = new SocialEvent("exception");
            public static final SocialEvent requestCode = new SocialEvent("request_code");
            public static final SocialEvent resultEvent = new SocialEvent("result");
            public static final SocialEvent activityResult = new SocialEvent("activity_result");
            public static final SocialEvent cancel = new SocialEvent("cancel");
            public static final SocialEvent failed = new SocialEvent("failed");
            public static final SocialEvent nativeCancel = new SocialEvent("native_cancel");
            public static final SocialEvent nativeFailure = new SocialEvent("native_failure");
            public static final SocialEvent nativeNotSupported = new SocialEvent("native_not_supported");
            public static final SocialEvent showActivity = new SocialEvent("show_activity");
            public static final SocialEvent success = new SocialEvent("success");

            /**
             * Getters for the social constants. The first eight drop the get prefix and several
             * return fields whose names differ from the method: for example, configuration returns
             * configurationEvent and result returns resultEvent.
             */
            public static final class Companion {
                private Companion() {
                }

                public final SocialEvent authWithAccount() {
                    return SocialEvent.authWithAccount;
                }

                /**
                 * Returns the constant whose stored name is "auth.social.configuration".
                 */
                public final SocialEvent configuration() {
                    return SocialEvent.configurationEvent;
                }

                public final SocialEvent emptyEvent() {
                    return SocialEvent.emptyEvent;
                }

                public final SocialEvent emptyStart() {
                    return SocialEvent.emptyStart;
                }

                public final SocialEvent error() {
                    return SocialEvent.errorEvent;
                }

                public final SocialEvent exception() {
                    return SocialEvent.exceptionEvent;
                }

                public final SocialEvent requestCode() {
                    return SocialEvent.requestCode;
                }

                public final SocialEvent result() {
                    return SocialEvent.resultEvent;
                }

                public final SocialEvent getActivityResult() {
                    return SocialEvent.activityResult;
                }

                public final SocialEvent getCancel() {
                    return SocialEvent.cancel;
                }

                public final SocialEvent getFailed() {
                    return SocialEvent.failed;
                }

                public final SocialEvent getNativeCancel() {
                    return SocialEvent.nativeCancel;
                }

                public final SocialEvent getNativeFailure() {
                    return SocialEvent.nativeFailure;
                }

                public final SocialEvent getNativeNotSupported() {
                    return SocialEvent.nativeNotSupported;
                }

                public final SocialEvent getShowActivity() {
                    return SocialEvent.showActivity;
                }

                public final SocialEvent getSuccess() {
                    return SocialEvent.success;
                }
            }

            /**
             * Gimap events. Despite being nested in SocialEvent, the class extends EventBase
             * directly and writes out its full four-part prefix itself.
             */
            public static final class GimapEvent extends EventBase {
                public static final Companion Companion = new Companion();
                public static final GimapEvent cancel = new GimapEvent("cancel");
                public static final GimapEvent cancelToAnotherProvider = new GimapEvent("cancel_to_another_provider");
                public static final GimapEvent failed = new GimapEvent("failed");
                public static final GimapEvent gimapError = new GimapEvent("gimap_error");
                public static final GimapEvent restoreFromTrackError = new GimapEvent("restore_from_track_error");
                public static final GimapEvent show = new GimapEvent("show");
                public static final GimapEvent success = new GimapEvent("success");

                public static final class Companion {
                    private Companion() {
                    }

                    public final GimapEvent getCancel() {
                        return GimapEvent.cancel;
                    }

                    public final GimapEvent getFailed() {
                        return GimapEvent.failed;
                    }

                    public final GimapEvent getGimapError() {
                        return GimapEvent.gimapError;
                    }

                    public final GimapEvent getCancelToAnotherProvider() {
                        return GimapEvent.cancelToAnotherProvider;
                    }

                    public final GimapEvent getRestoreFromTrackError() {
                        return GimapEvent.restoreFromTrackError;
                    }

                    public final GimapEvent getShow() {
                        return GimapEvent.show;
                    }

                    public final GimapEvent getSuccess() {
                        return GimapEvent.success;
                    }
                }

                /**
                 * Prepends "auth.social.gimap.", so "cancel_to_another_provider" becomes
                 * "auth.social.gimap.cancel_to_another_provider". SocialEvent's constructor is not
                 * involved.
                 */
                public GimapEvent(String str) {
                    super("auth.social.gimap." + str);
                }
            }

            /**
             * Prepends "auth.social."; "native_not_supported" becomes
             * "auth.social.native_not_supported".
             */
            public SocialEvent(String str) {
                super("auth.social." + str);
            }
        }

        /**
         * Prepends "auth."; "auth_try" becomes "auth.auth_try". Only direct AuthEvent constants go
         * through here, not the nested groups.
         */
        public AuthEvent(String str) {
            super("auth." + str);
        }
    }

    /**
     * Phone-binding events. Only the number-step error and next constants are exposed as fields,
     * with the names "bind_phone.number_error" and "bind_phone.number_next".
     */
    public static final class BindPhoneEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final BindPhoneEvent numberError = new BindPhoneEvent("number_error");
        public static final BindPhoneEvent numberNext = new BindPhoneEvent("number_next");

        static {
            // Events that are created but not exposed
            new BindPhoneEvent("number_start");
            new BindPhoneEvent("sms_start");
            new BindPhoneEvent("sms_next");
            new BindPhoneEvent("sms_error");
            new BindPhoneEvent("sms_resend");
            new BindPhoneEvent("success");
        }

        public static final class Companion {
            private Companion() {
            }

            public final BindPhoneEvent getNumberError() {
                return BindPhoneEvent.numberError;
            }

            public final BindPhoneEvent getNumberNext() {
                return BindPhoneEvent.numberNext;
            }
        }

        /**
         * Builds "bind_phone." plus the suffix; "number_next" becomes "bind_phone.number_next".
         */
        public BindPhoneEvent(String str) {
            super("bind_phone." + str);
        }
    }

    /**
     * Carousel group with a single constant whose name is "carousel.delete_account".
     */
    public static final class CarouselEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final CarouselEvent deleteAccount = new CarouselEvent("delete_account");

        public static final class Companion {
            private Companion() {
            }

            public final CarouselEvent getDeleteAccount() {
                return CarouselEvent.deleteAccount;
            }
        }

        /**
         * Prepends "carousel."; a suffix of "delete_account" gives "carousel.delete_account".
         */
        public CarouselEvent(String str) {
            super("carousel." + str);
        }
    }

    /**
     * Core account-manager events: account removal, restoration, retrieval, token requests,
     * synchronization and related checks. All names share the "core." prefix.
     */
    public static final class CoreEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final CoreEvent accountCorrupted = new CoreEvent("account_corrupted");
        public static final CoreEvent accountDowngrading = new CoreEvent("account_downgrading");
        public static final CoreEvent accountRemoving = new CoreEvent("account_removing");
        public static final CoreEvent accountsCountMismatchAfterRestoration = new CoreEvent("accounts_count_mismatch_after_restoration");
        public static final CoreEvent accountsCountMismatchInRetrieve = new CoreEvent("accounts_count_mismatch_in_retrieve");
        public static final CoreEvent accountsRestoration = new CoreEvent("accounts_restoration");
        public static final CoreEvent accountsRestorationResult = new CoreEvent("accounts_restoration_result");
        public static final CoreEvent accountsRetrieval = new CoreEvent("accounts_retrieval");
        public static final CoreEvent activation = new CoreEvent("activation");
        public static final CoreEvent announcementReceived = new CoreEvent("announcement_received");
        public static final CoreEvent announcementSent = new CoreEvent("announcement_sent");
        /**
         * Field name and suffix differ: authUrlRequested stores "core.get_auth_url". Likewise
         * codeByTokenRequested stores "core.get_code_by_token" and xtokenRequested stores
         * "core.get_xtoken".
         */
        public static final CoreEvent authUrlRequested = new CoreEvent("get_auth_url");
        public static final CoreEvent codeByTokenRequested = new CoreEvent("get_code_by_token");
        public static final CoreEvent invalidAuthenticator = new CoreEvent("invalid_authenticator");
        public static final CoreEvent legacyExtraDataUidRemoving = new CoreEvent("legacy_extra_data_uid_removing");
        public static final CoreEvent masterTokenRemoving = new CoreEvent("master_token_removing");
        public static final CoreEvent stashUpdating = new CoreEvent("stash_updating");
        public static final CoreEvent synchronization = new CoreEvent("synchronization");
        /**
         * Stored name is "core.get_token". Like several constants in this group, it is reached
         * through the static field, since the Companion has no getter for it.
         */
        public static final CoreEvent tokenRequested = new CoreEvent("get_token");
        public static final CoreEvent xtokenRequested = new CoreEvent("get_xtoken");
        public static final CoreEvent invalidate = new CoreEvent("invalidate");

        static {
            // Events that are created but not exposed
            new CoreEvent("pin_create");
            new CoreEvent("pin_reset");
            new CoreEvent("master_token_revoking");
        }

        public static final class Companion {
            private Companion() {
            }

            public final CoreEvent getAccountsCountMismatchAfterRestoration() {
                return CoreEvent.accountsCountMismatchAfterRestoration;
            }

            public final CoreEvent getAccountsCountMismatchInRetrieve() {
                return CoreEvent.accountsCountMismatchInRetrieve;
            }

            public final CoreEvent getAccountsRestorationResult() {
                return CoreEvent.accountsRestorationResult;
            }

            public final CoreEvent getAccountsRetrieval() {
                return CoreEvent.accountsRetrieval;
            }

            public final CoreEvent getActivation() {
                return CoreEvent.activation;
            }

            public final CoreEvent getAnnouncementReceived() {
                return CoreEvent.announcementReceived;
            }

            public final CoreEvent getAnnouncementSent() {
                return CoreEvent.announcementSent;
            }

            public final CoreEvent getAccountCorrupted() {
                return CoreEvent.accountCorrupted;
            }

            public final CoreEvent getAuthUrlRequested() {
                return CoreEvent.authUrlRequested;
            }

            public final CoreEvent getXtokenRequested() {
                return CoreEvent.xtokenRequested;
            }

            public final CoreEvent getInvalidate() {
                return CoreEvent.invalidate;
            }

            public final CoreEvent getInvalidAuthenticator() {
                return CoreEvent.invalidAuthenticator;
            }
        }

        /**
         * Prepends "core."; "stash_updating" becomes "core.stash_updating".
         */
        public CoreEvent(String str) {
            super("core." + str);
        }
    }

    /**
     * Device-auth events. Some suffixes already contain a dot, so the full names can have three
     * segments, for example "device_auth.commit.error".
     */
    public static final class DeviceAuthEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final Companion companion = Companion;
        public static final DeviceAuthEvent actionError = new DeviceAuthEvent("action_error");
        public static final DeviceAuthEvent actionSuccess = new DeviceAuthEvent("action_success");
        public static final DeviceAuthEvent callableError = new DeviceAuthEvent("callable_error");
        public static final DeviceAuthEvent callableSuccess = new DeviceAuthEvent("callable_success");
        public static final DeviceAuthEvent runnableError = new DeviceAuthEvent("runnable_error");
        public static final DeviceAuthEvent runnableSuccess = new DeviceAuthEvent("runnable_success");
        /**
         * Alias of Companion, which must stay declared first to be non-null at the time of
         * assignment.
         */
        public static final DeviceAuthEvent commitError = new DeviceAuthEvent("commit.error");
        public static final DeviceAuthEvent commitSuccess = new DeviceAuthEvent("commit.success");
        public static final DeviceAuthEvent deviceCodeError = new DeviceAuthEvent("device_code.error");
        public static final DeviceAuthEvent deviceCodeSuccess = new DeviceAuthEvent("device_code.success");
        public static final DeviceAuthEvent submitError = new DeviceAuthEvent("submit.error");
        public static final DeviceAuthEvent submitSuccess = new DeviceAuthEvent("submit.success");

        public static final class Companion {
            private Companion() {
            }

            public final DeviceAuthEvent getActionError() {
                return DeviceAuthEvent.actionError;
            }

            public final DeviceAuthEvent getActionSuccess() {
                return DeviceAuthEvent.actionSuccess;
            }

            public final DeviceAuthEvent getCallableError() {
                return DeviceAuthEvent.callableError;
            }

            public final DeviceAuthEvent getCallableSuccess() {
                return DeviceAuthEvent.callableSuccess;
            }

            public final DeviceAuthEvent getRunnableError() {
                return DeviceAuthEvent.runnableError;
            }

            public final DeviceAuthEvent getRunnableSuccess() {
                return DeviceAuthEvent.runnableSuccess;
            }

            public final DeviceAuthEvent getCommitError() {
                return DeviceAuthEvent.commitError;
            }

            public final DeviceAuthEvent getCommitSuccess() {
                return DeviceAuthEvent.commitSuccess;
            }

            public final DeviceAuthEvent getDeviceCodeError() {
                return DeviceAuthEvent.deviceCodeError;
            }

            public final DeviceAuthEvent getDeviceCodeSuccess() {
                return DeviceAuthEvent.deviceCodeSuccess;
            }

            public final DeviceAuthEvent getSubmitError() {
                return DeviceAuthEvent.submitError;
            }

            public final DeviceAuthEvent getSubmitSuccess() {
                return DeviceAuthEvent.submitSuccess;
            }
        }

        /**
         * Prepends "device_auth." to whatever suffix is given, dots included:
         * "device_code.success" becomes "device_auth.device_code.success".
         */
        public DeviceAuthEvent(String str) {
            super("device_auth." + str);
        }
    }

    /**
     * Diagnostic events about account storage, the authenticator, master tokens and a few screen
     * states. Every name starts with "diagnostic.".
     */
    public static final class DiagnosticEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final DiagnosticEvent accountCreatedWithSyntheticName = new DiagnosticEvent("account_created_with_synthetic_name");
        public static final DiagnosticEvent accountFailedToAdd = new DiagnosticEvent("account_failed_to_add");
        public static final DiagnosticEvent accountFailedToRecreateOnAdd = new DiagnosticEvent("account_failed_to_recreate_on_add");
        public static final DiagnosticEvent accountFailedToRecreateOnDelete = new DiagnosticEvent("account_failed_to_recreate_on_delete");
        public static final DiagnosticEvent accountRecreated = new DiagnosticEvent("account_recreated");
        public static final DiagnosticEvent accountUpdatedInsteadOfAdd = new DiagnosticEvent("account_updated_instead_of_add");
        public static final DiagnosticEvent authenticatorFixed = new DiagnosticEvent("authenticator_fixed");
        public static final DiagnosticEvent authenticatorNotFixed = new DiagnosticEvent("authenticator_not_fixed");
        public static final DiagnosticEvent authenticatorNull = new DiagnosticEvent("authenticator_null");
        public static final DiagnosticEvent domikActivityExtrasNull = new DiagnosticEvent("domik_activity_extras_null");
        public static final DiagnosticEvent legacyDatabaseAccess = new DiagnosticEvent("legacy_database_access");
        public static final DiagnosticEvent masterTokenDecryptError = new DiagnosticEvent("master_token_decrypt_error");
        public static final DiagnosticEvent masterTokenUpdate = new DiagnosticEvent("master_token_update");
        public static final DiagnosticEvent sendAllCookiesForMasterToken = new DiagnosticEvent("send_all_cookies_for_master_token");
        public static final DiagnosticEvent showFragmentNpe = new DiagnosticEvent("show_fragment_npe");
        public static final DiagnosticEvent smartlockResultNull = new DiagnosticEvent("smartlock_result_null");
        public static final DiagnosticEvent smsScreenClose = new DiagnosticEvent("sms_screen_close");
        public static final DiagnosticEvent socialRegPortalAccount = new DiagnosticEvent("social_reg_portal_account");

        static {
            // Events that are created but not exposed
            new DiagnosticEvent("send_session_id_only_for_master_token");
            new DiagnosticEvent("send_cookies_session_id_for_master_token");
        }

        public static final class Companion {
            private Companion() {
            }

            public final DiagnosticEvent getAccountCreatedWithSyntheticName() {
                return DiagnosticEvent.accountCreatedWithSyntheticName;
            }

            public final DiagnosticEvent getAccountFailedToAdd() {
                return DiagnosticEvent.accountFailedToAdd;
            }

            public final DiagnosticEvent getAccountFailedToRecreateOnAdd() {
                return DiagnosticEvent.accountFailedToRecreateOnAdd;
            }

            public final DiagnosticEvent getAccountFailedToRecreateOnDelete() {
                return DiagnosticEvent.accountFailedToRecreateOnDelete;
            }

            public final DiagnosticEvent getAccountRecreated() {
                return DiagnosticEvent.accountRecreated;
            }

            public final DiagnosticEvent getAccountUpdatedInsteadOfAdd() {
                return DiagnosticEvent.accountUpdatedInsteadOfAdd;
            }

            public final DiagnosticEvent getAuthenticatorFixed() {
                return DiagnosticEvent.authenticatorFixed;
            }

            public final DiagnosticEvent getAuthenticatorNotFixed() {
                return DiagnosticEvent.authenticatorNotFixed;
            }

            public final DiagnosticEvent getAuthenticatorNull() {
                return DiagnosticEvent.authenticatorNull;
            }

            public final DiagnosticEvent getDomikActivityExtrasNull() {
                return DiagnosticEvent.domikActivityExtrasNull;
            }

            public final DiagnosticEvent getLegacyDatabaseAccess() {
                return DiagnosticEvent.legacyDatabaseAccess;
            }

            public final DiagnosticEvent getMasterTokenDecryptError() {
                return DiagnosticEvent.masterTokenDecryptError;
            }

            public final DiagnosticEvent getMasterTokenUpdate() {
                return DiagnosticEvent.masterTokenUpdate;
            }

            public final DiagnosticEvent getShowFragmentNpe() {
                return DiagnosticEvent.showFragmentNpe;
            }

            public final DiagnosticEvent getSmartlockResultNull() {
                return DiagnosticEvent.smartlockResultNull;
            }

            public final DiagnosticEvent getSmsScreenClose() {
                return DiagnosticEvent.smsScreenClose;
            }

            public final DiagnosticEvent getSocialRegPortalAccount() {
                return DiagnosticEvent.socialRegPortalAccount;
            }
        }

        /**
         * Prepends "diagnostic."; "authenticator_null" becomes "diagnostic.authenticator_null".
         */
        public DiagnosticEvent(String str) {
            super("diagnostic." + str);
        }
    }

    /**
     * Error-report events, each stored as "error." plus a suffix, such as
     * "error.backend_temporary_error" or "error.web_network_error".
     */
    public static final class ErrorEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Alias of the Companion instance; the declaration order above it keeps it non-null.
         */
        public static final Companion companion = Companion;
        /**
         * Suffix "error" gives the stored name "error.error". The Companion exposes it as
         * getError.
         */
        public static final ErrorEvent errorEvent = new ErrorEvent("error");
        public static final ErrorEvent applicationSignatureCheckingError = new ErrorEvent("application_signature_checking_error");
        public static final ErrorEvent applicationSignatureMismatch = new ErrorEvent("application_signature_mismatch");
        public static final ErrorEvent backendTemporaryError = new ErrorEvent("backend_temporary_error");
        public static final ErrorEvent daggerInit = new ErrorEvent("dagger_init");
        public static final ErrorEvent googleApiClientConnection = new ErrorEvent("google_api_client_connection");
        public static final ErrorEvent passportGenericWorkItemCompleteError = new ErrorEvent("passport_generic_work_item_complete_error");
        public static final ErrorEvent passportJobIntentServiceDequeueWorkError = new ErrorEvent("passport_job_intent_service_dequeue_work_error");
        public static final ErrorEvent reloginLegacyAccount = new ErrorEvent("relogin_legacy_account");
        public static final ErrorEvent revokeTokenException = new ErrorEvent("revoke_token_exception");
        public static final ErrorEvent revokeTokenFailed = new ErrorEvent("revoke_token_failed");
        public static final ErrorEvent runtimeConfigurationValidatorWarning = new ErrorEvent("runtime_configuration_validator_warning");
        public static final ErrorEvent selfApplicationTrustedLoadApplicationInfoError = new ErrorEvent("self_application_trusted_load_application_info_error");
        public static final ErrorEvent showError = new ErrorEvent("show_error");
        public static final ErrorEvent showUnknownError = new ErrorEvent("show_unknown_error");
        public static final ErrorEvent throwIfInPassportProcessWarning = new ErrorEvent("throw_if_in_passport_process_warning");
        public static final ErrorEvent wrongDataInPassportApi = new ErrorEvent("wrong_data_in_passport_api");
        public static final ErrorEvent webNetworkError = new ErrorEvent("web_network_error");
        public static final ErrorEvent webResourceLoadingError = new ErrorEvent("web_resource_loading_error");

        static {
            // Events that are created but not exposed
            new ErrorEvent("release_application_with_debug_library");
            new ErrorEvent("social_auth");
        }

        public static final class Companion {
            private Companion() {
            }

            public final ErrorEvent getError() {
                return ErrorEvent.errorEvent;
            }

            public final ErrorEvent getBackendTemporaryError() {
                return ErrorEvent.backendTemporaryError;
            }

            public final ErrorEvent getGoogleApiClientConnection() {
                return ErrorEvent.googleApiClientConnection;
            }

            public final ErrorEvent getReloginLegacyAccount() {
                return ErrorEvent.reloginLegacyAccount;
            }

            public final ErrorEvent getShowUnknownError() {
                return ErrorEvent.showUnknownError;
            }

            public final ErrorEvent getWebNetworkError() {
                return ErrorEvent.webNetworkError;
            }

            public final ErrorEvent getWebResourceLoadingError() {
                return ErrorEvent.webResourceLoadingError;
            }
        }

        /**
         * Prepends "error."; "dagger_init" becomes "error.dagger_init".
         */
        public ErrorEvent(String str) {
            super("error." + str);
        }
    }

    /**
     * Experiments events covering update outcomes, parse errors and a server date, all under
     * "experiments.".
     */
    public static final class ExperimentsEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Alias field, assigned from Companion, which is declared one line earlier so that it is
         * already initialized.
         */
        public static final Companion companion = Companion;
        /**
         * Stored as "experiments.error". The Companion returns it from a method named error,
         * without the get prefix.
         */
        public static final ExperimentsEvent errorEvent = new ExperimentsEvent("error");
        public static final ExperimentsEvent reason = new ExperimentsEvent("reason");
        public static final ExperimentsEvent serverDate = new ExperimentsEvent("server_date");
        public static final ExperimentsEvent parseError = new ExperimentsEvent("parse_error");
        public static final ExperimentsEvent updateError = new ExperimentsEvent("update_error");
        public static final ExperimentsEvent updateSuccess = new ExperimentsEvent("update_success");

        public static final class Companion {
            private Companion() {
            }

            /**
             * Returns the shared "experiments.error" object; reason and serverDate below follow
             * the same get-less style.
             */
            public final ExperimentsEvent error() {
                return ExperimentsEvent.errorEvent;
            }

            public final ExperimentsEvent reason() {
                return ExperimentsEvent.reason;
            }

            public final ExperimentsEvent serverDate() {
                return ExperimentsEvent.serverDate;
            }

            public final ExperimentsEvent getParseError() {
                return ExperimentsEvent.parseError;
            }

            public final ExperimentsEvent getUpdateError() {
                return ExperimentsEvent.updateError;
            }

            public final ExperimentsEvent getUpdateSuccess() {
                return ExperimentsEvent.updateSuccess;
            }
        }

        /**
         * Prepends "experiments."; "update_success" becomes "experiments.update_success".
         */
        public ExperimentsEvent(String str) {
            super("experiments." + str);
        }
    }

    /**
     * Account-linkage events, with checkForLinkage and methodLink as fields named
     * "linkage.check_for_linkage" and "linkage.method_link".
     */
    public static final class LinkageEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final LinkageEvent checkForLinkage = new LinkageEvent("check_for_linkage");
        public static final LinkageEvent methodLink = new LinkageEvent("method_link");

        static {
            // Event that is created but not exposed
            new LinkageEvent("method_cancel");
        }

        public static final class Companion {
            private Companion() {
            }

            public final LinkageEvent getCheckForLinkage() {
                return LinkageEvent.checkForLinkage;
            }

            public final LinkageEvent getMethodLink() {
                return LinkageEvent.methodLink;
            }
        }

        /**
         * Prepends "linkage."; "method_link" becomes "linkage.method_link".
         */
        public LinkageEvent(String str) {
            super("linkage." + str);
        }
    }

    /**
     * Local, in-process events such as account removal by the application and SSO syncing, under
     * the "local." prefix.
     */
    public static final class LocalEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final LocalEvent applicationRemoveAccount = new LocalEvent("application_remove_account");
        public static final LocalEvent bundleIsNullInCallProviderClient = new LocalEvent("bundle_is_null_in_call_provider_client");
        public static final LocalEvent masterTokenCorrupting = new LocalEvent("master_token_corrupting");
        public static final LocalEvent providerCallPassportProcess = new LocalEvent("provider_call_passport_process");
        public static final LocalEvent syncedBySso = new LocalEvent("synced_by_sso");

        static {
            // Event that is created but not exposed
            new LocalEvent("request_client_token");
        }

        public static final class Companion {
            private Companion() {
            }

            public final LocalEvent getApplicationRemoveAccount() {
                return LocalEvent.applicationRemoveAccount;
            }

            public final LocalEvent getSyncedBySso() {
                return LocalEvent.syncedBySso;
            }
        }

        /**
         * Prepends "local."; "synced_by_sso" becomes "local.synced_by_sso".
         */
        public LocalEvent(String str) {
            super("local." + str);
        }
    }

    /**
     * Login SDK consent events: accept, decline, error and show scopes.
     */
    public static final class LoginSdkEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final LoginSdkEvent accept = new LoginSdkEvent("accept");
        public static final LoginSdkEvent decline = new LoginSdkEvent("decline");
        public static final LoginSdkEvent error = new LoginSdkEvent("error");
        public static final LoginSdkEvent showScopes = new LoginSdkEvent("show_scopes");

        public static final class Companion {
            private Companion() {
            }

            public final LoginSdkEvent getAccept() {
                return LoginSdkEvent.accept;
            }

            public final LoginSdkEvent getDecline() {
                return LoginSdkEvent.decline;
            }

            public final LoginSdkEvent getError() {
                return LoginSdkEvent.error;
            }

            public final LoginSdkEvent getShowScopes() {
                return LoginSdkEvent.showScopes;
            }
        }

        /**
         * The prefix is "loginsdk." with no underscore, so "show_scopes" becomes
         * "loginsdk.show_scopes".
         */
        public LoginSdkEvent(String str) {
            super("loginsdk." + str);
        }
    }

    /**
     * Native-to-browser auth events covering start, dialog and checkbox display, and the three
     * outcomes.
     */
    public static final class NativeToBrowserAuthEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final NativeToBrowserAuthEvent canceled = new NativeToBrowserAuthEvent("canceled");
        public static final NativeToBrowserAuthEvent checkboxShown = new NativeToBrowserAuthEvent("checkbox_shown");
        public static final NativeToBrowserAuthEvent dialogShown = new NativeToBrowserAuthEvent("dialog_shown");
        public static final NativeToBrowserAuthEvent failed = new NativeToBrowserAuthEvent("failed");
        public static final NativeToBrowserAuthEvent started = new NativeToBrowserAuthEvent("started");
        public static final NativeToBrowserAuthEvent succeeded = new NativeToBrowserAuthEvent("succeeded");

        public static final class Companion {
            private Companion() {
            }

            public final NativeToBrowserAuthEvent getCanceled() {
                return NativeToBrowserAuthEvent.canceled;
            }

            public final NativeToBrowserAuthEvent getCheckboxShown() {
                return NativeToBrowserAuthEvent.checkboxShown;
            }

            public final NativeToBrowserAuthEvent getDialogShown() {
                return NativeToBrowserAuthEvent.dialogShown;
            }

            public final NativeToBrowserAuthEvent getFailed() {
                return NativeToBrowserAuthEvent.failed;
            }

            public final NativeToBrowserAuthEvent getStarted() {
                return NativeToBrowserAuthEvent.started;
            }

            public final NativeToBrowserAuthEvent getSucceeded() {
                return NativeToBrowserAuthEvent.succeeded;
            }
        }

        /**
         * Prepends "native_to_browser_auth."; "checkbox_shown" becomes
         * "native_to_browser_auth.checkbox_shown".
         */
        public NativeToBrowserAuthEvent(String str) {
            super("native_to_browser_auth." + str);
        }
    }

    /**
     * Payment-auth events: required, native or web open, and success.
     */
    public static final class PaymentAuthEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final PaymentAuthEvent nativeOpen = new PaymentAuthEvent("native_open");
        public static final PaymentAuthEvent required = new PaymentAuthEvent("required");
        public static final PaymentAuthEvent success = new PaymentAuthEvent("success");
        public static final PaymentAuthEvent webOpen = new PaymentAuthEvent("web_open");

        public static final class Companion {
            private Companion() {
            }

            public final PaymentAuthEvent getNativeOpen() {
                return PaymentAuthEvent.nativeOpen;
            }

            public final PaymentAuthEvent getRequired() {
                return PaymentAuthEvent.required;
            }

            public final PaymentAuthEvent getSuccess() {
                return PaymentAuthEvent.success;
            }

            public final PaymentAuthEvent getWebOpen() {
                return PaymentAuthEvent.webOpen;
            }
        }

        /**
         * Prepends "payment_auth."; "web_open" becomes "payment_auth.web_open".
         */
        public PaymentAuthEvent(String str) {
            super("payment_auth." + str);
        }
    }

    /**
     * Secure push events covering receipt, dialog display and the two buttons.
     */
    public static final class SecurePushEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final SecurePushEvent changePassButton = new SecurePushEvent("change_pass_button");
        public static final SecurePushEvent changePassError = new SecurePushEvent("change_pass_error");
        public static final SecurePushEvent okButton = new SecurePushEvent("ok_button");
        /**
         * Field and suffix differ in order: pushGet stores "secure_push.get_push".
         */
        public static final SecurePushEvent pushGet = new SecurePushEvent("get_push");
        public static final SecurePushEvent showDialog = new SecurePushEvent("show_dialog");

        public static final class Companion {
            private Companion() {
            }

            public final SecurePushEvent getChangePassButton() {
                return SecurePushEvent.changePassButton;
            }

            public final SecurePushEvent getChangePassError() {
                return SecurePushEvent.changePassError;
            }

            public final SecurePushEvent getPushGet() {
                return SecurePushEvent.pushGet;
            }

            public final SecurePushEvent getOkButton() {
                return SecurePushEvent.okButton;
            }

            public final SecurePushEvent getShowDialog() {
                return SecurePushEvent.showDialog;
            }
        }

        /**
         * Prepends "secure_push."; "ok_button" becomes "secure_push.ok_button".
         */
        public SecurePushEvent(String str) {
            super("secure_push." + str);
        }
    }

    /**
     * Events for sending auth to a track, under the prefix "send_auth_to_track.".
     */
    public static final class SendAuthToTrackEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Alias of Companion, kept after it so that static initialization assigns a real
         * reference.
         */
        public static final Companion companion = Companion;
        /**
         * The suffix repeats the group word, so the stored name is
         * "send_auth_to_track.send_auth_to_track".
         */
        public static final SendAuthToTrackEvent sendAuthToTrack = new SendAuthToTrackEvent("send_auth_to_track");
        public static final SendAuthToTrackEvent error = new SendAuthToTrackEvent("error");
        public static final SendAuthToTrackEvent request = new SendAuthToTrackEvent("request");
        public static final SendAuthToTrackEvent success = new SendAuthToTrackEvent("success");

        public static final class Companion {
            private Companion() {
            }

            public final SendAuthToTrackEvent getSendAuthToTrack() {
                return SendAuthToTrackEvent.sendAuthToTrack;
            }

            public final SendAuthToTrackEvent getError() {
                return SendAuthToTrackEvent.error;
            }

            public final SendAuthToTrackEvent getRequest() {
                return SendAuthToTrackEvent.request;
            }

            public final SendAuthToTrackEvent getSuccess() {
                return SendAuthToTrackEvent.success;
            }
        }

        /**
         * Prepends "send_auth_to_track."; "request" becomes "send_auth_to_track.request".
         */
        public SendAuthToTrackEvent(String str) {
            super("send_auth_to_track." + str);
        }
    }

    /**
     * Social application bind flow events, from application start through permission decisions to
     * the result.
     */
    public static final class SocialApplicationBindEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Alias of Companion, valid only because Companion is initialized on the line before.
         */
        public static final Companion companion = Companion;
        public static final SocialApplicationBindEvent applicationStart = new SocialApplicationBindEvent("application_start");
        public static final SocialApplicationBindEvent flowCancelled = new SocialApplicationBindEvent("flow_cancelled");
        public static final SocialApplicationBindEvent flowFinished = new SocialApplicationBindEvent("flow_finished");
        public static final SocialApplicationBindEvent flowResumed = new SocialApplicationBindEvent("flow_resumed");
        public static final SocialApplicationBindEvent flowStarted = new SocialApplicationBindEvent("flow_started");
        public static final SocialApplicationBindEvent requestCode = new SocialApplicationBindEvent("request_code");
        /**
         * The field is statusEvent but the stored name is "social_application_bind.status"; the
         * Companion exposes it as getStatus.
         */
        public static final SocialApplicationBindEvent statusEvent = new SocialApplicationBindEvent("status");
        public static final SocialApplicationBindEvent statusChanged = new SocialApplicationBindEvent("status_changed");
        public static final SocialApplicationBindEvent accountSelected = new SocialApplicationBindEvent("account_selected");
        public static final SocialApplicationBindEvent browserResult = new SocialApplicationBindEvent("browser_result");
        public static final SocialApplicationBindEvent cancelled = new SocialApplicationBindEvent("cancelled");
        public static final SocialApplicationBindEvent error = new SocialApplicationBindEvent("error");
        public static final SocialApplicationBindEvent permissionAccepted = new SocialApplicationBindEvent("permission_accepted");
        public static final SocialApplicationBindEvent permissionDeclined = new SocialApplicationBindEvent("permission_declined");
        public static final SocialApplicationBindEvent relogined = new SocialApplicationBindEvent("relogined");
        public static final SocialApplicationBindEvent result = new SocialApplicationBindEvent("result");
        public static final SocialApplicationBindEvent start = new SocialApplicationBindEvent("start");

        public static final class Companion {
            private Companion() {
            }

            public final SocialApplicationBindEvent getApplicationStart() {
                return SocialApplicationBindEvent.applicationStart;
            }

            public final SocialApplicationBindEvent getFlowCancelled() {
                return SocialApplicationBindEvent.flowCancelled;
            }

            public final SocialApplicationBindEvent getFlowFinished() {
                return SocialApplicationBindEvent.flowFinished;
            }

            public final SocialApplicationBindEvent getFlowResumed() {
                return SocialApplicationBindEvent.flowResumed;
            }

            public final SocialApplicationBindEvent getFlowStarted() {
                return SocialApplicationBindEvent.flowStarted;
            }

            public final SocialApplicationBindEvent getRequestCode() {
                return SocialApplicationBindEvent.requestCode;
            }

            public final SocialApplicationBindEvent getStatus() {
                return SocialApplicationBindEvent.statusEvent;
            }

            public final SocialApplicationBindEvent getStatusChanged() {
                return SocialApplicationBindEvent.statusChanged;
            }

            public final SocialApplicationBindEvent getAccountSelected() {
                return SocialApplicationBindEvent.accountSelected;
            }

            public final SocialApplicationBindEvent getBrowserResult() {
                return SocialApplicationBindEvent.browserResult;
            }

            public final SocialApplicationBindEvent getCancelled() {
                return SocialApplicationBindEvent.cancelled;
            }

            public final SocialApplicationBindEvent getError() {
                return SocialApplicationBindEvent.error;
            }

            public final SocialApplicationBindEvent getPermissionAccepted() {
                return SocialApplicationBindEvent.permissionAccepted;
            }

            public final SocialApplicationBindEvent getPermissionDeclined() {
                return SocialApplicationBindEvent.permissionDeclined;
            }

            public final SocialApplicationBindEvent getRelogined() {
                return SocialApplicationBindEvent.relogined;
            }

            public final SocialApplicationBindEvent getResult() {
                return SocialApplicationBindEvent.result;
            }

            public final SocialApplicationBindEvent getStart() {
                return SocialApplicationBindEvent.start;
            }
        }

        /**
         * Prepends "social_application_bind."; "flow_resumed" becomes
         * "social_application_bind.flow_resumed".
         */
        public SocialApplicationBindEvent(String str) {
            super("social_application_bind." + str);
        }
    }

    /**
     * Social account binding events, covering the request code, start, activity result and
     * outcomes.
     */
    public static final class SocialBindingEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Alias of Companion; it relies on the same textual initialization order as the other
         * alias fields.
         */
        public static final Companion companion = Companion;
        public static final SocialBindingEvent requestAndResultCodes = new SocialBindingEvent("request_and_result_codes");
        public static final SocialBindingEvent requestCode = new SocialBindingEvent("request_code");
        public static final SocialBindingEvent socialAccount = new SocialBindingEvent("social_account");
        public static final SocialBindingEvent socialFinished = new SocialBindingEvent("social_finished");
        public static final SocialBindingEvent socialStarted = new SocialBindingEvent("social_started");
        public static final SocialBindingEvent startError = new SocialBindingEvent("start_error");
        public static final SocialBindingEvent activityResult = new SocialBindingEvent("activity_result");
        public static final SocialBindingEvent cancel = new SocialBindingEvent("cancel");
        public static final SocialBindingEvent failed = new SocialBindingEvent("failed");
        public static final SocialBindingEvent showActivity = new SocialBindingEvent("show_activity");
        public static final SocialBindingEvent success = new SocialBindingEvent("success");
        /**
         * The field is tryAuth but the suffix is only "try", so the stored name is
         * "social_binding.try".
         */
        public static final SocialBindingEvent tryAuth = new SocialBindingEvent("try");

        public static final class Companion {
            private Companion() {
            }

            /**
             * The first six getters omit the get prefix. Each still returns the single static
             * instance of its constant.
             */
            public final SocialBindingEvent requestAndResultCodes() {
                return SocialBindingEvent.requestAndResultCodes;
            }

            public final SocialBindingEvent requestCode() {
                return SocialBindingEvent.requestCode;
            }

            public final SocialBindingEvent socialAccount() {
                return SocialBindingEvent.socialAccount;
            }

            public final SocialBindingEvent socialFinished() {
                return SocialBindingEvent.socialFinished;
            }

            public final SocialBindingEvent socialStarted() {
                return SocialBindingEvent.socialStarted;
            }

            public final SocialBindingEvent startError() {
                return SocialBindingEvent.startError;
            }

            public final SocialBindingEvent getActivityResult() {
                return SocialBindingEvent.activityResult;
            }

            public final SocialBindingEvent getCancel() {
                return SocialBindingEvent.cancel;
            }

            public final SocialBindingEvent getFailed() {
                return SocialBindingEvent.failed;
            }

            public final SocialBindingEvent getShowActivity() {
                return SocialBindingEvent.showActivity;
            }

            public final SocialBindingEvent getSuccess() {
                return SocialBindingEvent.success;
            }

            public final SocialBindingEvent getTryAuth() {
                return SocialBindingEvent.tryAuth;
            }
        }

        /**
         * Prepends "social_binding."; "start_error" becomes "social_binding.start_error".
         */
        public SocialBindingEvent(String str) {
            super("social_binding." + str);
        }
    }

    /**
     * Events for the social flow that runs through an external browser: task lifecycle, intent
     * details and the browser outcome.
     */
    public static final class SocialBrowserEvent extends EventBase {
        public static final Companion Companion = new Companion();
        /**
         * Alias of Companion, assigned after Companion is created.
         */
        public static final Companion companion = Companion;
        public static final SocialBrowserEvent activityNotFound = new SocialBrowserEvent("activity_not_found");
        public static final SocialBrowserEvent intentFlags = new SocialBrowserEvent("intent_flags");
        public static final SocialBrowserEvent targetPackage = new SocialBrowserEvent("target_package");
        public static final SocialBrowserEvent taskFinished = new SocialBrowserEvent("task_finished");
        public static final SocialBrowserEvent taskId = new SocialBrowserEvent("task_id");
        public static final SocialBrowserEvent taskPaused = new SocialBrowserEvent("task_paused");
        public static final SocialBrowserEvent taskResumed = new SocialBrowserEvent("task_resumed");
        public static final SocialBrowserEvent taskStarted = new SocialBrowserEvent("task_started");
        public static final SocialBrowserEvent browserNotFound = new SocialBrowserEvent("browser_not_found");
        public static final SocialBrowserEvent browserOpened = new SocialBrowserEvent("browser_opened");
        public static final SocialBrowserEvent canceled = new SocialBrowserEvent("canceled");
        public static final SocialBrowserEvent dataNull = new SocialBrowserEvent("data_null");
        public static final SocialBrowserEvent newIntentEmptyUrl = new SocialBrowserEvent("new_intent_empty_url");
        public static final SocialBrowserEvent newIntentSuccess = new SocialBrowserEvent("new_intent_success");
        public static final SocialBrowserEvent openFromBrowser = new SocialBrowserEvent("open_from_browser");
        public static final SocialBrowserEvent recreate = new SocialBrowserEvent("recreate");

        public static final class Companion {
            private Companion() {
            }

            /**
             * Returns the object named "social_browser.activity_not_found". The get-less getters
             * that follow work the same way.
             */
            public final SocialBrowserEvent activityNotFound() {
                return SocialBrowserEvent.activityNotFound;
            }

            public final SocialBrowserEvent intentFlags() {
                return SocialBrowserEvent.intentFlags;
            }

            public final SocialBrowserEvent targetPackage() {
                return SocialBrowserEvent.targetPackage;
            }

            public final SocialBrowserEvent taskFinished() {
                return SocialBrowserEvent.taskFinished;
            }

            public final SocialBrowserEvent taskId() {
                return SocialBrowserEvent.taskId;
            }

            public final SocialBrowserEvent taskPaused() {
                return SocialBrowserEvent.taskPaused;
            }

            public final SocialBrowserEvent taskResumed() {
                return SocialBrowserEvent.taskResumed;
            }

            public final SocialBrowserEvent taskStarted() {
                return SocialBrowserEvent.taskStarted;
            }

            public final SocialBrowserEvent getBrowserNotFound() {
                return SocialBrowserEvent.browserNotFound;
            }

            public final SocialBrowserEvent getBrowserOpened() {
                return SocialBrowserEvent.browserOpened;
            }

            public final SocialBrowserEvent getCanceled() {
                return SocialBrowserEvent.canceled;
            }

            public final SocialBrowserEvent getDataNull() {
                return SocialBrowserEvent.dataNull;
            }

            public final SocialBrowserEvent getNewIntentEmptyUrl() {
                return SocialBrowserEvent.newIntentEmptyUrl;
            }

            public final SocialBrowserEvent getNewIntentSuccess() {
                return SocialBrowserEvent.newIntentSuccess;
            }

            public final SocialBrowserEvent getOpenFromBrowser() {
                return SocialBrowserEvent.openFromBrowser;
            }

            public final SocialBrowserEvent getRecreate() {
                return SocialBrowserEvent.recreate;
            }
        }

        /**
         * Prepends "social_browser."; "new_intent_empty_url" becomes
         * "social_browser.new_intent_empty_url".
         */
        public SocialBrowserEvent(String str) {
            super("social_browser." + str);
        }
    }

    /**
     * SSO account-sharing events: fetch, give, receive, insert and broadcast steps, and the errors
     * among them.
     */
    public static final class SsoEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final SsoEvent contentProviderClientError = new SsoEvent("content_provider_client_error");
        public static final SsoEvent createLastActionAdd = new SsoEvent("create_last_action_add");
        public static final SsoEvent fetchAccounts = new SsoEvent("fetch_accounts");
        public static final SsoEvent giveAccounts = new SsoEvent("give_accounts");
        public static final SsoEvent insertAccountsFailed = new SsoEvent("insert_accounts_failed");
        public static final SsoEvent insertAccountsFinish = new SsoEvent("insert_accounts_finish");
        public static final SsoEvent insertAccountsInBackup = new SsoEvent("insert_accounts_in_backup");
        public static final SsoEvent insertAccountsInBootstrap = new SsoEvent("insert_accounts_in_bootstrap");
        public static final SsoEvent insertAccountsStart = new SsoEvent("insert_accounts_start");
        public static final SsoEvent isTrustedError = new SsoEvent("is_trusted_error");
        public static final SsoEvent receiveAccounts = new SsoEvent("receive_accounts");
        public static final SsoEvent sendBroadcastInBackup = new SsoEvent("send_broadcast_in_backup");
        public static final SsoEvent sendBroadcastInBootstrap = new SsoEvent("send_broadcast_in_bootstrap");
        public static final SsoEvent syncAccounts = new SsoEvent("sync_accounts");

        public static final class Companion {
            private Companion() {
            }

            public final SsoEvent getContentProviderClientError() {
                return SsoEvent.contentProviderClientError;
            }

            public final SsoEvent getCreateLastActionAdd() {
                return SsoEvent.createLastActionAdd;
            }

            public final SsoEvent getFetchAccounts() {
                return SsoEvent.fetchAccounts;
            }

            public final SsoEvent getGiveAccounts() {
                return SsoEvent.giveAccounts;
            }

            public final SsoEvent getInsertAccountsFailed() {
                return SsoEvent.insertAccountsFailed;
            }

            public final SsoEvent getInsertAccountsFinish() {
                return SsoEvent.insertAccountsFinish;
            }

            public final SsoEvent getInsertAccountsInBackup() {
                return SsoEvent.insertAccountsInBackup;
            }

            public final SsoEvent getInsertAccountsInBootstrap() {
                return SsoEvent.insertAccountsInBootstrap;
            }

            public final SsoEvent getInsertAccountsStart() {
                return SsoEvent.insertAccountsStart;
            }

            public final SsoEvent getIsTrustedError() {
                return SsoEvent.isTrustedError;
            }

            public final SsoEvent getReceiveAccounts() {
                return SsoEvent.receiveAccounts;
            }

            public final SsoEvent getSendBroadcastInBackup() {
                return SsoEvent.sendBroadcastInBackup;
            }

            public final SsoEvent getSendBroadcastInBootstrap() {
                return SsoEvent.sendBroadcastInBootstrap;
            }

            public final SsoEvent getSyncAccounts() {
                return SsoEvent.syncAccounts;
            }
        }

        /**
         * Prepends "sso."; "insert_accounts_in_backup" becomes "sso.insert_accounts_in_backup".
         */
        public SsoEvent(String str) {
            super("sso." + str);
        }
    }

    /**
     * Account sync events, covering per-account outcomes and uid lifecycle changes.
     */
    public static final class SyncEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final SyncEvent accountNotFound = new SyncEvent("account_not_found");
        public static final SyncEvent accountRefreshed = new SyncEvent("account_refreshed");
        public static final SyncEvent accountRepaired = new SyncEvent("account_repaired");
        public static final SyncEvent legacyAccountUpgraded = new SyncEvent("legacy_account_upgraded");
        public static final SyncEvent linkageRefreshed = new SyncEvent("linkage_refreshed");
        public static final SyncEvent syncFailed = new SyncEvent("sync_failed");
        /**
         * The suffix already contains "event", so the stored name is "sync.error_event"; the uid
         * constants below follow the same pattern, such as "sync.uid_created_event".
         */
        public static final SyncEvent errorEvent = new SyncEvent("error_event");
        public static final SyncEvent syncEvent = new SyncEvent("sync_event");
        public static final SyncEvent uidCreatedEvent = new SyncEvent("uid_created_event");
        public static final SyncEvent uidRemovedEvent = new SyncEvent("uid_removed_event");
        public static final SyncEvent uidSelectedEvent = new SyncEvent("uid_selected_event");
        public static final SyncEvent uidUpdatedEvent = new SyncEvent("uid_updated_event");

        public static final class Companion {
            private Companion() {
            }

            public final SyncEvent getErrorEvent() {
                return SyncEvent.errorEvent;
            }

            public final SyncEvent getSyncEvent() {
                return SyncEvent.syncEvent;
            }

            public final SyncEvent getUidCreatedEvent() {
                return SyncEvent.uidCreatedEvent;
            }

            public final SyncEvent getUidRemovedEvent() {
                return SyncEvent.uidRemovedEvent;
            }

            public final SyncEvent getUidSelectedEvent() {
                return SyncEvent.uidSelectedEvent;
            }

            public final SyncEvent getUidUpdatedEvent() {
                return SyncEvent.uidUpdatedEvent;
            }

            public final SyncEvent getAccountNotFound() {
                return SyncEvent.accountNotFound;
            }

            public final SyncEvent getAccountRefreshed() {
                return SyncEvent.accountRefreshed;
            }

            public final SyncEvent getAccountRepaired() {
                return SyncEvent.accountRepaired;
            }

            public final SyncEvent getLegacyAccountUpgraded() {
                return SyncEvent.legacyAccountUpgraded;
            }

            public final SyncEvent getLinkageRefreshed() {
                return SyncEvent.linkageRefreshed;
            }

            public final SyncEvent getSyncFailed() {
                return SyncEvent.syncFailed;
            }
        }

        /**
         * Prepends "sync."; "account_repaired" becomes "sync.account_repaired".
         */
        public SyncEvent(String str) {
            super("sync." + str);
        }
    }

    /**
     * Web card push events, from start through shown and closed to success, error or bad payload.
     */
    public static final class WebCardPushEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final WebCardPushEvent badPayload = new WebCardPushEvent("bad_payload");
        public static final WebCardPushEvent closed = new WebCardPushEvent("closed");
        public static final WebCardPushEvent error = new WebCardPushEvent("error");
        public static final WebCardPushEvent shown = new WebCardPushEvent("shown");
        public static final WebCardPushEvent started = new WebCardPushEvent("started");
        public static final WebCardPushEvent success = new WebCardPushEvent("success");

        public static final class Companion {
            private Companion() {
            }

            public final WebCardPushEvent getBadPayload() {
                return WebCardPushEvent.badPayload;
            }

            public final WebCardPushEvent getClosed() {
                return WebCardPushEvent.closed;
            }

            public final WebCardPushEvent getError() {
                return WebCardPushEvent.error;
            }

            public final WebCardPushEvent getShown() {
                return WebCardPushEvent.shown;
            }

            public final WebCardPushEvent getStarted() {
                return WebCardPushEvent.started;
            }

            public final WebCardPushEvent getSuccess() {
                return WebCardPushEvent.success;
            }
        }

        /**
         * Prepends "web_card_push."; "bad_payload" becomes "web_card_push.bad_payload".
         */
        public WebCardPushEvent(String str) {
            super("web_card_push." + str);
        }
    }

    /**
     * Web card unilink events. They mirror the push group, but bad_payload is not exposed as a
     * field here.
     */
    public static final class WebCardUnilinkEvent extends EventBase {
        public static final Companion Companion = new Companion();
        public static final WebCardUnilinkEvent closed = new WebCardUnilinkEvent("closed");
        public static final WebCardUnilinkEvent error = new WebCardUnilinkEvent("error");
        public static final WebCardUnilinkEvent shown = new WebCardUnilinkEvent("shown");
        public static final WebCardUnilinkEvent started = new WebCardUnilinkEvent("started");
        public static final WebCardUnilinkEvent success = new WebCardUnilinkEvent("success");

        static {
            // Event that is created but not exposed
            new WebCardUnilinkEvent("bad_payload");
        }

        public static final class Companion {
            private Companion() {
            }

            public final WebCardUnilinkEvent getClosed() {
                return WebCardUnilinkEvent.closed;
            }

            public final WebCardUnilinkEvent getError() {
                return WebCardUnilinkEvent.error;
            }

            public final WebCardUnilinkEvent getShown() {
                return WebCardUnilinkEvent.shown;
            }

            public final WebCardUnilinkEvent getStarted() {
                return WebCardUnilinkEvent.started;
            }

            public final WebCardUnilinkEvent getSuccess() {
                return WebCardUnilinkEvent.success;
            }
        }

        /**
         * Prepends "web_card_unilink."; "shown" becomes "web_card_unilink.shown".
         */
        public WebCardUnilinkEvent(String str) {
            super("web_card_unilink." + str);
        }
    }

    /**
     * A single-event group whose name is fixed in the constructor instead of being passed in, so
     * it has no suffix and no Companion.
     */
    public static final class WebUrlPushEvent extends EventBase {
        /**
         * Shared instance for the one name. The constructor is public, so other instances can be
         * made, but each one would carry the same name.
         */
        public static final WebUrlPushEvent INSTANCE = new WebUrlPushEvent();

        /**
         * Takes no argument and always stores exactly "web_url_push", with no prefix-and-dot
         * split.
         */
        public WebUrlPushEvent() {
            super("web_url_push");
        }
    }
}
