/*
 * Collects requests so they can be cancelled together. cancelAll cancels them in insertion order
 * and then empties the list, so a later cancelAll only touches requests added after it.
 */
package com.yandex.passport.asynctask;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CompositeCancellable {
    public List<CancelableRequest> cancellables = new ArrayList<>();

    public void add(@NonNull CancelableRequest cancellable) {
        cancellables.add(cancellable);
    }

    public void cancelAll() {
        for (CancelableRequest cancelableRequest : cancellables) {
            cancelableRequest.cancel();
        }
        cancellables.clear();
    }
}
