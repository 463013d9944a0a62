/*
 * Holds one metric row matched to a tracker by its tracking id. Every value is boxed and nullable,
 * so a missing figure stays null instead of becoming zero.
 */
package ru.yandex.metrica.model.tracker;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TrackerMetricResponse {

    @Nullable
    @SerializedName("tracking_id")
    private String trackingId;
    @Nullable
    @SerializedName("clicks")
    private Long clickCount;
    @Nullable
    @SerializedName("installs")
    private Long installCount;

    /**
     * Has no SerializedName, so the JSON key is the field name itself.
     */
    @Nullable
    private Double conversion;

    @Nullable
    public Long getClickCount() {
        return clickCount;
    }

    @Nullable
    public Double getConversion() {
        return conversion;
    }

    @Nullable
    public Long getInstallCount() {
        return installCount;
    }

    @Nullable
    public String getTrackingId() {
        return trackingId;
    }
}
