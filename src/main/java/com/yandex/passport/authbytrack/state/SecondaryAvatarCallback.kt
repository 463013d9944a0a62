package com.yandex.passport.authbytrack.state

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.yandex.passport.asynctask.BitmapCallback

internal class SecondaryAvatarCallback(private val holder: ScopesView, private val url: String) : BitmapCallback<Bitmap> {
    override fun onResult(bitmap: Bitmap?) {
        // Shows the avatar only for a matching tag, so a late load for an earlier URL cannot
        // appear.
        if (TextUtils.equals(holder.avatarView.tag as String, url)) {
            holder.avatarView.setImageBitmap(bitmap)
            holder.avatarView.visibility = View.VISIBLE
        }
    }
}
