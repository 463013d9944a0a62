/*
 * Holds the views of a screen that shows web content and switches them between a visible web view,
 * an error panel with a retry button, and a progress state. The state methods each set the
 * visibility of the error layout, progress view, optional overlay and web view together, so the
 * most recent call decides what is on screen. The layout helpers change the web view's position,
 * height or margins inside its ConstraintLayout. The overlayShown flag is read by setRetryListener
 * to pick which progress variant to show.
 */
package com.yandex.passport.internal.ui.webview

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.passport.ui.webbridge.base.WebViewHolder

class WebContentScreen(
    private val container: ConstraintLayout,
    private val titleView: View?,
    private val progressView: View,
    private val errorLayout: ViewGroup,
    private val errorMessageView: TextView,
    val retryButton: Button,
    private val overlayView: View?,
    private val webView: WebView,
) : WebViewHolder {
    var bias = 0f

    var overlayShown = true

    init {
        // View.setOutlineProvider exists only from API 21, so older devices keep the default
        // outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWebView().outlineProvider = RoundCornerOutlineProvider(this)
        }
    }

    override fun getWebView() = webView

    override fun showWebView() {
        errorLayout.visibility = View.GONE
        progressView.visibility = View.GONE
        overlayView?.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.requestFocus()
    }

    fun applyVerticalBias(bias: Float) {
        val constraintSet = ConstraintSet()

        // Cloning copies the container's current constraints, so applying the set changes only the
        // web view's vertical bias.
        constraintSet.clone(container)
        constraintSet.setVerticalBias(getWebView().id, bias)

        constraintSet.applyTo(container)
    }

    fun setWebViewHeight(height: Int) {
        // The cast requires the web view's layout params to be ConstraintLayout params, or it
        // throws ClassCastException.
        val layoutParams = getWebView().layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = height
        getWebView().requestLayout()
    }

    fun showError(@StringRes errorText: Int) {
        errorLayout.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        overlayView?.visibility = View.GONE
        webView.visibility = View.GONE
        retryButton.requestFocus()
        errorMessageView.setText(errorText)
    }

    fun setWebViewMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = getWebView().layoutParams as ConstraintLayout.LayoutParams
        with(layoutParams) {
            leftMargin = left
            topMargin = top
            rightMargin = right
            bottomMargin = bottom
        }
    }

    override fun setRetryListener(cancelBtnCallback: View.OnClickListener) {
        errorLayout.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        // With overlayShown true, only the progress view stays visible; otherwise the overlay and
        // web view show around it.
        if (overlayShown) {
            overlayView?.visibility = View.GONE
            webView.visibility = View.GONE
        } else {
            overlayView?.visibility = View.VISIBLE
            webView.visibility = View.VISIBLE
        }
    }
}
