/*
 * Shows a given URL with an empty title and ignores navigation. The URL comes from the "url" entry
 * written by Factory.createArguments, and handleUrl does nothing, so nothing in this case closes
 * the page.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CheckResult;

import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class PlainUrlWebCase extends WebCase {
    public static final Factory factory = new Factory();
    public final String url;

    public static final class Factory {
        private Factory() {
        }

        @CheckResult
        public final Bundle createArguments(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            return bundle;
        }
    }

    public PlainUrlWebCase(Bundle data) {
        String string = data.getString("url", null);
        this.url = string;
        // A missing key, read with a null default, and an empty string are both rejected here, so
        // getUrl never returns null or empty.
        if (TextUtils.isEmpty(this.url)) {
            throw new IllegalStateException("URL should be specified in WebCaseData!");
        }
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getTitle(Resources resources) {
        return "";
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri currentUri) {
    }
}
