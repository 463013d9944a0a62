/*
 * Models a device record bound by Gson, with purpose and type kept as their raw JSON strings and
 * turned into enums only when read. The setters write the enum's wire string back, so a Device
 * built in code serializes with the same strings that come in.
 */
package ru.yandex.metrica.model.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("PMD.AvoidFieldNameMatchingTypeName")
public class Device {
    @SerializedName("device_id")
    @Nullable
    private String deviceId;
    @Nullable
    private Long    id;
    @Nullable
    private String  name;
    @Nullable
    private String  purpose;
    @Nullable
    private String  type;
    @Nullable
    private String  uid;

    @Nullable
    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    public Long getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Purpose getPurpose() {
        // Gives null when the stored string is missing or matches no Purpose, for example
        // "push_notification" without the trailing s.
        return Purpose.fromString(purpose);
    }

    @Nullable
    public Type getType() {
        return Type.fromString(type);
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPurpose(@NonNull Purpose purpose) {
        // Stores the wire string, so PUSH_NOTIFICATION becomes "push_notifications" and getPurpose
        // maps it back to the same constant.
        this.purpose = purpose.getValue();
    }

    public void setType(@NonNull Type type) {
        this.type = type.getValue();
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }
}
