package com.yandex.passport.analytics;

/**
 * Concrete event name that only forwards the name to its parent.
 */
public final class AnalyticsEventName extends AnalyticsEvents.EventName {
    public AnalyticsEventName(String name) {
        super(name);
    }
}
