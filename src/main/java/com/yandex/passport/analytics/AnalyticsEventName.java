/*
 * Wraps a plain string as an analytics event name by handing it to the base event type.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.core.analytics.AnalyticsEvents;

public final class AnalyticsEventName extends AnalyticsEvents.EventBase {
    public AnalyticsEventName(String name) {
        super(name);
    }
}
