/*
 * Base type for analytics events of the web login flow, pairing a DomikStatefulReporter action
 * with a string parameter map. Each nested subclass fixes its action and builds the map from its
 * own arguments. Events without parameters call the mask constructor with 2, so their params are
 * an empty map rather than the null they pass, and each of those exposes a shared instance.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.internal.ui.domik.webam.LoginType;
import com.yandex.passport.internal.ui.domik.webam.RegistrationType;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class ReporterEvent {
    public final DomikStatefulReporter.Action eventType;
    public final Map<String, String> params;

    public final DomikStatefulReporter.Action getEventType() {
        return this.eventType;
    }

    public final Map<String, String> getParams() {
        return this.params;
    }

    // Bit 2 of the mask means params were omitted and take their default value.
    public ReporterEvent(DomikStatefulReporter.Action action, Map map, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 2 is tested: with mask 2 the given map, null in every subclass shown, is
        // replaced by an empty map, while any mask without that bit keeps the map as given.
        Map actualParams = (defaultsMask & 2) != 0 ? MapsKt.emptyMap() : map;
        this.eventType = action;
        this.params = actualParams;
    }

    /**
     * Stores the map unchanged; used by the events that carry parameters.
     */
    public ReporterEvent(DomikStatefulReporter.Action action, Map map, DefaultConstructorMarker marker) {
        this.eventType = action;
        this.params = map;
    }

    public static final class ActivatedEvent extends ReporterEvent {
        public ActivatedEvent(LoginType mode, RegistrationType regType) {
            // Both values are recorded through toString under the keys "mode" and "reg_type".
            super(DomikStatefulReporter.Action.WEBAM_ACTIVATED, MapsKt.mapOf(TuplesKt.to("mode", mode.toString()), TuplesKt.to("reg_type", regType.toString())), null);
        }
    
    }

    public static final class CanceledEvent extends ReporterEvent {
        /**
         * A single shared instance suffices because the event carries no per-call data.
         */
        public static final CanceledEvent instance = new CanceledEvent();

        public CanceledEvent() {
            super(DomikStatefulReporter.Action.WEBAM_CANCELED, null, 2, null);
        }
    }

    public static final class ErrorEvent extends ReporterEvent {
        public ErrorEvent(String message) {
            super(DomikStatefulReporter.Action.WEBAM_ERROR, MapsKt.mapOf(TuplesKt.to("error", message)), null);
        }
    }

    public static final class FallbackEvent extends ReporterEvent {
        public FallbackEvent(String reason) {
            super(DomikStatefulReporter.Action.WEBAM_FALLBACK, MapsKt.mapOf(TuplesKt.to("reason", reason)), null);
        }
    }

    public static final class MessageReceivedEvent extends ReporterEvent {
        public MessageReceivedEvent(String message) {
            // Received and sent messages use the same "message" key and are told apart only by
            // their action.
            super(DomikStatefulReporter.Action.WEBAM_MESSAGE_RECEIVED, MapsKt.mapOf(TuplesKt.to("message", message)), null);
        }
    }

    public static final class MessageSentEvent extends ReporterEvent {
        public MessageSentEvent(String message) {
            super(DomikStatefulReporter.Action.WEBAM_MESSAGE_SENT, MapsKt.mapOf(TuplesKt.to("message", message)), null);
        }
    }

    public static final class SmsReceivedEvent extends ReporterEvent {
        public static final SmsReceivedEvent instance = new SmsReceivedEvent();

        public SmsReceivedEvent() {
            super(DomikStatefulReporter.Action.WEBAM_SMS_RECEIVED, null, 2, null);
        }
    }

    public static final class SuccessEvent extends ReporterEvent {
        public SuccessEvent(String analyticsFrom) {
            // A null analyticsFrom is recorded as an empty string, so the "analytics_from" key is
            // always present.
            super(DomikStatefulReporter.Action.WEBAM_SUCCESS, MapsKt.mapOf(TuplesKt.to("analytics_from", analyticsFrom != null ? analyticsFrom : "")), null);
        }
    }

    public static final class CookieFetchSucceededEvent extends ReporterEvent {
        public static final CookieFetchSucceededEvent instance = new CookieFetchSucceededEvent();

        public CookieFetchSucceededEvent() {
            super(DomikStatefulReporter.Action.WEBAM_COOKIE_FETCH_SUCCEEDED, null, 2, null);
        }
    }

    public static final class CookieFetchFailedEvent extends ReporterEvent {
        public static final CookieFetchFailedEvent instance = new CookieFetchFailedEvent();

        public CookieFetchFailedEvent() {
            super(DomikStatefulReporter.Action.WEBAM_COOKIE_FETCH_FAILED, null, 2, null);
        }
    }
}
