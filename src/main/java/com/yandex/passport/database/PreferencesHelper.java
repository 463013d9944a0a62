/*
 * Wraps one private SharedPreferences file holding small per-device settings. It keeps the current
 * account's uid, automatic-login switches (one global and one per uid), a smartlock login switch,
 * a stored library version, per-account lists of sync timestamps, and flags for the web flow and
 * secure QR sign-in. Per-account keys are a fixed prefix followed by the uid's serialized form.
 * Every write goes through apply(), so the value is visible to reads at once and written to disk
 * in the background.
 */
package com.yandex.passport.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Uid;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's own preferences: the current account, automatic login switches, the stored
 * version and per-account sync times.
 */
public class PreferencesHelper {

    /**
     * The name of the preferences file; values written under another name are not seen here.
     */
    public static final String PREFERENCES_NAME = "yandex_am_storage";

    private static final String KEY_CURRENT_UID = "current_account_uid";
    private static final String KEY_CURRENT_NAME = "current_account_name";
    /**
     * Prefix only: the full key is this followed by the serialized uid, one boolean per account.
     */
    private static final String KEY_AUTO_LOGIN_DISABLED = "auto_login_disabled_";
    private static final String KEY_AUTO_LOGIN_DISABLED_GLOBALLY = "auto_login_disabled_globally";
    private static final String KEY_SMARTLOCK_DISABLED = "autologin_from_smartlock_disabled";
    private static final String KEY_VERSION = "lib_saved_version";
    /**
     * Prefix only: one comma-joined string of longs per account, under this followed by the
     * serialized uid.
     */
    private static final String KEY_SYNC_TIMESTAMPS = "sync_timestamps_";
    private static final String KEY_WEB_AM_IN_PROGRESS = "web_am_in_progress";
    private static final String KEY_SECURE_QR_AUTH_ENABLED = "secure_qr_auth_enabled";

    @NonNull
    private final SharedPreferences preferences;

    public PreferencesHelper(@NonNull Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public Uid getCurrentUid() {
        String serialized = preferences.getString(KEY_CURRENT_UID, null);
        // A missing key gives null without calling the uid factory.
        return serialized != null ? Uid.factory.fromSerialized(serialized) : null;
    }

    /**
     * Setting a uid drops the account name older versions kept instead.
     */
    public void setCurrentUid(@NonNull Uid uid) {
        // Both changes go in one editor and one apply, so a reader never sees the new uid
        // alongside the old name.
        preferences.edit().putString(KEY_CURRENT_UID, uid.toSerialized()).remove(KEY_CURRENT_NAME).apply();
    }

    public void clearCurrentUid() {
        preferences.edit().remove(KEY_CURRENT_UID).remove(KEY_CURRENT_NAME).apply();
    }

    @Nullable
    public String getCurrentAccountName() {
        return preferences.getString(KEY_CURRENT_NAME, null);
    }

    /**
     * With no current uid, getCurrentUid returns null and equals(null) is false, so no account
     * counts as current.
     */
    public boolean isAccountCurrent(@NonNull Uid uid) {
        return uid.equals(getCurrentUid());
    }

    public boolean isAutoLoginDisabled(@NonNull Uid uid) {
        // Either switch disables: global true with the per-account flag false still gives true;
        // only both false gives false.
        return preferences.getBoolean(KEY_AUTO_LOGIN_DISABLED_GLOBALLY, false)
                || preferences.getBoolean(KEY_AUTO_LOGIN_DISABLED + uid.toSerialized(), false);
    }

    public void setAutoLoginDisabled(@NonNull Uid uid, boolean disabled) {
        preferences.edit().putBoolean(KEY_AUTO_LOGIN_DISABLED + uid.toSerialized(), disabled).apply();
    }

    /**
     * Enabling an account's automatic login also lifts the global switch.
     */
    public void setAutoLoginEnabled(@NonNull Uid uid, boolean enabled) {
        // The per-account flag stores the inverse of enabled. Passing false disables only this
        // account and leaves the global switch as it was; passing true clears both in one apply.
        SharedPreferences.Editor editor = preferences.edit().putBoolean(KEY_AUTO_LOGIN_DISABLED + uid.toSerialized(), !enabled);
        if (enabled) {
            editor.putBoolean(KEY_AUTO_LOGIN_DISABLED_GLOBALLY, false);
        }
        editor.apply();
    }

    public void setAutoLoginDisabledGlobally(boolean disabled) {
        preferences.edit().putBoolean(KEY_AUTO_LOGIN_DISABLED_GLOBALLY, disabled).apply();
    }

    public boolean isAutoLoginFromSmartlockDisabled() {
        return preferences.getBoolean(KEY_SMARTLOCK_DISABLED, false);
    }

    public void setAutoLoginFromSmartlockDisabled(boolean disabled) {
        preferences.edit().putBoolean(KEY_SMARTLOCK_DISABLED, disabled).apply();
    }

    public int getVersion() {
        // 0 when no version has been stored yet.
        return preferences.getInt(KEY_VERSION, 0);
    }

    public void setVersion(int version) {
        preferences.edit().putInt(KEY_VERSION, version).apply();
    }

    @NonNull
    public List<Long> getSyncTimestamps(@NonNull Uid uid) {
        List<Long> result = new ArrayList<>();
        String stored = preferences.getString(KEY_SYNC_TIMESTAMPS + uid.toSerialized(), null);
        if (!TextUtils.isEmpty(stored)) {
            // An empty or missing string gives an empty list; otherwise the string is split on
            // commas.
            for (String piece : TextUtils.split(stored, ",")) {
                try {
                    // Pieces that are not longs are dropped, so "10,x,30" reads back as [10, 30].
                    result.add(Long.parseLong(piece));
                } catch (NumberFormatException e) {
                    // skipped
                }
            }
        }
        return result;
    }

    public void setSyncTimestamps(@NonNull Uid uid, @NonNull List<Long> timestamps) {
        // [10, 30] is written as "10,30"; an empty list writes "", which getSyncTimestamps reads
        // back as an empty list.
        preferences.edit().putString(KEY_SYNC_TIMESTAMPS + uid.toSerialized(), TextUtils.join(",", timestamps)).apply();
    }

    public boolean isWebAmInProgress() {
        return preferences.getBoolean(KEY_WEB_AM_IN_PROGRESS, false);
    }

    /** The QR sign-in asks in its secure dialog over a dimmed screen. */
    public boolean isSecureQrAuthEnabled() {
        return preferences.getBoolean(KEY_SECURE_QR_AUTH_ENABLED, false);
    }

    public void setWebAmInProgress(boolean inProgress) {
        preferences.edit().putBoolean(KEY_WEB_AM_IN_PROGRESS, inProgress).apply();
    }
}
