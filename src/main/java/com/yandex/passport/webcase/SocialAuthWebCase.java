package com.yandex.passport.webcase;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

/**
 * Sign-in with a social network or a mail provider in the web view: the provider's start page,
 * ended at the close page, whose session cookies go back as the result.
 */
public final class SocialAuthWebCase extends WebCase {
    static final String KEY_CONFIGURATION = "social-configuration";
    static final String KEY_TOKEN = "social-token";

    @NonNull
    private final Environment environment;
    @NonNull
    private final String url;
    @NonNull
    private final Uri returnUri;

    public SocialAuthWebCase(@NonNull Environment environment, @NonNull EnvironmentUrlProviders clientChooser,
                             @NonNull Bundle data, @NonNull String packageName) {
        this.environment = environment;
        WebUrlBuilder builder = clientChooser.requireUrlBuilder(environment);
        SocialConfiguration configuration = data.getParcelable(KEY_CONFIGURATION);
        returnUri = builder.buildCloseWebviewUri();
        String token = data.getString(KEY_TOKEN);
        url = builder.buildSocialNativeStartUrl(configuration.getCode(), packageName, returnUri.toString(),
                token != null ? token : packageName);
    }

    @NonNull
    public static Bundle createArgs(@NonNull SocialConfiguration configuration, String token) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_CONFIGURATION, configuration);
        bundle.putString(KEY_TOKEN, token);
        return bundle;
    }

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void handleUrl(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        if (RedirectHelper.matches(currentUri, returnUri)) {
            RedirectHelper.redirect(activity, environment, currentUri);
        }
    }
}
