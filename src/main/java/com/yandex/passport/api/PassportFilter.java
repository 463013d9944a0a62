package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Filter for accounts retrieving.
 */
public interface PassportFilter {
    /**
     * This interface enforces no rule between the flags. For example, getOnlyPhonish and
     * getIncludePhonish may both be true.
     */
    boolean getOnlyPdd();
    boolean getIncludeMailish();
    boolean getExcludeSocial();
    boolean getExcludeLite();
    boolean getIncludePhonish();
    boolean getIncludeMusicPhonish();
    boolean getOnlyPhonish();

    /**
     * <code>PassportEnvironment</code> to take accounts from.
     *
     * @return primary environment
     */
    @NonNull
    PassportEnvironment getPrimaryEnvironment();

    /**
     * Additional <code>PassportEnvironment</code> to take team accounts from.
     *
     * @return secondary team environment
     */
    @Nullable
    PassportEnvironment getSecondaryTeamEnvironment();

    /**
     * Only excludeSocial and the primary environment can be set through this builder.
     */
    interface Builder {
        @NonNull
        Builder excludeSocial();

        @NonNull
        Builder setPrimaryEnvironment(@NonNull PassportEnvironment environment);

        @NonNull
        PassportFilter build();

        /**
         * Goes through Passport, so both entry points return the same builder type.
         */
        class Factory {
            @NonNull
            public static Builder createBuilder() {
                return Passport.createPassportFilterBuilder();
            }
        }
    }
}
