/*
 * The click callback that OpenWithDialogFragment hands to OpenWithAdapter. For the tapped item it
 * asks the package manager for that package's launch intent, starts it through ActivityStarter,
 * and then dismisses the dialog.
 */
package com.yandex.passport.internal.ui.openwith;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.yandex.passport.support.misc.ActivityStarter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Launches the chosen app and closes the dialog. */
public final class LaunchAppFunction extends Lambda implements Function1 {

    public final OpenWithDialogFragment fragment;

    public LaunchAppFunction(OpenWithDialogFragment openWithDialogFragment) {
        super(1);
        this.fragment = openWithDialogFragment;
    }

    public final void launchApp(OpenWithItem item) {
        Intrinsics.checkNotNullParameter(item, "it");
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // getLaunchIntentForPackage returns null for a package with no launcher activity, and that
        // result is passed as is to startActivitySafely.
        ActivityStarter.startActivitySafely(requireActivity, requireContext.getPackageManager().getLaunchIntentForPackage(item.getPackageName()));
        // Dismissing also triggers the fragment's onDismiss, which finishes the host activity.
        this.fragment.dismiss();
    }

    @Override
    public Object invoke(Object o) {
        launchApp((OpenWithItem) o);
        return Unit.INSTANCE;
    }
}
