/*
 * Success callback for an avatar load. It puts the loaded bitmap into the row's circular avatar
 * view, replacing the placeholder that bind set before starting the request.
 */
package com.yandex.passport.domik.suggest;

import android.graphics.Bitmap;

import com.yandex.passport.asynctask.BitmapCallback;

public final class AvatarLoadCallback<T> implements BitmapCallback<Bitmap> {
    public final SuggestAccountsFragment.AccountViewHolder holder;

    public AvatarLoadCallback(SuggestAccountsFragment.AccountViewHolder accountViewHolder) {
        this.holder = accountViewHolder;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        this.holder.getAvatarView().setImageBitmap(bitmap);
    }
}
