/*
 * A no-argument callback that finishes the fragment's host activity; if the fragment is detached,
 * getActivity returns null and nothing happens. invoke returns Unit to meet the Kotlin Function0
 * contract.
 */
package com.yandex.passport.authlinks;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {

    public final WebAmFragment fragment;

    public FinishActivityAction(WebAmFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final void finishActivity() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public Object invoke() {
        this.finishActivity();
        return Unit.INSTANCE;
    }
}
