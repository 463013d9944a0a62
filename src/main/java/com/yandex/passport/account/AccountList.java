/*
 * Wraps a list of account records and answers lookups over it: by Android account name, by uid, by
 * raw uid value or by normalized login, plus conversions to Android accounts and master accounts.
 * Most lookups go through the two static scanners, findUser and findAccountEntry. Each walks the
 * list once and returns at the first account-name or uid match; otherwise it falls back to the
 * last record whose normalized name matches. getLinkedPairs groups the modern accounts in the same
 * environment by primary alias type and pairs the given account with those on the opposite side.
 */
package com.yandex.passport.account;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.accounts.update.AccountManagerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountList {
	
    /**
     * Held by reference: the constructor stores the caller's list itself, so later changes the
     * caller makes to it show up in every lookup.
     */
    @NonNull
    public final List<AccountRecord> accounts;

    public AccountList(@NonNull List<AccountRecord> accounts) {
        this.accounts = accounts;
    }

    @Nullable
    public AccountRecord findByAccount(@NonNull Account account) {
        // Matches only on the Android account name, so a record whose toRecord() yields null can
        // still be found here, unlike with findUserByAccount.
        return findAccountEntry(this.accounts, account, null, null);
    }

    @Nullable
    public MasterAccount findUserByAccount(@NonNull Account account) {
        return findUser(this.accounts, account, null, null);
    }

    @Nullable
    public AccountRecord findEntry(@NonNull Uid uid, @NonNull String email) {
        // Passes both keys: a uid match returns at once, while an email match is only kept as a
        // fallback, the last such match in list order.
        return findAccountEntry(this.accounts, null, uid, email);
    }

    @NonNull
    public List<MasterAccount> getUsers() {
        // Records whose toRecord() returns null are dropped, so the result can be shorter than
        // accounts; the capacity is only a presize.
        final List<MasterAccount> masterAccounts = new ArrayList<>(this.accounts.size());
        for (final AccountRecord accountRecord : this.accounts) {
            final MasterAccount record = accountRecord.toRecord();
            if (record != null) {
                masterAccounts.add(record);
            }
        }
        return masterAccounts;
    }

    @Nullable
    public MasterAccount findUserByUid(@NonNull Uid uid) {
        return findUser(this.accounts, null, uid, null);
    }

    /**
     * Same lookup as findUserByUid under another name, as is retrieveMasterAccount below.
     */
    @Nullable
    public MasterAccount getMasterAccount(@NonNull Uid uid) {
        return findUserByUid(uid);
    }

    @Nullable
    public MasterAccount retrieveMasterAccount(@NonNull Uid uid) {
        return findUserByUid(uid);
    }

    @NonNull
    public List<MasterAccount> getMasterAccounts() {
        return getUsers();
    }

    @Nullable
    public MasterAccount findUserByLogin(@NonNull String login) {
        return findUser(this.accounts, null, null, login);
    }

    @Nullable
    public MasterAccount findUserByUidValue(long rawUid) {
        // Compares only the numeric uid value, not the environment, so if two environments share a
        // value the first record in list order wins.
        for (AccountRecord accountRecord : this.accounts) {
            final MasterAccount record = accountRecord.toRecord();
            if (record != null && record.getUid().getValue() == rawUid) {
                return record;
            }
        }
        return null;
    }

    @Nullable
    public static MasterAccount findUser(@NonNull List<AccountRecord> accounts,
                                  @Nullable Account account, @Nullable Uid uid, @Nullable String name) {
        // The name is normalized once here and each record's name is normalized per iteration, so
        // both sides of the comparison go through AccountManagerHelper.normalize.
        String normName = null;
        if (name != null) {
            normName = AccountManagerHelper.normalize(name);
        }
        MasterAccount nameAccount = null;
        for (AccountRecord accountRecord : accounts) {
            final MasterAccount record = accountRecord.toRecord();
            // Records that cannot become a master account are skipped for every kind of match, the
            // name match included.
            if (record == null) {
                continue;
            }
            if (account != null && account.name.equals(accountRecord.name)) {
                return record;
            }
            if (uid != null && uid.equals(record.getUid())) {
                return record;
            }
            // A name match does not stop the scan: a later account or uid match still wins, and
            // among name matches the last one in list order is kept. Example: records [A named x,
            // B with the wanted uid], searched by that uid and name x, return B.
            if (TextUtils.equals(normName, AccountManagerHelper.normalize(accountRecord.name))) {
                nameAccount = record;
            }
        }
        return nameAccount;
    }

    @NonNull
    public List<Account> getAccounts() {
        // Every record is converted, including those whose toRecord() is null, so this list can be
        // longer than getUsers().
        final List<Account> accounts = new ArrayList<>(this.accounts.size());
        for (final AccountRecord s : this.accounts) {
            accounts.add(s.toAndroidAccount());
        }
        return accounts;
    }

    @NonNull
    public List<LinkagePair> getLinkedPairs(final @NonNull ModernAccount me) {
        // Only alias types 1, 5, 6, 7 and 10 take part; any other type gets an empty list before
        // the accounts are scanned.
        final int i = me.getPrimaryAliasType();
        if (i != 1 && i != 5 && i != 6 && i != 7 && i != 10) {
            return Collections.emptyList();
        }
        // Buckets keyed by primary alias type, filled only with modern accounts from the same
        // environment as me; me lands in its own bucket if the list holds it.
        final SparseArray<List<ModernAccount>> otherSpecs = new SparseArray<>();
        for (AccountRecord accountRecord : this.accounts) {
            final MasterAccount masterAccount = accountRecord.toRecord();
            if (masterAccount == null || !(masterAccount instanceof ModernAccount)) {
                continue;
            }
            final ModernAccount specific = (ModernAccount) masterAccount;
            if (!me.getUid().getEnvironment().equals(specific.getUid().getEnvironment())) {
                continue;
            }

            final int otherType = specific.getPrimaryAliasType();
            if (otherSpecs.indexOfKey(otherType) >= 0) {
                otherSpecs.get(otherType).add(specific);
            } else {
                final List<ModernAccount> typedList = new ArrayList<>();
                typedList.add(specific);
                otherSpecs.put(otherType, typedList);
            }
        }
        final List<ModernAccount> portal = new ArrayList<>(this.accounts.size());
        final List<ModernAccount> lite = new ArrayList<>(this.accounts.size());

        // The portal side concatenates buckets in the order 1, 6, 7, 5, which fixes the order of
        // the returned pairs; get with a default yields an empty list for an absent bucket.
        portal.addAll(otherSpecs.get(1, new ArrayList<ModernAccount>()));
        portal.addAll(otherSpecs.get(6, new ArrayList<ModernAccount>()));
        portal.addAll(otherSpecs.get(7, new ArrayList<ModernAccount>()));
        portal.addAll(otherSpecs.get(5, new ArrayList<ModernAccount>()));

        lite.addAll(otherSpecs.get(10, new ArrayList<ModernAccount>()));
        // Type 10 puts me on the lite side, facing every portal account; any of the other four
        // types puts it on the portal side, facing the lite accounts.
        final boolean isPortal = i != 10;

        final List<ModernAccount> left = isPortal ? portal : lite;
        final List<ModernAccount> right = isPortal ? lite : portal;

        // me must be found, by ModernAccount equality, in its own side's list, so an account that
        // this list does not hold yields no pairs.
        if (!left.contains(me)) {
            return Collections.emptyList();
        }
        final List<LinkagePair> allPairs = new ArrayList<>();
        for (ModernAccount account : right) {
            // The last two arguments are always the portal account, then the lite one, whichever
            // side me is on. Example: me of type 1 with type-10 accounts L1 and L2 gives (me, L1,
            // me, L1) and (me, L2, me, L2).
            allPairs.add(new LinkagePair(me, account, isPortal ? me : account, isPortal ? account : me));
        }
        return allPairs;
    }

    @Nullable
    public static AccountRecord findAccountEntry(@NonNull List<AccountRecord> accounts,
                                                  @Nullable Account account, @Nullable Uid uid, @Nullable String name) {
        String normName = null;
        if (name != null) {
            normName = AccountManagerHelper.normalize(name);
        }
        AccountRecord nameAccount = null;
        for (AccountRecord accountRecord : accounts) {
            // Unlike in findUser, the account-name and name checks run before toRecord(), so
            // records with no master account can still match by those; only the uid check needs
            // one.
            if (account != null && account.name.equals(accountRecord.name)) {
                return accountRecord;
            }
            if (TextUtils.equals(normName, AccountManagerHelper.normalize(accountRecord.name))) {
                nameAccount = accountRecord;
            }

            final MasterAccount record = accountRecord.toRecord();
            if (record != null && uid != null && uid.equals(record.getUid())) {
                return accountRecord;
            }
        }
        return nameAccount;
    }
}
