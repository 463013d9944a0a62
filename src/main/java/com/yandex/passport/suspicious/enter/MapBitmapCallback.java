/*
 * Receives the loaded map Bitmap and posts it to the view model's bitmapEvent, which
 * SuspiciousEnterFragment shows in its map image. A null bitmap fails checkNotNullExpressionValue
 * and is never posted.
 */
package com.yandex.passport.suspicious.enter;

import android.graphics.Bitmap;

import com.yandex.passport.asynctask.BitmapCallback;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MapBitmapCallback<T> implements BitmapCallback<Bitmap> {
    public final SuspiciousEnterViewModel viewModel;

    public MapBitmapCallback(SuspiciousEnterViewModel suspiciousEnterViewModel) {
        this.viewModel = suspiciousEnterViewModel;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        LiveDataHolder<Bitmap> bitmapEvent = this.viewModel.bitmapEvent;
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        bitmapEvent.postValue(bitmap);
    }
}
