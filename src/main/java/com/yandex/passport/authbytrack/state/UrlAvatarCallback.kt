package com.yandex.passport.authbytrack.state

import android.graphics.Bitmap
import android.text.TextUtils
import com.yandex.passport.asynctask.BitmapCallback

/**
 * [BitmapCallback] for an avatar loaded by URL.
 * Ignores the loaded bitmap if the avatar view is no longer tagged with [url].
 */
internal class UrlAvatarCallback(private val views: AvatarViews, private val url: String) : BitmapCallback<Bitmap> {
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // Skips a stale result when the view was re-tagged with another URL before this load
        // finished. A non-String tag makes the cast throw.
        if (TextUtils.equals(AvatarViews.urlAvatar(views).tag as String, url)) {
            AvatarViews.urlAvatar(views).setImageBitmap(bitmap)
        }
    }
}
