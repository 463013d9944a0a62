/*
 * Decides which stored accounts a caller is shown and carries that choice across processes. A
 * filter is built once, through the Builder, the Companion's conversion of another PassportFilter,
 * or the Parcel creator, and cannot change afterwards. filter runs accepts on each account, which
 * checks the environment first and then the account type against the flags; getRestriction maps
 * the same flags to one text tag. writeToParcel and CREATOR must keep one field order, and equals
 * and hashCode let filters be compared as values.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Which accounts a caller is offered: those of the primary environment (or of the secondary team
 * one), of the kinds the flags let in. Portal and pdd accounts always pass; social and lite ones
 * unless excluded; phonish and mailish ones only when included.
 */
public final class AccountFilter implements PassportFilter, Parcelable {

    /**
     * Shared conversion helper; its constructor is package-private, so this is the instance
     * callers use.
     */
    public static final Companion INSTANCE = new Companion();

    public static final Parcelable.Creator<AccountFilter> CREATOR = new Parcelable.Creator<AccountFilter>() {
        @Override
        public AccountFilter createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes: primary environment, a 0/1 marker
            // for the secondary one, that environment only when the marker is non-zero, then seven
            // flags.
            Environment primary = Environment.fromParcel(in);
            Environment secondary = in.readInt() != 0 ? Environment.fromParcel(in) : null;
            // The array length and index order must match the array in writeToParcel; index 0 is
            // onlyPdd and 6 is onlyPhonish, so a reordered field would silently swap flags.
            boolean[] flags = new boolean[7];
            in.readBooleanArray(flags);
            return new AccountFilter(primary, secondary, flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6]);
        }

        @Override
        public AccountFilter[] newArray(int size) {
            return new AccountFilter[size];
        }
    };

    @NonNull
    private final Environment primaryEnvironment;
    @Nullable
    private final Environment secondaryTeamEnvironment;
    private final boolean onlyPdd;
    private final boolean includeMailish;
    private final boolean excludeSocial;
    private final boolean excludeLite;
    private final boolean includePhonish;
    private final boolean includeMusicPhonish;
    private final boolean onlyPhonish;

    public AccountFilter(@NonNull Environment primaryEnvironment, @Nullable Environment secondaryTeamEnvironment,
                         boolean onlyPdd, boolean includeMailish, boolean excludeSocial, boolean excludeLite,
                         boolean includePhonish, boolean includeMusicPhonish, boolean onlyPhonish) {
        this.primaryEnvironment = primaryEnvironment;
        this.secondaryTeamEnvironment = secondaryTeamEnvironment;
        this.onlyPdd = onlyPdd;
        this.includeMailish = includeMailish;
        this.excludeSocial = excludeSocial;
        this.excludeLite = excludeLite;
        this.includePhonish = includePhonish;
        this.includeMusicPhonish = includeMusicPhonish;
        this.onlyPhonish = onlyPhonish;
    }

    @NonNull
    @Override
    public Environment getPrimaryEnvironment() {
        return primaryEnvironment;
    }

    @Nullable
    @Override
    public Environment getSecondaryTeamEnvironment() {
        return secondaryTeamEnvironment;
    }

    @Override
    public boolean getOnlyPdd() {
        return onlyPdd;
    }

    @Override
    public boolean getIncludeMailish() {
        return includeMailish;
    }

    @Override
    public boolean getExcludeSocial() {
        return excludeSocial;
    }

    @Override
    public boolean getExcludeLite() {
        return excludeLite;
    }

    @Override
    public boolean getIncludePhonish() {
        return includePhonish;
    }

    @Override
    public boolean getIncludeMusicPhonish() {
        return includeMusicPhonish;
    }

    @Override
    public boolean getOnlyPhonish() {
        return onlyPhonish;
    }

    /**
     * The kind of accounts the filter narrows to that the web sign-in page cannot apply, or null
     * when it narrows to none.
     */
    @Nullable
    public String getRestriction() {
        // Checks run in priority order and the first hit wins: with both excludeSocial and
        // excludeLite set the result is "no_social", and onlyPdd beats both.
        if (getOnlyPdd()) {
            return "pdd";
        }
        if (getExcludeSocial()) {
            return "no_social";
        }
        return getExcludeLite() ? "no_lite" : null;
    }

    /**
     * The accounts that pass, in their order.
     */
    @NonNull
    public List<MasterAccount> filter(@NonNull List<? extends MasterAccount> accounts) {
        // A new list is returned, so the caller's list is never changed; an empty input gives an
        // empty result.
        List<MasterAccount> result = new ArrayList<>();
        for (MasterAccount account : accounts) {
            if (accepts(account)) {
                result.add(account);
            }
        }
        return result;
    }

    private boolean accepts(@NonNull MasterAccount account) {
        Environment environment = account.getUid().getEnvironment();
        // An account must belong to the primary environment or the secondary team one; when the
        // secondary is null, equals(null) is false under the Object contract, so only the primary
        // counts.
        if (!environment.equals(primaryEnvironment) && !environment.equals(secondaryTeamEnvironment)) {
            return false;
        }
        int type = account.getAccountType();
        // onlyPdd is tested before onlyPhonish, so with both set only pdd accounts pass and
        // phonish ones are refused.
        if (onlyPdd) {
            return type == MasterAccount.ALIAS_PDD;
        }
        if (onlyPhonish) {
            return type == MasterAccount.ALIAS_PHONISH;
        }
        // Without the only-flags each type is judged by its own flag; a phonish account passes if
        // either phonish flag is set, for example includeMusicPhonish alone, and any type not
        // listed here passes.
        switch (type) {
            case MasterAccount.ALIAS_SOCIAL:
                return !excludeSocial;
            case MasterAccount.ALIAS_LITE:
                return !excludeLite;
            case MasterAccount.ALIAS_PHONISH:
                return includePhonish || includeMusicPhonish;
            case MasterAccount.ALIAS_MAILISH:
                return includeMailish;
            default:
                return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        primaryEnvironment.writeToParcel(dest, flags);
        // A 0/1 marker is written before the optional secondary environment so CREATOR knows
        // whether to read one.
        dest.writeInt(secondaryTeamEnvironment != null ? 1 : 0);
        if (secondaryTeamEnvironment != null) {
            secondaryTeamEnvironment.writeToParcel(dest, flags);
        }
        // Flag order here is the order CREATOR unpacks by index; change both together.
        dest.writeBooleanArray(new boolean[]{onlyPdd, includeMailish, excludeSocial, excludeLite,
                includePhonish, includeMusicPhonish, onlyPhonish});
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountFilter)) {
            return false;
        }
        AccountFilter that = (AccountFilter) o;
        // Compares every field; the secondary environment is compared null-safely because either
        // side may lack one.
        return primaryEnvironment.equals(that.primaryEnvironment)
                && (secondaryTeamEnvironment == null ? that.secondaryTeamEnvironment == null : secondaryTeamEnvironment.equals(that.secondaryTeamEnvironment))
                && onlyPdd == that.onlyPdd && includeMailish == that.includeMailish && excludeSocial == that.excludeSocial
                && excludeLite == that.excludeLite && includePhonish == that.includePhonish
                && includeMusicPhonish == that.includeMusicPhonish && onlyPhonish == that.onlyPhonish;
    }

    @Override
    public int hashCode() {
        // Uses only the primary environment and three flags; filters that are equal agree on all
        // of these, so equal filters still share a hash, while filters differing only in other
        // flags collide.
        int result = primaryEnvironment.hashCode();
        result = 31 * result + (excludeSocial ? 1 : 0);
        result = 31 * result + (excludeLite ? 1 : 0);
        result = 31 * result + (includePhonish ? 1 : 0);
        return result;
    }

    public static final class Companion {
        Companion() {
        }

        @NonNull
        public AccountFilter fromFilter(@NonNull PassportFilter filter) {
            // An AccountFilter is returned as the same object, not copied; any other
            // PassportFilter is read once, its environments converted with Environment.from and a
            // null secondary kept null.
            if (filter instanceof AccountFilter) {
                return (AccountFilter) filter;
            }
            PassportEnvironment secondary = filter.getSecondaryTeamEnvironment();
            return new AccountFilter(Environment.from(filter.getPrimaryEnvironment()),
                    secondary != null ? Environment.from(secondary) : null, filter.getOnlyPdd(),
                    filter.getIncludeMailish(), filter.getExcludeSocial(), filter.getExcludeLite(),
                    filter.getIncludePhonish(), filter.getIncludeMusicPhonish(), filter.getOnlyPhonish());
        }
    }

    public static final class Builder implements PassportFilter.Builder {
        @Nullable
        private Environment primaryEnvironment;
        @Nullable
        private Environment secondaryTeamEnvironment;
        private boolean onlyPdd;
        private boolean includeMailish;
        private boolean excludeSocial;
        private boolean excludeLite;
        private boolean includePhonish;
        private boolean includeMusicPhonish;
        private boolean onlyPhonish;

        public Builder() {
        }

        /**
         * Starts from an existing filter's values, which is the only way this builder sets the
         * secondary environment and the pdd, mailish and phonish flags.
         */
        public Builder(@NonNull AccountFilter filter) {
            primaryEnvironment = filter.primaryEnvironment;
            secondaryTeamEnvironment = filter.secondaryTeamEnvironment;
            onlyPdd = filter.onlyPdd;
            includeMailish = filter.includeMailish;
            excludeSocial = filter.excludeSocial;
            excludeLite = filter.excludeLite;
            includePhonish = filter.includePhonish;
            includeMusicPhonish = filter.includeMusicPhonish;
            onlyPhonish = filter.onlyPhonish;
        }

        @NonNull
        @Override
        public Builder setPrimaryEnvironment(@NonNull PassportEnvironment environment) {
            // The public environment is converted to the internal Environment here, so build never
            // converts.
            primaryEnvironment = Environment.from(environment);
            return this;
        }

        @NonNull
        @Override
        public Builder excludeSocial() {
            // excludeSocial and includeSocial write the same field, so the last call decides.
            excludeSocial = true;
            return this;
        }

        @NonNull
        public Builder includeSocial() {
            excludeSocial = false;
            return this;
        }

        @NonNull
        public Builder excludeLite() {
            excludeLite = true;
            return this;
        }

        /**
         * Without a primary environment the filter is for production.
         */
        @NonNull
        @Override
        public AccountFilter build() {
            return new AccountFilter(primaryEnvironment != null ? primaryEnvironment : Environment.PRODUCTION, secondaryTeamEnvironment, onlyPdd, includeMailish,
                    excludeSocial, excludeLite, includePhonish, includeMusicPhonish, onlyPhonish);
        }
    }
}
