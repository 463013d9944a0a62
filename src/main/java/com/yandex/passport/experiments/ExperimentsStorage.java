/*
 * Persists experiment data in two SharedPreferences files: experiment strings in one, integer test
 * ids plus the server date in the other, each stamped with a last-updated time. updateAll replaces
 * both files wholesale from an ExperimentsContainer, getString serves single lookups to
 * ExperimentsSchema, and collectValues flattens both files into one prefixed string map for
 * getAllValues, getExperiments and getForMetrica.
 */
package com.yandex.passport.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Logger;

import java.util.HashMap;
import java.util.Map;

public class ExperimentsStorage {
    /**
     * Written into both files on every update and skipped whenever values are collected, so it
     * never shows up as an experiment or test id.
     */
    private static final String LAST_UPDATED_TIME_KEY = "__last__updated__time";
    /**
     * Lives in the test id file, yet collectValues gives it the experiment prefix rather than the
     * test id prefix.
     */
    private static final String SERVER_DATE_KEY = "server_date";
    private static final String EXPERIMENTS_PREFS_NAME = "experiments";
    private static final String TEST_IDS_PREFS_NAME = "experiments_test_ids";
    @NonNull
    public final SharedPreferences experimentsPrefs;
    @NonNull
    public final SharedPreferences testIdsPrefs;
    @NonNull
    public final Clock clock;

    @NonNull
    public static SharedPreferences getExperimentsPrefs(@NonNull Context context) {
        return context.getSharedPreferences(EXPERIMENTS_PREFS_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static SharedPreferences getTestIdsPrefs(@NonNull Context context) {
        return context.getSharedPreferences(TEST_IDS_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public ExperimentsStorage(@NonNull Clock clock, @NonNull SharedPreferences experimentsPrefs, @NonNull SharedPreferences testIdsPrefs) {
        this.clock = clock;
        this.experimentsPrefs = experimentsPrefs;
        this.testIdsPrefs = testIdsPrefs;
    }

    @Nullable
    public String getString(@NonNull String experimentName) {
        return experimentsPrefs.getString(experimentName, null);
    }

    public long getLastEnqueueTime() {
        return experimentsPrefs.getLong("__last__enqueue__time", 0);
    }

    public long getLastUpdatedTime() {
        // The clock value stored by replaceExperiments or saveLastUpdatedTime, or 0 before either
        // has run.
        return experimentsPrefs.getLong("__last__updated__time", 0);
    }

    public void saveLastUpdatedTime() {
        experimentsPrefs.edit().putLong("__last__updated__time", clock.getCurrentTimeMillis()).apply();
    }

    @NonNull
    public Map<String, String> getAllValues() {
        // An empty experiment prefix keeps experiment keys as stored while test ids still get
        // "test_id_", e.g. stored a and test id b become "a" and "test_id_b".
        return collectValues("", "test_id_", null);
    }

    @NonNull
    public Map<String, String> getExperiments() {
        return collectValues("experiments_", "test_id_", null);
    }

    @NonNull
    public Map<String, String> getForMetrica(@Nullable Map<String, String> experimentOverrides) {
        return collectValues("experiments_", "test_id_", experimentOverrides);
    }

    @NonNull
    private Map<String, String> collectValues(
            @NonNull String experimentNamePrefix,
            @NonNull String testIdPrefix,
            @Nullable Map<String, String> experimentsOverrides
    ) {
        Map<String, String> result = new HashMap<>();
        // First pass: experiment entries, all of them when no overrides map is given, otherwise
        // only keys the map contains, with the map's value replacing the stored one.
        for (Map.Entry<String, ?> entry : experimentsPrefs.getAll().entrySet()) {
            if (LAST_UPDATED_TIME_KEY.equals(entry.getKey())) {
                continue;
            }
            if (experimentsOverrides == null || experimentsOverrides.containsKey(entry.getKey())) {
                putEntry(
                        result,
                        experimentNamePrefix,
                        entry.getKey(),
                        experimentsOverrides == null ? entry.getValue() : experimentsOverrides.get(entry.getKey())
                );
            }
        }
        // Second pass: test ids and the server date, filtered by the same key set but keeping
        // stored values; a key present in both files yields two entries under different prefixes.
        for (Map.Entry<String, ?> entry : testIdsPrefs.getAll().entrySet()) {
            if (LAST_UPDATED_TIME_KEY.equals(entry.getKey())) {
                continue;
            }
            if (experimentsOverrides != null && !experimentsOverrides.containsKey(entry.getKey())) {
                continue;
            }
            final String prefix;
            if(SERVER_DATE_KEY.equals(entry.getKey())) {
                prefix = experimentNamePrefix;
            } else {
                prefix = testIdPrefix;
            }
            putEntry(result, prefix, entry.getKey(), entry.getValue());
        }
        return result;
    }

    private void putEntry(
            @NonNull Map<String, String> result,
            @NonNull String prefix,
            @NonNull String key,
            @Nullable Object value
    ) {
        // String.valueOf turns a null value into the text "null" and integers into decimal text,
        // so every result value is a string.
        result.put(prefix + key, String.valueOf(value));
    }

    /**
     * Replaces all experiments and test ids with new values.
     */
    public void updateAll(@NonNull ExperimentsContainer experimentsContainer) {
        Logger.log("updateAll: experimentsContainer=" + experimentsContainer);
        replaceExperiments(experimentsContainer.getExperiments());
        saveTestIds(experimentsContainer.getTestIds(), experimentsContainer.getServerDate());
    }

    /**
     * Removes all experiments and initializes storage with provided values
     */
    private void replaceExperiments(@NonNull Map<String, String> experiments) {
        // SharedPreferences applies clear before the puts when the edit is committed, so keys
        // missing from the new map are dropped while the new ones survive.
        SharedPreferences.Editor editor = experimentsPrefs.edit().clear();
        for (Map.Entry<String, String> entry : experiments.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // The timestamp goes into the experiments file itself, which is why collectValues must
        // skip its key.
        editor.putLong(LAST_UPDATED_TIME_KEY, clock.getCurrentTimeMillis()).apply();
    }

    /**
     * Removes all test ids and initializes storage with provided values
     */
    private void saveTestIds(@NonNull Map<String, Integer> testIds, @Nullable String serverDate) {
        SharedPreferences.Editor editor = testIdsPrefs.edit().clear();
        for (Map.Entry<String, Integer> entry : testIds.entrySet()) {
            // Test id values must be non-null, since putInt unboxes each Integer.
            editor.putInt(entry.getKey(), entry.getValue());
        }
        // A null server date is passed to putString, which SharedPreferences treats as removing
        // the key.
        editor.putLong(LAST_UPDATED_TIME_KEY, clock.getCurrentTimeMillis())
                .putString(SERVER_DATE_KEY, serverDate)
                .apply();
    }

    @Override
    @NonNull
    public String toString() {
        // Dumps the raw contents of both files, timestamps included, one key=value per line joined
        // by commas, inside braces.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : experimentsPrefs.getAll().entrySet()) {
            if (sb.length() > 0) {
                sb.append(",\n");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        for (Map.Entry<String, ?> entry : testIdsPrefs.getAll().entrySet()) {
            if (sb.length() > 0) {
                sb.append(",\n");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        return "{\n" + sb.toString() + "\n}";
    }
}
