/*
 * Immutable pair of a device id and a uuid, normally built through COMPANION.create, which passes
 * both values through StringEncoder.encode, so the fields hold the encoded forms. The
 * DefaultConstructorMarker parameters are ignored, and create passes null for it.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.support.misc.StringEncoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Identity {
    public static final Companion COMPANION = new Companion(null);
    public final String deviceId;
    public final String uuid;

    public Identity(String deviceId, String uuid, DefaultConstructorMarker marker) {
        this.deviceId = deviceId;
        this.uuid = uuid;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final Identity create(String deviceId, String uuid) {
            return new Identity(StringEncoder.encode(deviceId), StringEncoder.encode(uuid), null);
        }
    }
}
