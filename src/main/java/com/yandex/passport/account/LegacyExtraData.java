package com.yandex.passport.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON data that accounts of older versions keep beside the master token: the uid, the display
 * name, the avatar and the pin codes of the disk and mail applications.
 */
public final class LegacyExtraData {

    public static final Factory factory = new Factory();

    @Nullable
    public final Long uidValue;
    @Nullable
    public final String displayName;
    @Nullable
    public final String avatarUrl;
    public final boolean isAvatarEmpty;
    @Nullable
    public final String diskPinCode;
    @Nullable
    public final String mailPinCode;

    public LegacyExtraData(@Nullable Long uidValue, @Nullable String displayName, @Nullable String avatarUrl,
                           boolean isAvatarEmpty, @Nullable String diskPinCode, @Nullable String mailPinCode) {
        this.uidValue = uidValue;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.isAvatarEmpty = isAvatarEmpty;
        this.diskPinCode = diskPinCode;
        this.mailPinCode = mailPinCode;
    }

    public static final class Factory {
        Factory() {
        }

        /**
         * Unreadable or missing data gives an instance with every value absent.
         */
        @NonNull
        public LegacyExtraData parse(@Nullable String body) {
            if (body != null) {
                try {
                    JSONObject json = new JSONObject(body);
                    // A uid that is not a number makes getLong throw, which drops every value, not
                    // just the uid.
                    Long uid = json.has("uid") ? json.getLong("uid") : null;
                    // Missing keys give null, and a missing or non-boolean avatar flag gives
                    // false.
                    return new LegacyExtraData(uid, json.optString("display_name", null),
                            json.optString("avatar_url", null), json.optBoolean("is_avatar_empty"),
                            json.optString("disk_pin_code", null), json.optString("mail_pin_code", null));
                } catch (JSONException e) {
                    // Only a warning; the caller gets the empty instance below.
                    Logger.warn("Failed to read legacy extra data", e);
                }
            }
            // With no uid here, LegacyAccount.Factory.from returns null.
            return new LegacyExtraData(null, null, null, false, null, null);
        }
    }
}
