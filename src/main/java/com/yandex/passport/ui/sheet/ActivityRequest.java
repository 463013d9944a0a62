/*
 * Pairs a deferred intent builder with a request code, so a launch-for-result can be described
 * before a Context exists and its Intent built later.
 */
package com.yandex.passport.ui.sheet;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.yandex.passport.asynctask.Resolver;

public class ActivityRequest {
    @NonNull
    public final Resolver<Intent, Context> intentFactory;
    public final int requestCode;

    public ActivityRequest(@NonNull Resolver<Intent, Context> resolver, int i) {
        this.intentFactory = resolver;
        this.requestCode = i;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    @NonNull
    public Intent createIntent(@NonNull Context context) {
        // Any exception from the resolver comes back wrapped in IllegalStateException, so callers
        // need no throws clause.
        try {
            return this.intentFactory.apply(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
