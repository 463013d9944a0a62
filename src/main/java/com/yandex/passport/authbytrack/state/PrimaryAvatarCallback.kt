package com.yandex.passport.authbytrack.state

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.yandex.passport.asynctask.BitmapCallback

internal class PrimaryAvatarCallback(private val holder: ScopesView, private val url: String) : BitmapCallback<Bitmap> {
    override fun onResult(bitmap: Bitmap?) {
        // Sets and reveals the icon only if the view is still tagged with this URL. Otherwise it
        // keeps its current visibility.
        if (TextUtils.equals(holder.appIcon.tag as String, url)) {
            holder.appIcon.setImageBitmap(bitmap)
            holder.appIcon.visibility = View.VISIBLE
        }
    }
}
