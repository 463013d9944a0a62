/*
 * Gson target for one tracker entry in a list response. Unlike Tracker, every reference field here
 * may be null, while Tracker.Builder.build() throws on a missing id, name, platforms, partner
 * name, partner id or creation time. Values must be checked before they are passed on.
 */
package ru.yandex.metrica.model.tracker;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TrackerResponse {

    @Nullable
    private String name;
    @Nullable
    private List<Platform> platforms;
    @Nullable
    @SerializedName("partner_name")
    private String partnerName;
    @Nullable
    @SerializedName("partner_id")
    private String partnerId;
    /**
     * Gson parses create_time into a Date, so the accepted format depends on how the Gson instance
     * is configured.
     */
    @Nullable
    @SerializedName("create_time")
    private Date createTime;
    /**
     * The JSON tracking_id becomes the id that Tracker.Builder.withId expects.
     */
    @Nullable
    @SerializedName("tracking_id")
    private String id;
    /**
     * Stays false when the key is absent.
     */
    @SerializedName("remarketing_enabled")
    private boolean remarketingEnabled;
    /**
     * Has no default, so it is null when the key is absent; Tracker.Builder turns a null map into
     * an empty one.
     */
    @SerializedName("custom_params")
    private Map<String, String> customParams;

    @Nullable
    public List<Platform> getPlatforms() {
        return platforms;
    }

    @Nullable
    public Date getCreateTime() {
        return createTime;
    }

    @Nullable
    public Map<String, String> getCustomParams() {
        return customParams;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPartnerId() {
        return partnerId;
    }

    @Nullable
    public String getPartnerName() {
        return partnerName;
    }

    public boolean isRemarketingEnabled() {
        return remarketingEnabled;
    }
}
