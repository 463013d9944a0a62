package com.yandex.passport.authbytrack.state

import android.graphics.Bitmap
import android.text.TextUtils
import com.yandex.passport.internal.MasterAccount
import com.yandex.passport.asynctask.BitmapCallback

/**
 * [BitmapCallback] for an account avatar.
 * Sets the bitmap only if the avatar view in [views] is still tagged with the account's avatar URL.
 */
internal class AccountAvatarCallback(private val views: AvatarViews, private val account: MasterAccount) : BitmapCallback<Bitmap> {
    override fun onResult(bitmap: Bitmap?) {
        // Drops the bitmap if the view was rebound to another account's avatar while loading. The
        // tag must already hold a String, or the cast throws.
        if (TextUtils.equals(AvatarViews.accountAvatar(views).tag as String, account.avatarUrl)) {
            AvatarViews.accountAvatar(views).setImageBitmap(bitmap)
        }
    }
}
