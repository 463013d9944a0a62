/*
 * Kotlin one-argument function object that builds an OpenWithDialogFragment carrying the given
 * Bundle as its arguments, typed as BaseDialogFragment. The shared INSTANCE holds no state, so one
 * object can serve every call.
 */
package com.yandex.passport.ui.sheet;

import android.os.Bundle;

import com.yandex.passport.internal.ui.openwith.OpenWithDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsFactory extends Lambda<BaseDialogFragment> implements Function1<Bundle, BaseDialogFragment> {
    public static final FragmentArgumentsFactory INSTANCE = new FragmentArgumentsFactory();

    public FragmentArgumentsFactory() {
        // Arity 1, matching Function1.
        super(1);
    }

    @Override
    public final BaseDialogFragment invoke(Bundle bundle) {
        OpenWithDialogFragment openWithDialogFragment = new OpenWithDialogFragment();
        openWithDialogFragment.setArguments(bundle);
        return openWithDialogFragment;
    }
}
