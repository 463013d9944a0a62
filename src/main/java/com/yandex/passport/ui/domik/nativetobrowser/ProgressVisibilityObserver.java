/*
 * LiveData observer that sets the fragment's progress bar visibility from each Boolean value. The
 * bar is shown for true and removed from layout for false.
 */
package com.yandex.passport.ui.domik.nativetobrowser;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressVisibilityObserver<T> implements Observer<Boolean> {
    public final NativeToBrowserAuthFragment fragment;

    public ProgressVisibilityObserver(NativeToBrowserAuthFragment nativeToBrowserAuthFragment) {
        this.fragment = nativeToBrowserAuthFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        ProgressBar progress = NativeToBrowserAuthFragment.progressOf(this.fragment);
        // LiveData may deliver null. This check throws in that case instead of failing in the
        // unboxing below.
        Intrinsics.checkNotNullExpressionValue(bool, "visible");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no space.
        progress.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
