/*
 * Opens the address passed under "web-view-url" and ignores navigation. A missing address is
 * reported through Logger and replaced by a fixed default page.
 */
package com.yandex.passport.webcase;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.account.Logger;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class WebViewUrlWebCase extends WebCase {
    public String url;

    static {
        new Companion();
    }

    public WebViewUrlWebCase(Bundle data) {
        String url = data.getString("web-view-url");
        // Only null falls back to the default; an empty string is kept and returned by getUrl
        // unchanged.
        if (url == null) {
            // Без переданного адреса открываем страницу по умолчанию
            Logger.report(new IllegalArgumentException("Missing webview url. Did you miss to bundle it?"));
            url = "https://yandex.ru/";
        }
        this.url = url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri currentUri) {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
