/*
 * Describes where a paginator's request stands. The two shared constants and each error instance
 * differ only by reference and by the error they carry.
 */
package ru.yandex.metrica.ui.paging.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * State of a paginator's requests: idle, loading, or failed with an error.
 */
public final class LoadState {

    /**
     * Both constants hold a null error, so callers can tell idle from progress only by comparing
     * references.
     */
    public static final LoadState idleState = new LoadState(null);
    public static final LoadState progressState = new LoadState(null);

    @Nullable
    private final Throwable error;

    private LoadState(@Nullable Throwable error) {
        this.error = error;
    }

    @NonNull
    public static LoadState error(@NonNull Throwable error) {
        return new LoadState(error);
    }

    @Nullable
    public Throwable getError() {
        return error;
    }
}
