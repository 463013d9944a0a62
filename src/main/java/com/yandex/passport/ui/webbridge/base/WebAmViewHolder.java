/*
 * Holds the views of a web page screen and shows one of two faces: the WebView itself, or a zero
 * page with a spinner, an error picture, an error text and one button. Each show method sets the
 * visibility of every view it touches and then configures the button through updateButton, so the
 * screen reflects only the last method called. The button's click listener is the one passed to
 * the last show method, and showWebView clears it.
 */
package com.yandex.passport.ui.webbridge.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.support.misc.ViewUtils;

public final class WebAmViewHolder implements WebViewHolder {
    public final Button backButton;
    public final ImageView errorImage;
    public final TextView errorMessage;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final View zeroPage;

    /**
     * Selects the button's visibility, label and listener in updateButton.
     */
    enum ButtonState {
        Hidden,
        Cancel,
        Back
    }

    /**
     * The progress bar, error image, error text and button are looked up inside zero_page, not the
     * root view, so the layout must nest them there. Each cast throws ClassCastException if its id
     * names another kind of view.
     */
    public WebAmViewHolder(View view) {
        View findViewById = view.findViewById(R.id.webview);
        this.webView = (WebView) findViewById;
        View findViewById2 = view.findViewById(R.id.zero_page);
        this.zeroPage = findViewById2;
        View findViewById3 = findViewById2.findViewById(R.id.progress_web);
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = findViewById2.findViewById(R.id.error_image);
        this.errorImage = (ImageView) findViewById4;
        View findViewById5 = findViewById2.findViewById(R.id.text_error_message);
        this.errorMessage = (TextView) findViewById5;
        View findViewById6 = findViewById2.findViewById(R.id.button_back);
        this.backButton = (Button) findViewById6;
        // Tints the spinner with the library's passport_progress_bar color, resolved through the
        // spinner's own context.
        ViewUtils.setProgressBarColor(this.progressBar.getContext(), this.progressBar, R.color.passport_progress_bar);
    }

    @Override // com.yandex.passport.ui.webbridge.base.WebViewHolder
    public WebView getWebView() {
        return this.webView;
    }

    @Override // com.yandex.passport.ui.webbridge.base.WebViewHolder
    public void showWebView() {
        // 8 is View.GONE and 0 is View.VISIBLE. Clearing the listener keeps a stray click from
        // reaching the handler set by the last error or loading state.
        this.zeroPage.setVisibility(8);
        getWebView().setVisibility(0);
        this.backButton.setOnClickListener(null);
    }

    /**
     * Not-found state: spinner off, not-found picture and 404 text on, and a Back button wired to
     * the given listener.
     */
    public final void showNotFoundError(View.OnClickListener onClickListener) {
        this.zeroPage.setVisibility(0);
        getWebView().setVisibility(8);
        this.progressBar.setVisibility(8);
        this.errorImage.setVisibility(0);
        this.errorImage.setImageResource(R.drawable.passport_domik_webam_notfound_error);
        this.errorMessage.setVisibility(0);
        this.errorMessage.setText(R.string.passport_webview_404_error_text);
        updateButton(ButtonState.Back, onClickListener);
    }

    /**
     * Same layout as the not-found state with the same picture; only the message text differs.
     */
    public final void showUnexpectedError(View.OnClickListener onClickListener) {
        this.zeroPage.setVisibility(0);
        getWebView().setVisibility(8);
        this.progressBar.setVisibility(8);
        this.errorImage.setVisibility(0);
        this.errorMessage.setVisibility(0);
        this.errorImage.setImageResource(R.drawable.passport_domik_webam_notfound_error);
        this.errorMessage.setText(R.string.passport_webview_unexpected_error_text);
        updateButton(ButtonState.Back, onClickListener);
    }

    @Override // com.yandex.passport.ui.webbridge.base.WebViewHolder
    public void setRetryListener(View.OnClickListener onClickListener) {
        this.zeroPage.setVisibility(0);
        getWebView().setVisibility(8);
        this.progressBar.setVisibility(0);
        this.errorImage.setVisibility(8);
        this.errorMessage.setVisibility(8);
        updateButton(ButtonState.Cancel, onClickListener);
    }

    /**
     * Connection-lost state: the spinner stays visible next to the message, no picture is shown,
     * and the button reads Back.
     */
    public final void showConnectionLostError(View.OnClickListener onClickListener) {
        this.zeroPage.setVisibility(0);
        getWebView().setVisibility(8);
        this.progressBar.setVisibility(0);
        this.errorImage.setVisibility(8);
        this.errorMessage.setVisibility(0);
        this.errorMessage.setText(R.string.passport_webview_coonection_lost_error_text);
        updateButton(ButtonState.Back, onClickListener);
    }

    /**
     * Sets the button's visibility, label and listener together, so no state keeps the label or
     * handler of an earlier one.
     */
    private final void updateButton(ButtonState buttonState, View.OnClickListener onClickListener) {
        switch (buttonState) {
            case Hidden:
                // Hidden also blanks the label and removes the listener, so the hidden button can
                // neither show old text nor fire.
                this.backButton.setVisibility(8);
                this.backButton.setText("");
                this.backButton.setOnClickListener(null);
                break;
            case Cancel:
                this.backButton.setVisibility(0);
                // Cancel uses the platform's android.R.string.cancel, while Back uses the
                // library's own passport_webview_back_button_text.
                this.backButton.setText(android.R.string.cancel);
                this.backButton.setOnClickListener(onClickListener);
                break;
            case Back:
                this.backButton.setVisibility(0);
                this.backButton.setText(R.string.passport_webview_back_button_text);
                this.backButton.setOnClickListener(onClickListener);
                break;
            // Every ButtonState constant has its own case above.
            default:
                break;
        }
    }
}
