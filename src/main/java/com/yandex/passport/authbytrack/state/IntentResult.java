/*
 * Resolver that ignores the Context it gets and returns the Intent captured at construction, so a
 * ready-made Intent fits where a Context-to-Intent resolver is expected.
 */
package com.yandex.passport.authbytrack.state;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.asynctask.Resolver;

public final class IntentResult<R, T> implements Resolver<Intent, Context> {
    public final Intent intent;

    @Override
    public final Intent apply(Context context) {
        return this.intent;
    }

    public IntentResult(Intent intent) {
        this.intent = intent;
    }
}
