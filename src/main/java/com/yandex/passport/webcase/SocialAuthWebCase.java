/*
 * Opens a social network's or mail service's sign-in page and returns its session cookies once the
 * page reaches the close address. The constructor reads the provider from a bundle made by
 * createArgs and builds both the start URL and the return address from the environment's URL
 * builder. handleUrl then checks each loaded address against that return address.
 */
package com.yandex.passport.webcase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Objects;

/**
 * Sign-in through a social network's (or a mail service's) page: when the page comes back to the
 * close address, its session cookies are handed back.
 */
public final class SocialAuthWebCase extends WebCase {
    /**
     * Bundle keys shared by createArgs and the constructor. Both sides must use the same key for
     * each value.
     */
    static final String KEY_SOCIAL_PROVIDER = "social-provider";
    static final String KEY_APPLICATION = "social-token";

    @NonNull
    private final Environment environment;
    @NonNull
    private final String url;
    @NonNull
    private final Uri returnUri;

    public SocialAuthWebCase(@NonNull Environment environment, @NonNull EnvironmentUrlProviders clientChooser,
                             @NonNull Bundle data, @NonNull Context context, boolean mail) {
        this.environment = environment;
        // requireNonNull throws NullPointerException when the bundle holds no provider, so the
        // arguments must come from createArgs.
        SocialConfiguration provider = Objects.requireNonNull(data.<SocialConfiguration>getParcelable(KEY_SOCIAL_PROVIDER));
        WebUrlBuilder builder = clientChooser.requireUrlBuilder(environment);
        // The same return address goes into the start URL and is matched in handleUrl, so both see
        // one value.
        returnUri = builder.buildCloseWebviewUri();
        // A mail service grants access by the configuration's scope; a network signs in as the app.
        url = mail
                ? builder.buildBrokerStartUrlWithScope(provider.getCode(), context.getPackageName(), returnUri,
                        provider.getScope(), provider.getExtraQueryParams())
                : builder.buildSocialStartUrlWithApp(provider.getCode(), context.getPackageName(), returnUri,
                        data.getString(KEY_APPLICATION));
    }

    @NonNull
    public static Bundle createArgs(@NonNull SocialConfiguration provider, String application) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SOCIAL_PROVIDER, provider);
        bundle.putString(KEY_APPLICATION, application);
        return bundle;
    }

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void handleUrl(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        // Only scheme, host and path are compared, so the return address with any query still ends
        // the case. Any other address is left to load, and nothing is returned for it.
        if (RedirectHelper.matches(currentUri, returnUri)) {
            RedirectHelper.redirect(activity, environment, currentUri);
        }
    }
}
