/*
 * Receives a loaded avatar bitmap through the BitmapCallback interface and puts it straight into
 * the image view given at construction, replacing whatever it showed.
 */
package com.yandex.passport.password;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yandex.passport.asynctask.BitmapCallback;

public final class AvatarImageSetter<T> implements BitmapCallback<Bitmap> {

    public final ImageView imageView;

    public AvatarImageSetter(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
