package com.yandex.passport.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Local overrides for experiment values, kept in the private preferences file
 * "experiments_overrides". ExperimentsSchema reads an override before the stored server value.
 */
public final class ExperimentsOverrides {

    public final SharedPreferences preferences;

    static {
        new Companion();
    }

    public ExperimentsOverrides(Context context) {
        preferences = context.getSharedPreferences("experiments_overrides", Context.MODE_PRIVATE);
    }

    /**
     * Sets new or removes existing override value.
     *
     * @param key   experiments name
     * @param value new value. null to remove existing override.
     */
    public final void setOverride(String key, String value) {
        // Removing the key makes getOverride return null again, so the server value applies once
        // more.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Gets current override value.
     *
     * @param key experiment name
     * @return override value or null if override is not set
     */
    public final String getOverride(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Sets overrides map. Equivalent to setOverride for each pair in the map.
     *
     * @param map map with experiments overrides
     */
    public final void setOverrides(Map<String, String> map) {
        // A null value in the map removes that override, as in setOverride.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            setOverride(entry.getKey(), entry.getValue());
        }
    }

    public static final class Companion {

    }
}
