/*
 * Serializes the filtered account list into a flat Bundle and decides whether a calling package
 * may read it. getAccountsBundle pulls accounts from AccountsProvider, passes them through a
 * default-built AccountFilter and hands them to accountsToBundle. isTrustedApplication matches the
 * caller against a string-array resource of package and fingerprint pairs and then verifies the
 * installed package's signatures through checkFingerprint.
 */
package com.yandex.passport.accounts.bundle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.auth.model.PackageSignatures;
import com.yandex.passport.account.AccountFilter;

import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AccountsBundleHelper {

    @NonNull
    public final AccountsProvider accountsSource;

    public AccountsBundleHelper(@NonNull AccountsProvider accountsSource) {
        this.accountsSource = accountsSource;
    }

    @NonNull
    public Bundle getAccountsBundle() {
        // A Builder with no options set is used, so only the filter's default rules apply.
        List<MasterAccount> accounts = new AccountFilter.Builder().build().filter(accountsSource.getAccounts().getMasterAccounts());
        return accountsToBundle(accounts);
    }

    /**
     * Any failure to read or hash the package signatures gives false rather than an exception.
     */
    private boolean checkFingerprint(@NonNull PackageManager packageManager,
                                     @NonNull String packageName,
                                     @NonNull String fingerprint) {
        try {
            PackageSignatures packageSignatures = PackageSignatures.factory.fromPackage(packageManager, packageName);
            return packageSignatures.matches(fingerprint);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    @NonNull
    public static Bundle accountsToBundle(@NonNull List<MasterAccount> accounts) {
        Bundle result = new Bundle();
        result.putInt("com.yandex.auth.ACCOUNTS_COUNT", accounts.size());
        for (int i = 0; i < accounts.size(); i++) {
            MasterAccount account = accounts.get(i);
            result.putLong("account-" + i + "-com.yandex.auth.UID_VALUE", account.getUid().getValue());
            result.putString("account-" + i + "-com.yandex.auth.PRIMARY_DISPLAY_NAME", account.getPrimaryDisplayName());
            result.putString("account-" + i + "-com.yandex.auth.SECONDARY_DISPLAY_NAME", account.getSecondaryDisplayName());
            result.putBoolean("account-" + i + "-com.yandex.auth.IS_AVATAR_EMPTY", account.isAvatarEmpty());
            result.putString("account-" + i + "-com.yandex.auth.AVATAR_URL", account.getAvatarUrl());
        }
        return result;
    }

    /**
     * Every resource entry for the package is checked in turn, so several fingerprints may be
     * listed for one package and any one match returns true.
     */
    public boolean isTrustedApplication(@NonNull Context context, @NonNull String callerPackage) {
        Resources resources = context.getResources();
        String[] trustedApplicationsData = resources.getStringArray(R.array.passport_trusted_application_fingerprints);
        for (String trustedApplicationData : trustedApplicationsData) {
            // each entry is "<package>:<fingerprint>"
            String[] appData = trustedApplicationData.split(":");
            // Package names must match exactly; entries for other packages are skipped before any
            // signature work.
            if (!TextUtils.equals(appData[0], callerPackage)) {
                continue;
            }
            // The package name must match and its installed signatures must also match the
            // fingerprint part, so a package with the right name but different signatures is
            // rejected.
            if (checkFingerprint(context.getPackageManager(), callerPackage, appData[1])) {
                return true;
            }
        }
        return false;
    }

    public enum Action {

        GetAccounts
    }
}
