/*
 * LiveData observer that opens each loaded return URI in the browser through
 * startActivityForResult. It uses request code 1001, which the fragment's onActivityResult matches
 * to route the outcome to the view model.
 */
package com.yandex.passport.ui.domik.nativetobrowser;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.yandex.passport.core.ui.browser.Browser;

import kotlin.jvm.internal.Intrinsics;

public final class UriObserver<T> implements Observer<Uri> {
    public final NativeToBrowserAuthFragment fragment;

    public UriObserver(NativeToBrowserAuthFragment nativeToBrowserAuthFragment) {
        this.fragment = nativeToBrowserAuthFragment;
    }

    @Override
    public final void onChanged(Uri uri) {
        NativeToBrowserAuthFragment nativeToBrowserAuthFragment = this.fragment;
        Context requireContext = nativeToBrowserAuthFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        // requireContext throws IllegalStateException if the fragment is not attached when a URI
        // arrives.
        nativeToBrowserAuthFragment.startActivityForResult(Browser.createIntent(requireContext, uri, null, true), 1001);
    }
}
