package com.yandex.passport.webcase;

import androidx.annotation.NonNull;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

/**
 * Follows the status of a web page opened for a sign-in, through the backend.
 */
public class StatusTracker {

    /**
     * The per-environment URL providers, exposed as a field to the tracker's users.
     */
    @NonNull
    public final EnvironmentUrlProviders clientChooser;

    public StatusTracker(@NonNull EnvironmentUrlProviders clientChooser) {
        this.clientChooser = clientChooser;
    }
}
