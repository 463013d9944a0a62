package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Account information.
 */
public interface PassportAccount {
    /**
     * @return uid
     */
    @NonNull
    PassportUid getUid();

    /**
     * @return primary display name
     */
    @NonNull
    String getPrimaryDisplayName();

    /**
     * @return secondary display name
     */
    @Nullable
    String getSecondaryDisplayName();

    /**
     * @return avatar url
     */
    @Nullable
    String getAvatarUrl();
}
