package com.yandex.passport.internal.parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A track for signing in to the web, and the host it was made for.
 */
public final class AuthUrlResult {

    @NonNull
    private final String trackId;
    /**
     * The host may be null, while the track id may not. The field is public and also has a getter.
     */
    @Nullable
    public final String host;

    public AuthUrlResult(@NonNull String trackId, @Nullable String host) {
        this.trackId = trackId;
        this.host = host;
    }

    @NonNull
    public String getTrackId() {
        return trackId;
    }

    @Nullable
    public String getHost() {
        return host;
    }
}
