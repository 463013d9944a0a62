/*
 * Signs in on a TV through a web page. onCreate loads the environment's smart-TV page in a
 * JavaScript-enabled web view, giving it a return address built for the same environment. When the
 * page navigates to that address with a track_id query parameter, loading stops and
 * AuthByTrackActivity is started with that track. Whatever result AuthByTrackActivity returns
 * becomes this activity's result, and the activity finishes. Companion.createIntent stores the
 * properties that onCreate reads.
 */
package com.yandex.passport.internal.ui.tv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.auth.model.AuthByQrProperties;
import com.yandex.passport.auth.model.TrackId;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

/**
 * Sign-in on a TV, where the native screens are not used: the TV page of the properties'
 * environment shows a QR code in a web view; once a signed-in device approved its track, the page
 * returns with the track id, which AuthByTrackActivity signs in with. Its result is this one's.
 */
public final class AuthInWebViewActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Extra key shared by Companion.createIntent and onCreate.
     */
    private static final String KEY_PROPERTIES = "auth_by_qr_properties";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByQrProperties properties = getIntent().getParcelableExtra(KEY_PROPERTIES);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        WebUrlBuilder urls = DaggerWrapper.getPassportProcessGlobalComponent().getEnvironmentUrlProviders()
                .requireUrlBuilder(properties.environment);
        String retpath = urls.buildCloseWebviewUri().toString();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only URLs under the return address are parsed. For example, the return address
                // followed by ?track_id=abc gives "abc"; the return address without the parameter
                // gives null, and the page keeps loading.
                String trackId = url.startsWith(retpath) ? Uri.parse(url).getQueryParameter("track_id") : null;
                if (trackId != null) {
                    view.stopLoading();
                    // The sign-in by track runs with the QR properties' theme and an account
                    // filter on their environment.
                    LoginProperties loginProperties = new LoginProperties.Builder().setTheme(properties.theme)
                            .setFilter(new AccountFilter.Builder().setPrimaryEnvironment(properties.environment).build()).build();
                    startActivityForResult(AuthByTrackActivity.createIntent(AuthInWebViewActivity.this, loginProperties,
                            new TrackId(trackId, properties.environment, null)), 1);
                }
            }
        });
        webView.loadUrl(urls.buildSmartTvUrl(retpath, properties.showSkipButton));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result, including a cancel, is passed on as is and
        // the activity closes.
        setResult(resultCode, data);
        finish();
    }

    public static final class Companion {
        @NonNull
        public Intent createIntent(@NonNull Context context, @NonNull AuthByQrProperties properties) {
            return new Intent(context, AuthInWebViewActivity.class).putExtra(KEY_PROPERTIES, properties);
        }
    }
}
