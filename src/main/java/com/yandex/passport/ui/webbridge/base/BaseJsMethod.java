/*
 * Defines the base for commands that a web page calls through a JavaScript bridge. Each command
 * holds its JSON arguments and a ResultHandler through which it reports a result, an error, an
 * event or a status, and is its own LifecycleOwner. The lifecycle is set to STARTED in the
 * constructor and moved to DESTROYED by release, so anything observing a command is shut down when
 * the command is released. Type gives each command kind a string code that Companion.fromName maps
 * back to its singleton, and ErrorCode supplies the fixed error codes passed to onError.
 */
package com.yandex.passport.ui.webbridge.base;

import androidx.annotation.AnyThread;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getType and run; run is called on the UI thread and may throw JSONException
 * while it reads args.
 */
public abstract class BaseJsMethod implements LifecycleOwner {
    /**
     * Arguments exactly as received for this call; nothing here changes them.
     */
    public final JSONObject args;
    /**
     * Backs getLifecycle; its state is STARTED from construction until release sets DESTROYED.
     */
    public final LifecycleRegistry lifecycleRegistry;
    /**
     * Channel for every outcome of the command; shared with whatever started it.
     */
    public final ResultHandler resultHandler;

    /**
     * Implementations must accept calls from any thread.
     */
    @AnyThread
    public interface ResultHandler {
        /**
         * Receives one of the ErrorCode singletons, e.g. ErrorCode.MissingArgument.INSTANCE.
         */
        void onError(ErrorCode errorCode);

        void onEvent(String value);

        void onResult(JSONObject result);

        /**
         * The first pair is separate from the varargs, so at least one key-value pair is always
         * given; ResultHandlerKt.ok sends only ("status", "ok").
         */
        void sendStatus(Pair<String, ? extends Object> pair, Pair<String, ? extends Object>... pairs);
    }

    /**
     * Must not return null, because toString calls getCode on the result.
     */
    public abstract Type getType();

    @UiThread
    public abstract void run() throws JSONException;

    public BaseJsMethod(JSONObject args, ResultHandler resultHandler) {
        this.args = args;
        this.resultHandler = resultHandler;
        // A new registry starts at INITIALIZED; moving it straight to STARTED dispatches ON_CREATE
        // and ON_START, and observers added later are brought up to STARTED when they register.
        LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
        this.lifecycleRegistry = lifecycleRegistry;
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    public final JSONObject getArgs() {
        return this.args;
    }

    public final ResultHandler getResultHandler() {
        return this.resultHandler;
    }

    @CallSuper
    @UiThread
    public void release() {
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    /**
     * Prints the type code, e.g. "getSms" for a command whose type is GetSms, so CommandRegistry
     * log messages name the command kind.
     */
    public String toString() {
        return getType().getCode();
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Each command kind is one singleton holding its wire name; getCode returns that name.
     */
    public static abstract class Type {
        public static final Companion Companion = new Companion(null);
        public final String name;

        /**
         * The marker parameter is ignored; every subtype passes null.
         */
        public Type(String name, DefaultConstructorMarker marker) {
            this.name = name;
        }

        public final String getCode() {
            return this.name;
        }

        public static final class Empty extends Type {
            public static final Type.Empty INSTANCE = new Type.Empty();

            public Empty() {
                super("", null);
            }
        }

        public static final class Ready extends Type {
            public static final Type.Ready INSTANCE = new Type.Ready();

            public Ready() {
                super("ready", null);
            }
        }

        public static final class GetSms extends Type {
            public static final Type.GetSms INSTANCE = new Type.GetSms();

            public GetSms() {
                super("getSms", null);
            }
        }

        public static final class DebugOnlyGetAppVerificationHashForSms extends Type {
            public static final Type.DebugOnlyGetAppVerificationHashForSms INSTANCE = new Type.DebugOnlyGetAppVerificationHashForSms();

            public DebugOnlyGetAppVerificationHashForSms() {
                super("debugOnly_getAppVerificationHashForSms", null);
            }
        }

        public static final class RequestLoginCredentials extends Type {
            public static final Type.RequestLoginCredentials INSTANCE = new Type.RequestLoginCredentials();

            public RequestLoginCredentials() {
                super("requestLoginCredentials", null);
            }
        }

        public static final class SaveLoginCredentials extends Type {
            public static final Type.SaveLoginCredentials INSTANCE = new Type.SaveLoginCredentials();

            public SaveLoginCredentials() {
                super("saveLoginCredentials", null);
            }
        }

        public static final class SocialAuth extends Type {
            public static final Type.SocialAuth INSTANCE = new Type.SocialAuth();

            public SocialAuth() {
                super("socialAuth", null);
            }
        }

        public static final class RequestMagicLinkParams extends Type {
            public static final Type.RequestMagicLinkParams INSTANCE = new Type.RequestMagicLinkParams();

            public RequestMagicLinkParams() {
                super("requestMagicLinkParams", null);
            }
        }

        public static final class GetPhoneRegionCode extends Type {
            public static final Type.GetPhoneRegionCode INSTANCE = new Type.GetPhoneRegionCode();

            public GetPhoneRegionCode() {
                super("getPhoneRegionCode", null);
            }
        }

        public static final class RequestSavedExperiments extends Type {
            public static final Type.RequestSavedExperiments INSTANCE = new Type.RequestSavedExperiments();

            public RequestSavedExperiments() {
                super("requestSavedExperiments", null);
            }
        }

        public static final class SendMetrics extends Type {
            public static final Type.SendMetrics INSTANCE = new Type.SendMetrics();

            public SendMetrics() {
                super("sendMetrics", null);
            }
        }

        public static final class ShowDebugInfo extends Type {
            public static final Type.ShowDebugInfo INSTANCE = new Type.ShowDebugInfo();

            public ShowDebugInfo() {
                super("showDebugInfo", null);
            }
        }

        public static final class RequestPhoneNumberHint extends Type {
            public static final Type.RequestPhoneNumberHint INSTANCE = new Type.RequestPhoneNumberHint();

            public RequestPhoneNumberHint() {
                super("requestPhoneNumberHint", null);
            }
        }

        public static final class StorePhoneNumber extends Type {
            public static final Type.StorePhoneNumber INSTANCE = new Type.StorePhoneNumber();

            public StorePhoneNumber() {
                super("storePhoneNumber", null);
            }
        }

        public static final class GetCustomEulaStrings extends Type {
            public static final Type.GetCustomEulaStrings INSTANCE = new Type.GetCustomEulaStrings();

            public GetCustomEulaStrings() {
                super("getCustomEulaStrings", null);
            }
        }

        public static final class SetPopupSize extends Type {
            public static final Type.SetPopupSize INSTANCE = new Type.SetPopupSize();

            public SetPopupSize() {
                super("setPopupSize", null);
            }
        }

        public static final class Close extends Type {
            public static final Type.Close INSTANCE = new Type.Close();

            public Close() {
                super("close", null);
            }
        }

        public static final class ChooseAccount extends Type {
            public static final Type.ChooseAccount INSTANCE = new Type.ChooseAccount();

            public ChooseAccount() {
                super("chooseAccount", null);
            }
        }

        public static final class BeginChangePasswordFlow extends Type {
            public static final Type.BeginChangePasswordFlow INSTANCE = new Type.BeginChangePasswordFlow();

            public BeginChangePasswordFlow() {
                super("beginChangePasswordFlow", null);
            }
        }

        public static final class PrimaryActionTriggered extends Type {
            public static final Type.PrimaryActionTriggered INSTANCE = new Type.PrimaryActionTriggered();

            public PrimaryActionTriggered() {
                super("primaryActionTriggered", null);
            }
        }

        public static final class GetXTokenClientId extends Type {
            public static final Type.GetXTokenClientId INSTANCE = new Type.GetXTokenClientId();

            public GetXTokenClientId() {
                super("getXTokenClientId", null);
            }
        }

        /**
         * Reached as Type.Companion and holds the lookup from a wire name to its type.
         */
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            // Returns the known method type with the given name, or null; Empty is never matched.
            public final Type fromName(String name) {
                // The list is built anew on each call and searched in this order; the first entry
                // whose code equals name wins. It has 20 entries, and a new Type subclass that is
                // not added here is never found. Example: fromName("close") passes Ready through
                // SetPopupSize, then matches Close and returns Close.INSTANCE; "Close" with a
                // capital letter matches nothing and yields null.
                Iterator iterator = CollectionsKt.listOf(new Type[]{Ready.INSTANCE, GetSms.INSTANCE,
                        RequestLoginCredentials.INSTANCE, SaveLoginCredentials.INSTANCE,
                        DebugOnlyGetAppVerificationHashForSms.INSTANCE, SocialAuth.INSTANCE,
                        RequestMagicLinkParams.INSTANCE, GetPhoneRegionCode.INSTANCE,
                        RequestSavedExperiments.INSTANCE, SendMetrics.INSTANCE, ShowDebugInfo.INSTANCE,
                        RequestPhoneNumberHint.INSTANCE, StorePhoneNumber.INSTANCE,
                        GetCustomEulaStrings.INSTANCE, SetPopupSize.INSTANCE, Close.INSTANCE,
                        ChooseAccount.INSTANCE, BeginChangePasswordFlow.INSTANCE,
                        PrimaryActionTriggered.INSTANCE, GetXTokenClientId.INSTANCE}).iterator();
                while (true) {
                    Object next;
                    if (iterator.hasNext()) {
                        next = iterator.next();
                        // areEqual tolerates null, so a null name matches no code and the loop
                        // runs to the end instead of throwing.
                        if (!Intrinsics.areEqual((Object) ((Type) next).getCode(), (Object) name)) {
                            continue;
                        }
                    } else {
                        // The list is exhausted, so the lookup answers null.
                        next = null;
                    }
                    // Reached once, with either the match or null; the loop never makes a second
                    // pass.
                    return (Type) next;
                }
            }
        }
    }

    /**
     * Fixed error kinds passed to ResultHandler.onError; getCode gives the string form, e.g.
     * "missing_argument" for MissingArgument.
     */
    public static abstract class ErrorCode {
        public final String code;

        /**
         * The marker parameter is ignored; every subtype passes null.
         */
        public ErrorCode(String code, DefaultConstructorMarker marker) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }

        public static final class BadTypes extends ErrorCode {
            public static final ErrorCode.BadTypes INSTANCE = new ErrorCode.BadTypes();

            public BadTypes() {
                super("bad_types", null);
            }
        }

        public static final class InvalidMessage extends ErrorCode {
            public static final ErrorCode.InvalidMessage INSTANCE = new ErrorCode.InvalidMessage();

            public InvalidMessage() {
                super("invalid_message", null);
            }
        }

        /** A command whose arguments are absent or of the wrong kind. */
        public static final class InvalidArguments extends ErrorCode {
            public static final ErrorCode.InvalidArguments INSTANCE = new ErrorCode.InvalidArguments();

            public InvalidArguments() {
                super("invalid_arguments", null);
            }
        }

        /** A command without an argument it needs. */
        public static final class MissingArgument extends ErrorCode {
            public static final ErrorCode.MissingArgument INSTANCE = new ErrorCode.MissingArgument();

            public MissingArgument() {
                super("missing_argument", null);
            }
        }

        public static final class Unknown extends ErrorCode {
            public static final ErrorCode.Unknown INSTANCE = new ErrorCode.Unknown();

            public Unknown() {
                super("unknown", null);
            }
        }

        public static final class NoCodeInSms extends ErrorCode {
            public static final ErrorCode.NoCodeInSms INSTANCE = new ErrorCode.NoCodeInSms();

            public NoCodeInSms() {
                super("no_code_in_sms", null);
            }
        }

        public static final class SaveError extends ErrorCode {
            public static final ErrorCode.SaveError INSTANCE = new ErrorCode.SaveError();

            public SaveError() {
                super("save_error", null);
            }
        }

        public static final class PhoneHintNotAvailable extends ErrorCode {
            public static final ErrorCode.PhoneHintNotAvailable INSTANCE = new ErrorCode.PhoneHintNotAvailable();

            public PhoneHintNotAvailable() {
                super("phone_hint_not_available", null);
            }
        }

        public static final class NoSecrets extends ErrorCode {
            public static final ErrorCode.NoSecrets INSTANCE = new ErrorCode.NoSecrets();

            public NoSecrets() {
                super("no_secrets", null);
            }
        }

        public static final class UnsupportedProvider extends ErrorCode {
            public static final ErrorCode.UnsupportedProvider INSTANCE = new ErrorCode.UnsupportedProvider();

            public UnsupportedProvider() {
                super("unsupported_provider", null);
            }
        }
    }
}
