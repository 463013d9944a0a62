/*
 * Maps the backend's account-kind names and numeric primary alias types to the seven constants
 * through two linear lookups on the Companion instance. Both lookups return null rather than
 * throwing when nothing matches.
 */
package com.yandex.passport.internal.parcelable;

import androidx.annotation.Nullable;

/**
 * The kind of the account a sign-in was started for, as the backend names it or by its alias
 * type.
 */
public enum AccountType {
    PORTAL("portal", 1),
    LITE("lite", 5),
    SOCIAL("social", 6),
    PDD("pdd", 7),
    PHONISH("phonish", 10),
    MAILISH("mailish", 12),
    NEOPHONISH("neophonish", 21);

    public static final Companion Companion = new Companion();

    private final String code;
    private final int primaryAliasType;

    AccountType(String code, int primaryAliasType) {
        this.code = code;
        this.primaryAliasType = primaryAliasType;
    }

    public static final class Companion {
        Companion() {
        }

        @Nullable
        public AccountType fromName(@Nullable String name) {
            // Every code is distinct, so the first match is the only one. A null or unknown name
            // never equals a code and falls through to null.
            for (AccountType type : values()) {
                if (type.code.equals(name)) {
                    return type;
                }
            }
            return null;
        }

        @Nullable
        public AccountType fromPrimaryAliasType(int primaryAliasType) {
            // Alias types 1, 5, 6, 7, 10, 12 and 21 are distinct: 10 gives PHONISH, while 2
            // matches nothing and gives null.
            for (AccountType type : values()) {
                if (type.primaryAliasType == primaryAliasType) {
                    return type;
                }
            }
            return null;
        }
    }
}
