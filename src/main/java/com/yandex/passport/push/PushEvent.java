package com.yandex.passport.push;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base class for push payloads. Every event carries a uid and a timestamp.
 */
public abstract class PushEvent {
    public abstract long getTimestamp();

    public abstract long getUid();

    // the marker argument only distinguishes this constructor and is always null
    public PushEvent(DefaultConstructorMarker marker) {
    }
}
