/*
 * Reads and writes the app's settings in one private SharedPreferences file named by APP_NAME.
 * Most accessors are static and open that file from the passed Context on each call, while the
 * instance methods use the file opened once in the constructor; because name and mode match, both
 * paths see the same values, so getCounterId reads what saveCounterId wrote. Writes use apply(),
 * which updates the in-memory values at once and saves to disk in the background. The period is
 * stored as JSON, the birthday date as epoch milliseconds, and the rest as plain typed values.
 */
package ru.yandex.metrica.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.App;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.network.GsonHolder;

public class PrefsStore {
    /**
     * The keys are the stored names; renaming one makes previously saved values unreachable under
     * the new name.
     */
    public static final String PREF_COUNTER_ID = "prefs_counter_id";
    public static final String PREF_REPRESENTATIVE_ACCOUNT = "prefs_representative_account";
    public static final String PREF_PERIOD = "prefs_period";
    public static final String PREF_VERSION_REALM = "prefs_version_realm";
    public static final String PREF_VERSION_TIPS = "prefs_version_tips";
    public static final String PREF_PROMO_BIRTHDAY_USED_DATE = "pref_promo_birthday_used_date";
    public static final String PREF_VERSION_ADV = "prefs_version_adv";
    public static final String PREF_ACCOUNT_UID = "prefs_account_uid";
    public static final String PREF_LAST_TEST_HOST = "prefs_last_test_host";
    public static final String PREF_LANG = "prefs_lang";
    /**
     * File name shared by every accessor, clearAll, removePref and hasPref; changing it means
     * reading from a file with none of the saved values.
     */
    private static final String APP_NAME = "ru.yandex.metrica";

    @NonNull
    private final SharedPreferences prefs;

    public PrefsStore(@NonNull Context context) {
        prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
    }

    @Deprecated
    public static int getCounterIdStatic(Context context, int defaultValue) {
        // Same key and file as getCounterId, so both return the same stored value.
        return getInt2(context, PREF_COUNTER_ID, defaultValue);
    }

    public int getCounterId(int defaultValue) {
        return prefs.getInt(PREF_COUNTER_ID, defaultValue);
    }

    public static void saveCounterId(Context context, int counterId) {
        putInt2(context, PREF_COUNTER_ID, counterId);
    }

    public static void savePeriod(Context context, BasePeriod period) {
        // Stored as the string returned by getGson().toJson. getPeriod reads it back with the matching
        // fromJson(String, Class), so the two calls must stay in step.
        final String s = GsonHolder.getInstance().getGson().toJson(period);
        putString2(context, PREF_PERIOD, s);
    }


    public static BasePeriod getPeriod(Context context, BasePeriod defaultPeriod) {
        final String period = getString2(context, PREF_PERIOD, null);
        if (period != null) {
            // Falls back to defaultPeriod only when the key is missing; any stored string is
            // parsed.
            return GsonHolder.getInstance().getGson().fromJson(period, BasePeriod.class);
        }
        return defaultPeriod;
    }

    public static void saveRepresentativeAccount(Context context, String login) {
        putString2(context, PREF_REPRESENTATIVE_ACCOUNT, login);
    }

    public static String getRepresentativeAccount(Context context) {
        // Returns null when no login has been saved.
        return getString2(context, PREF_REPRESENTATIVE_ACCOUNT, null);
    }

    public static void clearAll(@NonNull Context context) {
        final SharedPreferences.Editor edit = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
        // Removes every key in the file, including the GDPR agreement flag, counter id and account
        // uid.
        edit.clear().apply();
    }

    public static void saveRealmVersion(Context context, int version) {
        putInt2(context, PREF_VERSION_REALM, version);
    }

    public static void saveTipsVersion(Context context, int version) {
        putInt2(context, PREF_VERSION_TIPS, version);
    }

    public void saveBirthdayUsedDate(@NonNull Date date) {
        // Stored as epoch milliseconds so getBirthdayUsedDate can rebuild the Date.
        prefs.edit().putLong(PREF_PROMO_BIRTHDAY_USED_DATE, date.getTime()).apply();
    }

    @Nullable
    public Date getBirthdayUsedDate() {
        final long timeInMillis = prefs.getLong(PREF_PROMO_BIRTHDAY_USED_DATE, 0);
        // A stored 0 also means missing, so a Date whose getTime() is 0 would read back as null.
        if (timeInMillis == 0) return null;
        // The Calendar only wraps the milliseconds; the returned Date holds the same instant that
        // was saved, whatever zone App.getTimeZone() gives.
        Calendar calendar = Calendar.getInstance(App.getTimeZone());
        calendar.setTimeInMillis(timeInMillis);
        return calendar.getTime();
    }

    public static void saveAdvVersion(Context context, int version) {
        putInt2(context, PREF_VERSION_ADV, version);
    }

    public static int getAdvVersion(Context context, int defaultValue) {
        return getInt2(context, PREF_VERSION_ADV, defaultValue);
    }

    public static int getTipsVersion(Context context, int defaultValue) {
        return getInt2(context, PREF_VERSION_TIPS, defaultValue);
    }

    public static void saveAccountUid(Context context, long uid) {
        // Stored as a long; reading the same key with getInt would throw ClassCastException.
        putLong2(context, PREF_ACCOUNT_UID, uid);
    }

    public static long getAccountUid(@NonNull Context context, long defaultValue) {
        return getLong2(context, PREF_ACCOUNT_UID, defaultValue);
    }

    public static void saveLastTestHost(Context context, String host) {
        putString2(context, PREF_LAST_TEST_HOST, host);
    }

    public static String getLastTestHost(Context context, String defaultValue) {
        return getString2(context, PREF_LAST_TEST_HOST, defaultValue);
    }

    public static void removePref(Context context, String key) {
        // Takes any key, including ones with no constant here, such as the GDPR flag's.
        context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void saveLang(Context context, String lang) {
        putString2(context, PREF_LANG, lang);
    }

    public static String getLang(Context context) {
        return getString2(context, PREF_LANG, null);
    }

    public static boolean hasPref(Context context, String name) {
        return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).contains(name);
    }

    public static boolean isAgreedForGdpr(@NonNull Context context) {
        // The key is a literal not among the constants above; only setAgreedForGdpr writes it,
        // always as true, so it resets only through removePref or clearAll.
        return getBoolean2(context, "agreed_for_gdpr", false);
    }

    public static void setAgreedForGdpr(@NonNull Context context) {
        putBoolean2(context, "agreed_for_gdpr", true);
    }

    /**
     * Each helper opens the file by name on every call and writes with apply(), so a read right
     * after a write in the same process sees the new value.
     */
    private static void putBoolean2(Context context, String key, boolean value) {
        context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    private static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    private static void putInt2(Context context, String key, int value) {
        context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    private static int getInt2(Context context, String key, int defaultValue) {

        return context
                .getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    private static void putString2(Context context, String key, String value) {
        context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private static String getString2(Context context, String key, String defaultValue) {
        return context
                .getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    private static void putLong2(Context context, String key, long value) {
        context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    private static long getLong2(Context context, String key, long defaultValue) {
        return context
                .getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }
}
