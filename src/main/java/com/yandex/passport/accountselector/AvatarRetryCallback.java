/*
 * Success callback for an avatar load that places the loaded bitmap into the binder's image view.
 */
package com.yandex.passport.accountselector;

import android.graphics.Bitmap;

import com.yandex.passport.asynctask.BitmapCallback;

public final class AvatarRetryCallback<T> implements BitmapCallback<Bitmap> {
    public final AccountAvatarBinder binder;

    public AvatarRetryCallback(AccountAvatarBinder accountAvatarBinder) {
        this.binder = accountAvatarBinder;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        // The image view is read from the binder when the result arrives, through its static
        // accessor.
        AccountAvatarBinder.getImageView(this.binder).setImageBitmap(bitmap);
    }
}
