/*
 * Forwards each URI emitted by the ShowAuthCodeFragment view model into that fragment's web view
 * by turning it into a string and loading it through loadUrlOrAsset.
 */
package com.yandex.passport.authlinks;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.yandex.passport.ui.webbridge.base.PassportWebViewClient;

public final class AuthCodeUrlObserver<T> implements Observer<Uri> {
    public final ShowAuthCodeFragment fragment;

    public AuthCodeUrlObserver(ShowAuthCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Uri uri) {
        PassportWebViewClient webViewClient = fragment.getWebAmWebViewController();
        String url = uri.toString();
        webViewClient.loadUrlOrAsset(url);
    }
}
