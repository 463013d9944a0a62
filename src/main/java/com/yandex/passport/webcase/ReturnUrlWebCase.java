/*
 * Opens a caller-given URL and watches for a caller-given return URI, passing the matching URI and
 * the environment to RedirectHelper.redirect. Both values travel in the bundle:
 * Factory.createArguments writes "url" as a string and "return_url" as a parcelable, and the
 * constructor reads them back under the same keys.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CheckResult;

import com.yandex.passport.account.Environment;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Objects;

public final class ReturnUrlWebCase extends WebCase {
    public static final Factory factory = new Factory();
    public final String url;
    public final Environment environment;
    public final Uri returnUrl;

    public static final class Factory {
        private Factory() {
        }

        @CheckResult
        public final Bundle createArguments(String url, Uri returnUrl) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putParcelable("return_url", returnUrl);
            return bundle;
        }
    }

    public ReturnUrlWebCase(Environment environment, Bundle data) {
        this.environment = environment;
        String string = data.getString("url", null);
        this.url = string;
        // A null or empty URL is rejected before the return URI is read, so a bundle lacking both
        // fails with IllegalStateException.
        if (TextUtils.isEmpty(this.url)) {
            throw new IllegalStateException("URL should be specified in WebCaseData!");
        }
        Parcelable parcelable = data.getParcelable("return_url");
        Objects.requireNonNull(parcelable);
        // The cast expects the Uri that Factory.createArguments stores; any other parcelable type
        // throws ClassCastException.
        this.returnUrl = (Uri) parcelable;
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri currentUri) {
        if (RedirectHelper.matches(currentUri, this.returnUrl)) {
            RedirectHelper.redirect(activity, this.environment, currentUri);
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
}
