/*
 * Wraps finishing a given activity as a zero-argument Kotlin function, so code that expects a
 * Function0 callback can close the activity. invoke finishes it and returns Unit.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final Activity activity;

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        activity.finish();
    }

    public FinishActivityAction(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
