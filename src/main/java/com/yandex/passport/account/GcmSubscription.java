package com.yandex.passport.account;

import androidx.annotation.NonNull;

/**
 * An account subscribed to pushes, with the hash of the push token it was subscribed with.
 */
public final class GcmSubscription {

    @NonNull
    private final Uid uid;
    @NonNull
    private final String gcmTokenHash;

    /**
     * Both values are kept as given; neither is checked for null or emptiness.
     */
    public GcmSubscription(@NonNull Uid uid, @NonNull String gcmTokenHash) {
        this.uid = uid;
        this.gcmTokenHash = gcmTokenHash;
    }

    @NonNull
    public Uid getUid() {
        return uid;
    }

    @NonNull
    public String getGcmTokenHash() {
        return gcmTokenHash;
    }
}
