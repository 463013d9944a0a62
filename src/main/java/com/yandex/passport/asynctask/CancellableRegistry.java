/*
 * Keeps at most one request per integer key. Putting a new request first cancels whatever is
 * stored under that key, then replaces it.
 */
package com.yandex.passport.asynctask;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class CancellableRegistry {
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CancelableRequest> cancellables = new HashMap<>();

    public void put(int key, @NonNull CancelableRequest cancellable) {
        this.cancel(key);
        cancellables.put(key, cancellable);
    }

    /**
     * The entry is not removed, so cancelling the same key again calls cancel again on the same
     * request.
     */
    public void cancel(int key) {
        CancelableRequest cancellable = cancellables.get(key);
        if (cancellable != null) {
            cancellable.cancel();
        }
    }
}
