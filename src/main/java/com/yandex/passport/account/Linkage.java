/*
 * Holds an account's access state together with an id list, an offset list and a set of Uids, and
 * converts them to and from a string of up to four ';'-separated slices,
 * state;ids;offsets;accounts, with each list joined by ','. parse accepts null, empty or shortened
 * input and fills in anything missing with empty collections. serialize writes only as many slices
 * as are needed and passes the result through StringEncoder.encode. addAccount and removeAccount
 * keep the state in step with the account set. isAccessible combines the state, set membership,
 * and the last offset with its matching id to gate a token timestamp.
 */
package com.yandex.passport.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.parcelable.AccessState;
import com.yandex.passport.support.misc.StringEncoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Linkage defines if this account is allowed to stay with other accounts.
 */
public class Linkage {

    public static final Pattern SEMICOLON_PATTERN = Pattern.compile(";");
    /**
     * Ids, offsets and accounts each get their own pattern, but all three split on a single comma.
     */
    public static final Pattern IDS_PATTERN = Pattern.compile(",");
    public static final Pattern OFFSETS_PATTERN = Pattern.compile(",");
    public static final Pattern ACCOUNTS_PATTERN = Pattern.compile(",");
    /**
     * Not final, because addAccount, removeAccount and reset reassign it.
     */
    @NonNull
    public AccessState state;
    /**
     * Can be replaced through setIds, unlike offsets and accounts, which are final but changed in
     * place.
     */
    @NonNull
    public List<Integer> ids;
    @NonNull
    public final List<Integer> offsets;
    @NonNull
    public final Set<Uid> accounts;

    /**
     * The collections are stored as passed, without copying, so later in-place changes such as
     * reset() act on the caller's objects.
     */
    public Linkage(@NonNull AccessState state,
                   @NonNull List<Integer> accountIds,
                   @NonNull List<Integer> offsets,
                   @NonNull Set<Uid> accounts) {
        this.state = state;
        this.ids = accountIds;
        this.offsets = offsets;
        this.accounts = accounts;
    }

    /**
     * The state is UNKNOWN and the collections are empty and mutable; parse returns this for null
     * or empty input.
     */
    @NonNull
    public static Linkage createEmpty() {
        return new Linkage(AccessState.UNKNOWN, new ArrayList<>(), new ArrayList<>(), new HashSet<>());
    }

    /**
     * Offsets and accounts start empty, so isAccessible returns false until an account is added.
     */
    @NonNull
    public static Linkage create(@NonNull AccessState state,
                                 @NonNull List<Integer> accountIds) {
        return new Linkage(state, accountIds, new ArrayList<>(), new HashSet<>());
    }

    /**
     * Parses linkage serialized format
     * state[;ids[;offsets[;accounts]]]
     *
     * All lists are encoded with ',' delimiter
     */
    @NonNull
    public static Linkage parse(@Nullable String serialized) {
        if (serialized == null || serialized.length() == 0) {
            return createEmpty();
        }
        // Missing trailing slices are allowed, and each absent one becomes an empty list or set
        // below.
        final String[] slices = TextUtils.split(serialized, SEMICOLON_PATTERN);
        if (slices.length == 0) {
            return createEmpty();
        }

        AccessState state;
        // Matching is exact and case-sensitive. For example, "allowed;1,2;10" gives ALLOWED, ids
        // [1, 2], offsets [10] and no accounts, while "Allowed" falls through to UNKNOWN.
        switch (slices[0]) {
            case "denied":
                state = AccessState.DENIED;
                break;
            case "allowed":
                state = AccessState.ALLOWED;
                break;
            case "linked":
                state = AccessState.LINKED;
                break;
            default:
                state = AccessState.UNKNOWN;
        }

        List<Integer> ids = slices.length >= 2
                ? StringEncoder.parseIntegers(slices[1], IDS_PATTERN)
                : new ArrayList<>();
        List<Integer> offsets = slices.length >= 3
                ? StringEncoder.parseIntegers(slices[2], OFFSETS_PATTERN)
                : new ArrayList<>();
        Set<Uid> accounts = new HashSet<>();
        if (slices.length >= 4) {
            String[] serializedAccounts = TextUtils.split(slices[3], ACCOUNTS_PATTERN);
            for (String serializedUid : serializedAccounts) {
                // Entries for which fromSerialized returns null are dropped, and repeated Uids
                // collapse into a single set element.
                Uid uid = Uid.factory.fromSerialized(serializedUid);
                if (uid != null) {
                    accounts.add(uid);
                }
            }
        }
        return new Linkage(state, ids, offsets, accounts);
    }

    /**
     * @return true if this account is allowed to stay with other accounts.
     */
    public boolean isAllowed() {
        return state.equals(AccessState.ALLOWED);
    }

    /**
     * @return true if this account is denied to stay with other accounts.
     */
    public boolean isDenied() {
        return state.equals(AccessState.DENIED);
    }

    /**
     * @return true if this account is linked.
     */
    public boolean isLinked() {
        return state.equals(AccessState.LINKED);
    }

    public void setIds(@NonNull List<Integer> ids) {
        this.ids = ids;
    }

    @Nullable
    public String serialize() {
        // UNKNOWN becomes an empty state word, which the slice choice below treats as nothing to
        // write.
        String state;
        if (this.state.equals(AccessState.DENIED)) {
            state = "denied";
        } else if (this.state.equals(AccessState.LINKED)) {
            state = "linked";
        } else if (this.state.equals(AccessState.ALLOWED)) {
            state = "allowed";
        } else {
            state = "";
        }

        String idsSerialized = "";
        if (this.ids.size() > 0) {
            idsSerialized = TextUtils.join(",", this.ids);
        }

        String offsetsSerialized = "";
        if (this.offsets.size() > 0) {
            offsetsSerialized = TextUtils.join(",", this.offsets);
        }

        // Left null rather than empty, so the choice below can tell "no accounts" apart from empty
        // id or offset slices.
        String accountsSerialized = null;
        if (this.accounts.size() > 0) {
            List<String> serializedAccounts = new ArrayList<>();
            for (Uid uid : this.accounts) {
                serializedAccounts.add(uid.toSerialized());
            }
            accountsSerialized = TextUtils.join(",", serializedAccounts);
        }

        // A slice is written only if it or a later one has content. With accounts, all four slices
        // appear even when empty, so ALLOWED with no ids or offsets and one Uid gives "allowed;;;"
        // followed by that Uid. With offsets but no accounts, three slices appear; otherwise only
        // the state and any non-empty ids. An empty state with no offsets or accounts yields an
        // empty string even when ids exist. Account order follows HashSet iteration and is not
        // fixed.
        List<String> slices = new ArrayList<>();
        if (accountsSerialized != null) {
            slices.add(state);
            slices.add(idsSerialized);
            slices.add(offsetsSerialized);
            slices.add(accountsSerialized);
        } else if (!offsetsSerialized.isEmpty()) {
            slices.add(state);
            slices.add(idsSerialized);
            slices.add(offsetsSerialized);
        } else if (!state.isEmpty()) {
            slices.add(state);
            if (!idsSerialized.isEmpty()) {
                slices.add(idsSerialized);
            }
        }
        return StringEncoder.encode(TextUtils.join(";", slices));
    }

    /**
     * The set ignores duplicates, but every call sets the state to ALLOWED, overriding DENIED or
     * LINKED.
     */
    public void addAccount(@NonNull Uid uid) {
        accounts.add(uid);
        state = AccessState.ALLOWED;
    }

    /**
     * The state becomes DENIED whenever the set ends up empty, even if the Uid was not in it.
     */
    public void removeAccount(@NonNull Uid uid) {
        accounts.remove(uid);
        if (accounts.size() == 0) {
            state = AccessState.DENIED;
        }
    }

    /**
     * Checks if targetUid is allowed and the timestamp has reached the last offset plus its id.
     */
    public boolean isAccessible(@NonNull Uid targetUid, int tokenTimestamp) {
        if (!state.equals(AccessState.ALLOWED)) {
            return false;
        }
        if (!accounts.contains(targetUid)) {
            return false;
        }
        // As an example, offsets [100, 200] with ids [5, 7, 9] give a threshold of 200 + 7 = 207,
        // so timestamp 206 fails and 207 passes. No offsets means no time limit, while more
        // offsets than ids leaves no matching id, so access is refused.
        final int offsetsLength = offsets.size();
        if (offsetsLength == 0) {
            return true;
        } else if (offsetsLength > ids.size()) {
            return false;
        }
        int baseOffset = offsets.get(offsetsLength - 1);
        return tokenTimestamp >= (baseOffset + ids.get(offsetsLength - 1));
    }

    public void reset() {
        // The collections are emptied in place rather than replaced. With the state set to LINKED,
        // isAccessible returns false whatever accounts are later added, until the state changes
        // again.
        state = AccessState.LINKED;
        ids.clear();
        offsets.clear();
        accounts.clear();
    }
}
