package com.yandex.passport.internal.parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Experiments as the backend sent them, with the server time of the answer (seconds, as text)
 * when it was given.
 */
public final class ExperimentsJsonContainer {

    /**
     * A single static instance, so callers can write ExperimentsJsonContainer.Companion.from(...).
     */
    public static final Companion Companion = new Companion();

    @NonNull
    private final JSONObject json;
    @Nullable
    private final String serverDate;

    public ExperimentsJsonContainer(@NonNull JSONObject json, @Nullable String serverDate) {
        this.json = json;
        this.serverDate = serverDate;
    }

    @NonNull
    public JSONObject getJson() {
        return json;
    }

    /**
     * The server time, handed on as the container's date.
     */
    @Nullable
    public String getTestIds() {
        return serverDate;
    }

    public static final class Companion {
        Companion() {
        }

        @NonNull
        public ExperimentsJsonContainer from(@NonNull JSONObject json, @Nullable String serverTime) {
            // Builds the same object as the constructor; serverTime becomes what getTestIds
            // returns.
            return new ExperimentsJsonContainer(json, serverTime);
        }
    }
}
