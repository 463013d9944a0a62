package com.yandex.passport.internal.ui.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.auth.model.AuthByQrProperties;
import com.yandex.passport.internal.di.DaggerWrapper;

/**
 * Sign-in on a TV, where the native screens are not used: the web sign-in page of the
 * properties' environment in a web view.
 */
public final class AuthInWebViewActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private static final String KEY_PROPERTIES = "auth_by_qr_properties";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByQrProperties properties = getIntent().getParcelableExtra(KEY_PROPERTIES);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(DaggerWrapper.getPassportProcessGlobalComponent().getEnvironmentUrlProviders()
                .requireUrlBuilder(properties.environment).getWebLoginUrl(this, null));
    }

    public static final class Companion {
        @NonNull
        public Intent createIntent(@NonNull Context context, @NonNull AuthByQrProperties properties) {
            return new Intent(context, AuthInWebViewActivity.class).putExtra(KEY_PROPERTIES, properties);
        }
    }
}
