/*
 * Opens a caller-supplied URL and closes the web view with a success result once navigation
 * reaches the environment's close-web-view URI. Factory.createArguments stores the URL under the
 * "url" key, which the constructor reads back.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.account.Environment;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Objects;

public final class ClientReturnWebCase extends WebCase {
    public static final Factory factory = new Factory();
    public final String url;
    public final Uri returnUrl;

    public static final class Factory {
        private Factory() {
        }

        public final Bundle createArguments(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            return bundle;
        }
    }

    public ClientReturnWebCase(Environment environment, EnvironmentUrlProviders clientChooser, Bundle bundle) {
        WebUrlBuilder builder = clientChooser.requireUrlBuilder(environment);
        Uri closeWebviewUri = builder.buildCloseWebviewUri();
        this.returnUrl = closeWebviewUri;
        String string = bundle.getString("url");
        // Throws NullPointerException when the bundle lacks "url", for example a Bundle that was
        // not produced by Factory.createArguments.
        Objects.requireNonNull(string);
        this.url = string;
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri currentUri) {
        if (RedirectHelper.matches(currentUri, this.returnUrl)) {
            // -1 is Activity.RESULT_OK. The flow ends here as soon as the return URI is seen, with
            // no RedirectHelper call.
            activity.setResult(-1);
            activity.finish();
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
