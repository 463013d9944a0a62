/*
 * Compares two lists of account rows by account name and sorts each name into added, updated,
 * removed or unchanged. Rows whose master token changed are also listed apart. diff builds a
 * name-keyed map of each list, walks the union of names and fills five lists, which the
 * constructor stores as is. hasChanges reports whether any of the added, updated or removed lists
 * is non-empty.
 */
package com.yandex.passport.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;

import com.yandex.passport.support.misc.StringEncoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountRowsDiff {

    @NonNull
    public final List<AccountRecord> added;
    @NonNull
    public final List<AccountRecord> updated;
    /**
     * A subset of updated: a row lands here only when it is also in updated and its token differs.
     */
    @NonNull
    public final List<AccountRecord> masterTokenUpdated;
    @NonNull
    public final List<AccountRecord> removed;
    /**
     * Rows present in both lists and equal to each other; the old row is the one stored.
     */
    @NonNull
    public final List<AccountRecord> skipped;

    @VisibleForTesting
    public AccountRowsDiff(
            @NonNull List<AccountRecord> added,
            @NonNull List<AccountRecord> updated,
            @NonNull List<AccountRecord> masterTokenUpdated,
            @NonNull List<AccountRecord> removed,
            @NonNull List<AccountRecord> skipped
    ) {
        this.added = added;
        this.updated = updated;
        this.masterTokenUpdated = masterTokenUpdated;
        this.removed = removed;
        this.skipped = skipped;
    }

    /**
     * If a name appears twice in one list, the later row replaces the earlier one in the map, so
     * only the later row is compared.
     */
    @NonNull
    public static AccountRowsDiff diff(@NonNull List<AccountRecord> rows, @NonNull List<AccountRecord> newRows) {
        final ArrayMap<String, AccountRecord> oldRowsMap = new ArrayMap<>();
        for (AccountRecord row : rows) {
            oldRowsMap.put(row.name, row);
        }
        final ArrayMap<String, AccountRecord> newRowsMap = new ArrayMap<>();
        for (AccountRecord row : newRows) {
            newRowsMap.put(row.name, row);
        }
        // The sum of both sizes is the most names the union can hold, so no list has to grow.
        final int maxSize = rows.size() + newRows.size();
        final Set<String> accountNames = new HashSet<>(maxSize);
        accountNames.addAll(oldRowsMap.keySet());
        accountNames.addAll(newRowsMap.keySet());
        final List<AccountRecord> added = new ArrayList<>(maxSize);
        final List<AccountRecord> updated = new ArrayList<>(maxSize);
        final List<AccountRecord> tokenUpdated = new ArrayList<>(maxSize);
        final List<AccountRecord> removed = new ArrayList<>(maxSize);
        final List<AccountRecord> skipped = new ArrayList<>(maxSize);

        // Names come from a HashSet, so rows inside each result list do not follow the input
        // order.
        for (String name : accountNames) {
            final AccountRecord oldRow = oldRowsMap.get(name);
            final AccountRecord newRow = newRowsMap.get(name);

            final boolean isAdded = oldRow == null && newRow != null;
            final boolean isUpdated = (oldRow != null && newRow != null && !oldRow.equals(newRow));
            // Checked only once the rows already differ, with both tokens passed through
            // StringEncoder.encode first. Example: same name and every column equal except the
            // token, so the new row goes into both updated and masterTokenUpdated.
            final boolean isTokenUpdated = isUpdated && !StringEncoder.encode(oldRow.masterTokenValue).equals(StringEncoder.encode(newRow.masterTokenValue));
            final boolean isRemoved = oldRow != null && newRow == null;

            if (isAdded) {
                added.add(newRow);
            } else if (isUpdated) {
                updated.add(newRow);
            } else if (isRemoved) {
                removed.add(oldRow);
            } else {
                // Every name comes from at least one map, so reaching this branch means both rows
                // exist and are equal.
                skipped.add(oldRow);
            }
            if (isTokenUpdated) {
                tokenUpdated.add(newRow);
            }
        }
        return new AccountRowsDiff(added, updated, tokenUpdated, removed, skipped);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || AccountRowsDiff.class != other.getClass()) {
            return false;
        }
        final AccountRowsDiff that = (AccountRowsDiff) other;
        return this.added.equals(that.added) && this.updated.equals(that.updated) && this.masterTokenUpdated.equals(that.masterTokenUpdated) && this.removed.equals(that.removed) && this.skipped.equals(that.skipped);
    }

    @Override
    public int hashCode() {
        int result = this.added.hashCode();
        result = 31 * result + this.updated.hashCode();
        result = 31 * result + this.masterTokenUpdated.hashCode();
        result = 31 * result + this.removed.hashCode();
        result = 31 * result + this.skipped.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return AccountRowsDiff.class.getSimpleName() +
                "{added=" + this.added + ", updated=" + this.updated + ", masterTokenUpdated=" + this.masterTokenUpdated + ", removed=" + this.removed + ", skipped=" + this.skipped + "}";
    }

    public boolean hasChanges() {
        // masterTokenUpdated is left out because each of its rows is also in updated, and skipped
        // rows never count as changes.
        return added.size() > 0 || updated.size() > 0 || removed.size() > 0;
    }
}
