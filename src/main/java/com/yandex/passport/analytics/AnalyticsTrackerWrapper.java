/*
 * Routes events to the host reporter. Each event gets a fresh copy of the caller's parameters,
 * which the provider and the listeners may edit in turn before the copy is handed over. The
 * provider is a single replaceable slot, while listeners accumulate in a copy-on-write list.
 * Registering or removing a listener while an event is reported therefore does not disturb that
 * event's loop.
 */
package com.yandex.passport.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.core.analytics.AnalyticsEvents;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends the library's analytics events to the host's reporter. Each event's parameters are first
 * completed by the params provider and then by every registered listener.
 */
public class AnalyticsTrackerWrapper {

    @NonNull
    private final IReporterInternal reporter;
    @Nullable
    private Function1<Map<String, String>, Unit> paramsProvider;
    @NonNull
    private final CopyOnWriteArrayList<Function1<Map<String, String>, Unit>> listeners = new CopyOnWriteArrayList<>();

    public AnalyticsTrackerWrapper(@NonNull IReporterInternal reporter) {
        this.reporter = reporter;
    }

    @SuppressWarnings("unchecked")
    public void setParamsProvider(@Nullable Function1 paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    /**
     * A listener added twice is invoked twice per event, and each remove call drops one
     * occurrence.
     */
    public void addListener(@NonNull Function1<Map<String, String>, Unit> listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull Function1<Map<String, String>, Unit> listener) {
        listeners.remove(listener);
    }

    /**
     * Goes into the same list as addListener, so both kinds of registration run together in
     * registration order.
     */
    @SuppressWarnings("unchecked")
    public void addEventListener(@NonNull Function1 listener) {
        listeners.add(listener);
    }

    public void removeEventListener(@NonNull Function1 listener) {
        listeners.remove(listener);
    }

    /**
     * The given map is not changed: the provider and listeners fill a copy.
     */
    public void reportEvent(@NonNull AnalyticsEvents.EventBase event, @NonNull Map<String, String> params) {
        reportEvent(event.getEvent(), params);
    }

    public void reportEvent(@NonNull String event, @NonNull Map<String, String> params) {
        Map<String, String> data = new HashMap<>(params);
        // The provider is read once into a local, so the null check and the call see the same
        // provider even if setParamsProvider runs meanwhile.
        Function1<Map<String, String>, Unit> provider = paramsProvider;
        if (provider != null) {
            provider.invoke(data);
        }
        // Listeners run after the provider, in registration order, so a later one can overwrite a
        // key set earlier. For example, if the provider puts "a"="1" and a listener puts "a"="2",
        // then "2" is sent.
        for (Function1<Map<String, String>, Unit> listener : listeners) {
            listener.invoke(data);
        }
        // The finished map is copied once more into a HashMap<String, Object> to fit the
        // reporter's argument type.
        reporter.reportEvent(event, new HashMap<String, Object>(data));
    }

    /**
     * trackEvent and report are plain aliases of reportEvent.
     */
    public void trackEvent(@NonNull AnalyticsEvents.EventBase event, @NonNull Map<String, String> params) {
        reportEvent(event, params);
    }

    public void report(@NonNull AnalyticsEvents.EventBase event, @NonNull Map<String, String> params) {
        reportEvent(event, params);
    }

    public void reportError(@NonNull String message, @NonNull Throwable throwable) {
        reporter.reportError(message, throwable);
    }
}
