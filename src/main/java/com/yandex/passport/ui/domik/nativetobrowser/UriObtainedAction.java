/*
 * Function reference of arity one that ReturnUrlViewModel calls with each loaded URI. It forwards
 * the URI to NativeToBrowserViewModel.onUriObtainingSuccess on the view model held as its
 * receiver.
 */
package com.yandex.passport.ui.domik.nativetobrowser;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UriObtainedAction extends FunctionReferenceImpl implements Function1 {
    public final void onUriObtained(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "p1");
        // The receiver is the view model given to the constructor, so this cast always holds.
        NativeToBrowserViewModel.onUriObtainingSuccess((NativeToBrowserViewModel) this.receiver, uri);
    }

    @Override
    public Object invoke(Object obj) {
        onUriObtained((Uri) obj);
        return Unit.INSTANCE;
    }

    public UriObtainedAction(NativeToBrowserViewModel nativeToBrowserViewModel) {
        // The name and signature strings identify the referenced method, and FunctionReferenceImpl
        // uses them for equality and toString.
        super(1, nativeToBrowserViewModel, NativeToBrowserViewModel.class, "onUriObtainingSuccess", "onUriObtainingSuccess(Landroid/net/Uri;)V", 0);
    }
}
