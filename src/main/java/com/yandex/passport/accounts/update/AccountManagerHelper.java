/*
 * Maps AccountRecord objects onto the system AccountManager, using accounts of the library's
 * account type only. The master token is kept as the account password, and every other record
 * field is kept as user data under the KEY_ constants. Reads go from getAccounts through
 * getAccountRecords to retrieve, which wraps the records in an AccountList. Writes go through
 * putAccountRecord, which first tries to add the account and otherwise overwrites it. Reads and
 * writes must use the same keys, or stored values stop being read back.
 */
package com.yandex.passport.accounts.update;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountConstants;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.Clock;
import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The accounts of the library in the system account store: one system account per account, its
 * master token as the password and the rest of the record as user data.
 */
public class AccountManagerHelper implements Database {

    /**
     * Each user-data key below is used both by getAccountRecords and by putAccountRecord; renaming
     * one here leaves values stored under the old key unread.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_USER_INFO_BODY = "user_info_body";
    public static final String KEY_USER_INFO_META = "user_info_meta";
    public static final String KEY_STASH = "stash";
    public static final String KEY_LEGACY_ACCOUNT_TYPE = "account_type";
    public static final String KEY_LEGACY_AFFINITY = "affinity";
    public static final String KEY_LEGACY_EXTRA_DATA = "extra_data";

    @NonNull
    public final AccountManager accountManager;
    @NonNull
    public final Accounts masterAccounts;
    /**
     * AccountStorage reads this context to resolve the sync adapter authority string.
     */
    @NonNull
    public final Context context;
    @NonNull
    public final EventReporter eventReporter;
    /**
     * AccountStorage takes its own preferencesHelper from this field, so both share one instance.
     */
    @NonNull
    public final PreferencesHelper preferencesHelper;
    @NonNull
    public final Clock clock;

    public AccountManagerHelper(@NonNull AccountManager accountManager, @NonNull Accounts masterAccounts,
                                @NonNull Context context, @NonNull EventReporter eventReporter,
                                @NonNull PreferencesHelper preferencesHelper, @NonNull Clock clock) {
        this.accountManager = accountManager;
        this.masterAccounts = masterAccounts;
        this.context = context;
        this.eventReporter = eventReporter;
        this.preferencesHelper = preferencesHelper;
        this.clock = clock;
    }

    /**
     * The form account names are compared in: trimmed and lower case.
     */
    @Nullable
    public static String normalize(@Nullable String name) {
        // Locale.US keeps lower-casing independent of the device locale. For example, "  User@Mail
        // " becomes "user@mail".
        return name == null ? null : name.trim().toLowerCase(Locale.US);
    }

    @NonNull
    public Account[] getAccounts() {
        // Only accounts of the library's type are returned, so hasAccount and getAccountRecords
        // never see other apps' accounts.
        return accountManager.getAccountsByType(AccountConstants.AccountTypes.ACCOUNT_TYPE);
    }

    @NonNull
    public List<AccountRecord> getAccountRecords() {
        List<AccountRecord> records = new ArrayList<>();
        for (Account account : getAccounts()) {
            // Each field is a separate AccountManager lookup; a key that was never written reads
            // back as null in the record.
            records.add(new AccountRecord(account.name, accountManager.getPassword(account),
                    accountManager.getUserData(account, KEY_UID),
                    accountManager.getUserData(account, KEY_USER_INFO_BODY),
                    accountManager.getUserData(account, KEY_USER_INFO_META),
                    accountManager.getUserData(account, KEY_STASH),
                    accountManager.getUserData(account, KEY_LEGACY_ACCOUNT_TYPE),
                    accountManager.getUserData(account, KEY_LEGACY_AFFINITY),
                    accountManager.getUserData(account, KEY_LEGACY_EXTRA_DATA)));
        }
        return records;
    }

    @NonNull
    @Override
    public AccountList retrieve() {
        return new AccountList(getAccountRecords());
    }

    /**
     * Adds the account, or writes the record over the one of the same name.
     */
    public void putAccountRecord(@NonNull AccountRecord record) throws AccountException {
        // The record supplies the account's name and type, and an existing account equal to this
        // one is the one overwritten.
        Account account = record.toAndroidAccount();
        Map<String, String> values = new HashMap<>();
        values.put(KEY_UID, record.uidString);
        values.put(KEY_USER_INFO_BODY, record.userInfoBody);
        values.put(KEY_USER_INFO_META, record.userInfoMeta);
        values.put(KEY_STASH, record.stashBody);
        values.put(KEY_LEGACY_ACCOUNT_TYPE, record.legacyAccountType);
        values.put(KEY_LEGACY_AFFINITY, record.legacyAffinity);
        values.put(KEY_LEGACY_EXTRA_DATA, record.legacyExtraDataBody);
        // A new account gets only the values it has; an update also clears the ones it lost.
        Bundle userData = new Bundle();
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (value.getValue() != null) {
                userData.putString(value.getKey(), value.getValue());
            }
        }
        // addAccountExplicitly returns false both when the account already exists and when adding
        // fails; the check below tells these two cases apart.
        if (accountManager.addAccountExplicitly(account, record.masterTokenValue, userData)) {
            Logger.debug("putAccountRecord: added " + account.name);
            return;
        }
        // If the account is still absent, the add truly failed, and the caller gets an
        // AccountException instead of a silent no-op.
        if (!hasAccount(account)) {
            throw new AccountException("Failed to add account " + account.name);
        }
        // A null masterTokenValue clears any stored token here, just as clearMasterToken does.
        accountManager.setPassword(account, record.masterTokenValue);
        // Iterates the full map rather than userData, which is what lets null entries reach
        // setUserData.
        for (Map.Entry<String, String> value : values.entrySet()) {
            accountManager.setUserData(account, value.getKey(), value.getValue());
        }
        Logger.debug("putAccountRecord: updated " + account.name);
    }

    public boolean hasAccount(@NonNull Account account) {
        // A linear scan over the library's accounts; Account equality compares both name and type.
        for (Account existing : getAccounts()) {
            if (existing.equals(account)) {
                return true;
            }
        }
        return false;
    }

    public void setUserData(@NonNull Account account, @NonNull String key, @Nullable String value) {
        accountManager.setUserData(account, key, value);
    }

    /**
     * Forgets the master token; the account stays.
     */
    public void clearMasterToken(@NonNull Account account) {
        accountManager.setPassword(account, null);
    }

    public boolean removeAccount(@NonNull Account account) {
        // Returns false when AccountManager did not remove the account; AccountStorage either logs
        // this or turns it into a callback failure.
        return accountManager.removeAccountExplicitly(account);
    }
}
