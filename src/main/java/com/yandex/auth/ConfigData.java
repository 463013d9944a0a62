package com.yandex.auth;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.Environment;
import com.yandex.passport.api.Passport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client a caller of the system account manager asks a token for: its id and secret, either as
 * "clientId"/"clientSecret" options or as a serialized "config" (JSON with the same keys).
 */
public final class ConfigData {

    @Nullable
    public final String clientId;
    @Nullable
    public final String clientSecret;

    public ConfigData(@Nullable String clientId, @Nullable String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Null when the serialized config can't be read.
     */
    @Nullable
    public static ConfigData from(@NonNull Bundle options) {
        String config = options.getString("config");
        // Without "config" the loose options are used; once "config" is present they are ignored.
        if (config == null) {
            return new ConfigData(options.getString("clientId"), options.getString("clientSecret"));
        }
        try {
            JSONObject json = new JSONObject(config);
            // A missing key gives null through the explicit fallback, not an empty string.
            return new ConfigData(json.optString("clientId", null), json.optString("clientSecret", null));
        } catch (JSONException e) {
            // Malformed JSON gives null, unlike a missing config, which still gives a ConfigData.
            return null;
        }
    }

    /**
     * The properties with this client's credentials for the production environment; null without an
     * id or a secret.
     */
    @Nullable
    public AccountsProperties toProperties() {
        // isEmpty covers both null and "", so either missing field yields no properties.
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
            return null;
        }
        // Only PRODUCTION gets credentials; no other environment is configured here.
        return new AccountsProperties.Builder()
                .addCredentials(Environment.PRODUCTION, Passport.createPassportCredentials(clientId, clientSecret))
                .build();
    }
}
