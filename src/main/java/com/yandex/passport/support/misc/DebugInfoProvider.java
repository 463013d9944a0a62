/*
 * getDebugJson builds one JSON object with the package name and the cached device id. It adds one
 * entry per system account record, with its name, its uid and only whether a master token is
 * present. It then adds the serialized uids of the accounts the provider returns, and the
 * experiments from ExperimentsStorage. getDebugInfo wraps this call so that a JSONException comes
 * back as text instead of being thrown.
 */
package com.yandex.passport.support.misc;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountRecord;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.experiments.ExperimentsStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the library knows for a bug report: the host package, the device id, the accounts in the
 * system store and the ones the library can read. Master tokens are never included.
 */
public class DebugInfoProvider {

    @NonNull
    public final String packageName;
    @NonNull
    public final PackageManager packageManager;
    @NonNull
    public final ContentResolver contentResolver;
    @NonNull
    public final ClientStorage clientStorage;
    @NonNull
    public final AccountManagerHelper accountManagerHelper;
    @NonNull
    public final AccountsProvider accountsProvider;
    @NonNull
    public final ExperimentsStorage experimentsStorage;

    public DebugInfoProvider(@NonNull String packageName, @NonNull PackageManager packageManager,
                             @NonNull ContentResolver contentResolver, @NonNull ClientStorage clientStorage,
                             @NonNull AccountManagerHelper accountManagerHelper, @NonNull AccountsProvider accountsProvider,
                             @NonNull ExperimentsStorage experimentsStorage) {
        this.packageName = packageName;
        this.packageManager = packageManager;
        this.contentResolver = contentResolver;
        this.clientStorage = clientStorage;
        this.accountManagerHelper = accountManagerHelper;
        this.accountsProvider = accountsProvider;
        this.experimentsStorage = experimentsStorage;
    }

    @NonNull
    public String getDebugJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("package", packageName);
        // JSONObject.put with a null value removes the key, so a missing cached device id leaves
        // device_id out.
        json.put("device_id", clientStorage.getCachedDeviceId());
        JSONArray records = new JSONArray();
        for (AccountRecord record : accountManagerHelper.getAccountRecords()) {
            JSONObject item = new JSONObject();
            item.put("name", record.name);
            item.put("uid", record.uidString);
            // Only the result of the null test is written; the token value itself is not.
            item.put("has_master_token", record.masterTokenValue != null);
            records.put(item);
        }
        json.put("system_accounts", records);
        JSONArray accounts = new JSONArray();
        // Uids are written in their serialized form, as a plain array of strings.
        for (MasterAccount account : accountsProvider.getAccounts().getUsers()) {
            accounts.put(account.getUid().toSerialized());
        }
        json.put("accounts", accounts);
        // Wrapped in a nested object, so the experiments sit under one key instead of mixing with
        // the top-level fields.
        json.put("experiments", new JSONObject(experimentsStorage.getForMetrica(null)));
        // Indented by two spaces per level so the report is readable.
        return json.toString(2);
    }

    /**
     * The debug JSON, or the reason it could not be made.
     */
    @NonNull
    public String getDebugInfo() {
        try {
            return getDebugJson();
        } catch (JSONException e) {
            // Gives the exception's class name and message, so callers get a string in every case.
            return String.valueOf(e);
        }
    }
}
