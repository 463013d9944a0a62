/*
 * Holds per-device identifiers and the LAT flag, and hasAttribution and hasPush reduce the
 * nullable ids to yes-or-no checks.
 */
package ru.yandex.metrica.model.device;

import androidx.annotation.Nullable;

@SuppressWarnings({"PMD.DataClass", "PMD.SingularField"})
public class DeviceSettings {
    private String AID;
    @Nullable
    private Long   attributionId;
    private String deviceId;
    private boolean isLATEnabled;
    @Nullable
    private Long   pushId;

    public String getAID() {
        return AID;
    }

    @Nullable
    public Long getAttributionId() {
        return attributionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    public Long getPushId() {
        return pushId;
    }

    public boolean hasAttribution() {
        // True only for a non-null id above zero: null, 0 and -1 all give false, while 7 gives
        // true.
        return (attributionId != null) && (attributionId > 0L);
    }

    public boolean hasPush() {
        // Uses the same rule as hasAttribution, applied to pushId.
        return (pushId != null) && (pushId > 0L);
    }

    public boolean isLATEnabled() {
        return isLATEnabled;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public void setAttributionId(@Nullable Long attributionId) {
        this.attributionId = attributionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLATEnabled(boolean LATEnabled) {
        // The field keeps its is prefix, so the getter is isLATEnabled while the setter drops the
        // prefix.
        isLATEnabled = LATEnabled;
    }

    public void setPushId(@Nullable Long pushId) {
        this.pushId = pushId;
    }
}
