/*
 * Loads each URI emitted by the AuthQrFragment view model into that fragment's web view as a
 * string via loadUrlOrAsset; AuthQrFragment.onViewCreated registers it.
 */
package com.yandex.passport.authlinks;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.yandex.passport.ui.webbridge.base.PassportWebViewClient;

public final class QrResultObserver<T> implements Observer<Uri> {
    public final AuthQrFragment fragment;

    public QrResultObserver(AuthQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Uri uri) {
        PassportWebViewClient webViewClient = fragment.getWebAmWebViewController();
        String url = uri.toString();
        webViewClient.loadUrlOrAsset(url);
    }
}
