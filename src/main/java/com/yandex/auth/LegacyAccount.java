package com.yandex.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The backend of an account in the older shared account format, read from its type: "team",
 * "test" or "team-test"; any other type, or none, is a production account.
 */
public final class LegacyAccount {

    public final boolean team;
    public final boolean test;

    public LegacyAccount(boolean team, boolean test) {
        this.team = team;
        this.test = test;
    }

    @NonNull
    public static LegacyAccount from(@Nullable String type) {
        // Substring match: "team-test" sets both flags, and any type containing "test" counts as
        // test. A null type sets neither.
        return new LegacyAccount(type != null && type.contains("team"), type != null && type.contains("test"));
    }
}
