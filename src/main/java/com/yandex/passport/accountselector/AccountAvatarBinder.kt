/*
 * Shows an account's avatar in one ImageView and a Plus badge as the background of a second view.
 * loadAvatar first puts a drawable chosen by getAvatarResource into the avatar view. It then
 * either stops there, copies a bitmap that BitmapLoader already holds in its cache, or starts an
 * asynchronous load whose success callback replaces that drawable. Only the asynchronous path
 * returns a CancelableRequest, which the caller keeps in order to cancel the load.
 */
package com.yandex.passport.accountselector

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.yandex.passport.R
import com.yandex.passport.account.MasterAccount
import com.yandex.passport.asynctask.CancelableRequest
import com.yandex.passport.internal.network.requests.BitmapLoader

internal class AccountAvatarBinder(
    private val imageAvatar: ImageView,
    private val imageAvatarPlusBackground: View,
    private val imageLoadingClient: BitmapLoader
) {

    /**
     * A false value passes null to setBackground, which clears any badge left from an earlier bind
     * of the same view.
     */
    fun setPlusBackground(hasPlus: Boolean) {
        val icPlus = if (hasPlus) {
            // The view's own theme is passed so that theme attributes in the vector drawable
            // resolve the way they do in the surrounding UI.
            VectorDrawableCompat.create(
                imageAvatarPlusBackground.resources,
                R.drawable.passport_ic_plus,
                imageAvatarPlusBackground.context.theme
            )
        } else {
            null
        }
        ViewCompat.setBackground(imageAvatarPlusBackground, icPlus)
    }

    fun loadAvatar(masterAccount: MasterAccount): CancelableRequest? {
        val accountType = masterAccount.accountType
        val uri = masterAccount.avatarUrl

        // The drawable is set before any load, so the view shows it at once and keeps it when
        // nothing is loaded or the load fails.
        val avatarResource = getAvatarResource(masterAccount)
        imageAvatar.setImageResource(avatarResource)

        return when {
            // nothing to load
            accountType == 10 ||
                    accountType == 12 ||
                    masterAccount.isAvatarEmpty ||
                    uri == null || uri.isEmpty() -> null

            else -> {
                // A cache hit is shown synchronously, with no request to start or cancel.
                val cached = imageLoadingClient.peekCached(uri)
                if (cached != null) {
                    // image in cache - resolve immediately
                    imageAvatar.setImageBitmap(cached)
                    // A null result means there is no pending work for the caller to cancel.
                    null
                } else {
                    // on failure the placeholder set above stays
                    imageLoadingClient
                        .loadBitmap(uri)
                        .build()
                        .execute({ bitmap -> imageAvatar.setImageBitmap(bitmap) }, { })
                }
            }
        }
    }

    companion object {
        /** The avatar view a loaded bitmap goes into (AvatarRetryCallback). */
        @JvmStatic fun getImageView(binder: AccountAvatarBinder): ImageView = binder.imageAvatar

        @DrawableRes
        fun getAvatarResource(masterAccount: MasterAccount): Int {
            val accountType = masterAccount.accountType
            return when {
                accountType == 10 -> R.drawable.passport_avatar_phonish

                // avatar picked by the domain part of the display name
                accountType == 12 -> {
                    val name = masterAccount.primaryDisplayName
                    val index = name.indexOf('@')

                    if (index > -1) {
                        // first position after '@'
                        domainAvatars[name.substring(index + 1)]
                            ?: R.drawable.passport_next_avatar_placeholder
                    } else {
                        R.drawable.passport_next_avatar_placeholder
                    }
                }

                else -> R.drawable.passport_next_avatar_placeholder
            }
        }

        /**
         * Lookups are exact and case-sensitive, so "Gmail.com" or a subdomain misses and gets the
         * placeholder.
         */
        private val domainAvatars = mutableMapOf(
            "rambler.ru" to R.drawable.passport_avatar_rambler,
            "mail.ru" to R.drawable.passport_avatar_mailru,
            "outlook.com" to R.drawable.passport_avatar_outlook,
            "gmail.com" to R.drawable.passport_avatar_google
        )
    }
}
